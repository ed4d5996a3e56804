// Stand-in for Minecraft's Registries (class_7923), which these machines cannot have.
package net.minecraft;

public class class_7923 {

    /** ITEM. */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
