// Stand-in for Minecraft's MinecraftClient (class_310), which these machines cannot have.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * The one client: its window of 854 x 480 scaled pixels (GUI scale 1), its open screen and its
 * player, which is null while no world is loaded.
 */
public class class_310 {

    public static final int WIDTH = 854, HEIGHT = 480;
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_742 field_1724;

    public static class_310 method_1551() { return INSTANCE; }

    /** Opens the screen at the window's size, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        // Null always closes here; with no world loaded, Minecraft opens the title screen instead.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    /** A key press goes to the open screen first; what it leaves reaches the bindings of that key. */
    public void pressKey(int key) {
        if (field_1755 == null || !field_1755.method_25404(key, 0, 0)) class_304.press(key);
    }

    /** One client tick, which ends with the END_CLIENT_TICK listeners. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
