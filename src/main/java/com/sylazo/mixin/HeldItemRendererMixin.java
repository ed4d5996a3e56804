package com.sylazo.mixin;

import com.sylazo.config.ViewModeConfig;

import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7923;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class HeldItemRendererMixin {

    /**
     * Inject at the start of renderFirstPersonItem to apply our custom transforms.
     */
    @Inject(
        method = "renderFirstPersonItem",
        at = @At("HEAD")
    )
    private void viewmode$applyTransforms(
            class_742 player,
            float tickDelta,
            float pitch,
            class_1268 hand,
            float swingProgress,
            class_1799 item,
            float equipProgress,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci) {

        // These changes go onto an entry pushed here at method head and popped at its return, so
        // they stay in effect for the rest of this item's rendering and not for the other hand.
        matrices.method_22903();
        ViewModeConfig cfg = ViewModeConfig.getInstance();
        if (!cfg.enabled) return;
        // An empty stack is left untransformed.
        if (item == null || item.method_7960()) return;

        // Off-hand check
        if (hand == class_1268.field_5810 && !cfg.applyToOffHand) return;

        // Apply-to filter
        if (!matchesApplyTo(cfg, item)) return;

        // Apply transforms directly to the live matrices stack.
        matrices.method_46416(cfg.posX, cfg.posY, cfg.posZ);

        // Rotations are applied X, then Y, then Z, and each multiplies onto the stack, so
        // reordering them changes the final pose; zero angles are skipped to avoid needless
        // multiplications.
        if (cfg.rotX != 0f) matrices.method_22907(new Quaternionf().rotationX((float) Math.toRadians(cfg.rotX)));
        if (cfg.rotY != 0f) matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(cfg.rotY)));
        if (cfg.rotZ != 0f) matrices.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(cfg.rotZ)));

        // Scale comes last, after translation and rotation, so it resizes the item about the
        // already moved and rotated origin and does not stretch the position offset.
        matrices.method_22905(cfg.scaleX, cfg.scaleY, cfg.scaleZ);
    }

    /**
     * Pops the entry pushed at head, on every return of renderFirstPersonItem.
     */
    @Inject(
        method = "renderFirstPersonItem",
        at = @At("RETURN")
    )
    private void viewmode$restoreMatrices(
            class_742 player,
            float tickDelta,
            float pitch,
            class_1268 hand,
            float swingProgress,
            class_1799 item,
            float equipProgress,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci) {
        matrices.method_22909();
    }

    private boolean matchesApplyTo(ViewModeConfig cfg, class_1799 stack) {
        return switch (cfg.applyTo) {
            case ALL     -> true;
            case SWORDS  -> stack.method_7909() instanceof class_1829;
            case TOOLS   -> stack.method_7909() instanceof class_1766;
            case BLOCKS  -> stack.method_7909() instanceof class_1747;
            case CURRENT -> {
                class_310 mc = class_310.method_1551();
                // With no player present, the CURRENT filter never matches.
                if (mc.field_1724 == null) yield false;
                // Compare by registry id using the stack's own item
                var heldId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
                yield heldId.equals(cfg.currentItemId);
            }
        };
    }
}
