/*
 * Checks that pressing V and running one client tick opens the mod's settings screen, and that a
 * second V press and tick leave that same screen open rather than closing or replacing it.
 */
package com.sylazo;

import static org.junit.jupiter.api.Assertions.*;

import com.sylazo.gui.ViewModeScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ViewModeModTest {

    @Test
    void vAndOneTickOpenTheScreenAndAnotherPressLeavesIt() throws Exception {
        FabricLoader.getInstance().launchClient();
        class_310 client = class_310.method_1551();
        // Clears any screen an earlier test left on the shared singleton client.
        client.method_1507(null);

        client.pressKey(GLFW.GLFW_KEY_V);
        client.tick();
        class_437 screen = client.field_1755;
        assertInstanceOf(ViewModeScreen.class, screen);

        client.pressKey(GLFW.GLFW_KEY_V);
        client.tick();
        assertSame(screen, client.field_1755);
        client.method_1507(null);
    }
}
