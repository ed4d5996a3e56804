// Stand-in for Minecraft's MiningToolItem (class_1766), which these machines cannot have.
package net.minecraft;

public class class_1766 extends class_1792 {}
