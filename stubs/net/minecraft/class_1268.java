// Stand-in for Minecraft's Hand (class_1268), which these machines cannot have.
package net.minecraft;

/** field_5808 is MAIN_HAND, field_5810 OFF_HAND. */
public enum class_1268 { field_5808, field_5810 }
