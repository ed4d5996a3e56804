/*
 * Calls the mixin's head and return handlers by reflection with the arguments
 * renderFirstPersonItem passes, then checks the top matrix of the class_4587 stack. Items are
 * registered once under minecraft ids so the CURRENT filter can find them by id. Before each test
 * the config file is deleted, posX is set to 1 so any applied transform is visible, and a player
 * is put on the client, which the CURRENT filter needs.
 */
package com.sylazo.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.sylazo.config.ViewModeConfig;
import com.sylazo.config.ViewModeConfig.ApplyTo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class HeldItemRendererMixinTest {

    private static final class_1792 SWORD = new class_1829(), PICKAXE = new class_1766(), STONE = new class_1747();
    private static Method handler, restore;
    private ViewModeConfig config;

    @BeforeAll
    static void registerItems() throws NoSuchMethodException {
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "diamond_sword"), SWORD);
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "iron_pickaxe"), PICKAXE);
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "stone"), STONE);
        // The array must match the handlers' parameter types exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Class<?>[] parameters = {class_742.class, float.class, float.class, class_1268.class, float.class,
                class_1799.class, float.class, class_4587.class, class_4597.class, int.class, CallbackInfo.class};
        handler = HeldItemRendererMixin.class.getDeclaredMethod("viewmode$applyTransforms", parameters);
        // setAccessible lets the test invoke the handlers whatever their declared access.
        handler.setAccessible(true);
        restore = HeldItemRendererMixin.class.getDeclaredMethod("viewmode$restoreMatrices", parameters);
        restore.setAccessible(true);
    }

    @BeforeEach
    void defaults() throws IOException {
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("viewmode.json"));
        config = ViewModeConfig.load();
        config.posX = 1f;
        class_310.method_1551().field_1724 = new class_742();
    }

    /** Calls an injected handler as renderFirstPersonItem does at its head or its return. */
    private static void call(Method injected, class_1268 hand, class_1792 item, class_4587 matrices) throws Exception {
        // Only the player, hand, item stack and matrices matter to these tests; the other floats,
        // the null vertex-consumer provider and light 0 are fixed.
        injected.invoke(new HeldItemRendererMixin(), class_310.method_1551().field_1724, 0f, 0f, hand, 0f,
                new class_1799(item), 0f, matrices, null, 0, new CallbackInfo("renderFirstPersonItem", false));
    }

    private Matrix4f render(class_1268 hand, class_1792 item) throws Exception {
        class_4587 matrices = new class_4587();
        call(handler, hand, item, matrices);
        // render skips the return handler, so each call gets a fresh stack and the top is whatever
        // the head handler left.
        return matrices.top();
    }

    private boolean transformed(class_1792 item) throws Exception {
        return !render(class_1268.field_5808, item).equals(new Matrix4f());
    }

    @Test
    void translatesThenRotatesXYZThenScales() throws Exception {
        config.posY = -0.25f; config.posZ = 0.5f;
        config.rotX = 30f; config.rotY = 45f; config.rotZ = -60f;
        config.scaleX = 1.5f; config.scaleY = 0.5f; config.scaleZ = 2f;
        // The expected order is translate, then rotate about X, Y and Z with degrees turned into
        // radians, then scale; since JOML multiplies on the right, vertices are scaled first in
        // the item's own space.
        Matrix4f expected = new Matrix4f().translate(1f, -0.25f, 0.5f)
                .rotateX((float) Math.toRadians(30)).rotateY((float) Math.toRadians(45))
                .rotateZ((float) Math.toRadians(-60)).scale(1.5f, 0.5f, 2f);
        // The 1e-5 tolerance absorbs float rounding in the sine and cosine terms.
        assertTrue(expected.equals(render(class_1268.field_5808, SWORD), 1e-5f));
    }

    @Test
    void eachHandOfAFrameGetsOnlyItsOwnTransformOnTheSharedStack() throws Exception {
        config.applyToOffHand = true;
        class_4587 matrices = new class_4587();
        for (class_1268 hand : class_1268.values()) {
            call(handler, hand, SWORD, matrices);
            assertEquals(new Matrix4f().translate(1f, 0f, 0f), matrices.top());
            call(restore, hand, SWORD, matrices);
        }
        assertEquals(new Matrix4f(), matrices.top());
    }

    @Test
    void leavesTheMatrixUntouchedWhenDisabledEmptyOrOffHand() throws Exception {
        Matrix4f identity = new Matrix4f();
        // The off hand is skipped until applyToOffHand is set.
        assertEquals(identity, render(class_1268.field_5810, SWORD));
        config.applyToOffHand = true;
        assertNotEquals(identity, render(class_1268.field_5810, SWORD));
        // A null item gives an empty stack, which is never transformed.
        assertEquals(identity, render(class_1268.field_5808, null));
        config.enabled = false;
        assertEquals(identity, render(class_1268.field_5808, SWORD));
    }

    @Test
    void applyToFilterTakesOnlyItsKindOfItem() throws Exception {
        // Each filter goes by item class: class_1829 for swords, class_1766 for tools, class_1747
        // for blocks, and the registered id for CURRENT.
        config.applyTo = ApplyTo.SWORDS;
        assertTrue(transformed(SWORD));
        assertFalse(transformed(STONE));
        config.applyTo = ApplyTo.TOOLS;
        assertTrue(transformed(PICKAXE));
        assertFalse(transformed(SWORD));
        config.applyTo = ApplyTo.BLOCKS;
        assertTrue(transformed(STONE));
        assertFalse(transformed(PICKAXE));
        config.applyTo = ApplyTo.CURRENT;
        config.currentItemId = "minecraft:diamond_sword";
        assertTrue(transformed(SWORD));
        assertFalse(transformed(PICKAXE));
        // With no player on the client, CURRENT matches nothing, not even the configured item.
        class_310.method_1551().field_1724 = null;
        assertFalse(transformed(SWORD));
    }
}
