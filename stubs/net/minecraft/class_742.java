// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742), which these machines cannot have.
package net.minecraft;

public class class_742 {}
