// Stand-in for Minecraft's HeldItemRenderer (class_759), which these machines cannot have. It is
// only the mixin's target here: the game's renderFirstPersonItem (method_3228) draws the held item.
package net.minecraft;

public class class_759 {}
