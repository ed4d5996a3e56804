// Stand-in for Fabric API's KeyBindingHelper, which these machines cannot have.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    /** Makes the binding known to the game, so that presses of its key reach it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        // Registering the same binding twice adds it again here; Fabric API throws.
        class_304.REGISTERED.add(binding);
        return binding;
    }
}
