// Stand-in for Minecraft's InputUtil (class_3675), which these machines cannot have.
package net.minecraft;

/**
 * Only the key type exists here; Minecraft's has more.
 */
public class class_3675 {

    /** InputUtil.Type; field_1668 is KEYSYM, a GLFW key code. */
    public enum class_307 { field_1668 }
}
