// Stand-in for Minecraft's Item (class_1792), which these machines cannot have.
package net.minecraft;

public class class_1792 {}
