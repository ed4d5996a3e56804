// Stand-in for Minecraft's BlockItem (class_1747), which these machines cannot have.
package net.minecraft;

public class class_1747 extends class_1792 {}
