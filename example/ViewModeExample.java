// The mod's start: plays the part of Fabric Loader and Minecraft on the stand-ins in stubs/, so
// that the mod loads, opens its settings screen and transforms held items as in the game.
import com.sylazo.mixin.HeldItemRendererMixin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ViewModeExample {

    public static void main(String[] args) throws Exception {
        // Fabric Loader starts the client entrypoint, which loads config/viewmode.json.
        FabricLoader.getInstance().launchClient();

        // The game registers its items; a world is loaded, so a player is present.
        Map<String, class_1792> items = new LinkedHashMap<>();
        items.put("diamond_sword", new class_1829());
        items.put("diamond_pickaxe", new class_1766());
        items.put("stone", new class_1747());
        items.put("stick", new class_1792());
        // The registry starts empty, so each item is registered before the loop; an unregistered
        // item would print its id as null.
        items.forEach((path, item) -> class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item));
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_742();

        // V and one client tick open the settings screen; one frame of it is saved.
        client.pressKey(GLFW.GLFW_KEY_V);
        // The press is only queued on a binding; the screen opens when this tick's END_CLIENT_TICK
        // listeners consume it.
        client.tick();
        System.out.println("Open screen: " + client.field_1755.getClass().getSimpleName());
        BufferedImage frame = new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        client.field_1755.method_25394(new class_332(frame), 0, 0, 0f);
        File png = new File("screen.png");
        ImageIO.write(frame, "png", png);

        // Each item in each hand on the game's one matrix stack, as the injected renderFirstPersonItem
        // calls the handlers at its head and at its return.
        Method handler = HeldItemRendererMixin.class.getDeclaredMethod("viewmode$applyTransforms",
                class_742.class, float.class, float.class, class_1268.class, float.class, class_1799.class,
                float.class, class_4587.class, class_4597.class, int.class, CallbackInfo.class);
        // The restore handler takes the same eleven parameters as the head handler.
        Method restore = HeldItemRendererMixin.class.getDeclaredMethod("viewmode$restoreMatrices", handler.getParameterTypes());
        handler.setAccessible(true);
        restore.setAccessible(true);
        HeldItemRendererMixin mixin = new HeldItemRendererMixin();
        // One stack for every call, as in a frame; restore runs after each call so that transforms
        // do not pile up across hands or items.
        class_4587 matrices = new class_4587();
        for (class_1268 hand : class_1268.values()) {
            for (class_1792 item : items.values()) {
                Object[] call = {client.field_1724, 0f, 0f, hand, 0f, new class_1799(item), 0f, matrices, null,
                        0xF000F0, new CallbackInfo("renderFirstPersonItem", false)};
                handler.invoke(mixin, call);
                // Copied before restore, which undoes the transform on the stack's top.
                Matrix4f m = new Matrix4f(matrices.top());
                restore.invoke(mixin, call);
                // The format pads positives with a space so the columns align: 1 prints as "
                // 1.000" and -0.25 as "-0.250".
                System.out.println((hand == class_1268.field_5808 ? "main hand " : "off hand ")
                        + class_7923.field_41178.method_10221(item) + ": "
                        + (m.equals(new Matrix4f()) ? "untouched" : "\n" + m.toString(new DecimalFormat(" 0.000;-0.000")).stripTrailing()));
            }
        }

        // Escape closes the screen, which saves the config.
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        System.out.println("Config: " + FabricLoader.getInstance().getConfigDir().resolve("viewmode.json"));
        System.out.println("Screen frame: " + png.getAbsolutePath());
    }
}
