/*
 * Client entry point that loads the shared config at startup and registers a key binding whose
 * default key is GLFW V. At the end of every client tick it opens a ViewModeScreen for each
 * reported press, but only while mc.field_1755 is null.
 */
package com.sylazo;

import com.sylazo.config.ViewModeConfig;
import com.sylazo.gui.ViewModeScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ViewModeMod implements ClientModInitializer {

    public static final String MOD_ID = "viewmode";

    private static class_304 openGuiKey;

    @Override
    public void onInitializeClient() {
        // Loading here makes this object the shared instance before any screen calls getInstance.
        ViewModeConfig.load();

        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.viewmode.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "key.categories.viewmode"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            while (openGuiKey.method_1436()) {
                if (mc.field_1755 == null) {
                    mc.method_1507(new ViewModeScreen());
                }
            }
        });
    }
}
