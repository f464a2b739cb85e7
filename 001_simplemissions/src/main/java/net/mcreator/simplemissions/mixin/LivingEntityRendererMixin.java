/*
 * Draws a post-water shake and a damp look on entity models, using the per-entity values exposed
 * through WetShakeAccess. When a render state is filled from an entity, that frame's shake
 * progress and wetness are stored in two static weak maps keyed by the render state. Later, the
 * tint lookup and the render call read those maps for the same state object. Tinting darkens the
 * model colour in proportion to wetness, and rendering adds a staggered z-axis roll to head, body
 * and tail parts after the model's own animation is set up. Values are stored only while above
 * zero, so a missing entry means no effect.
 */
package net.mcreator.simplemissions.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.mcreator.simplemissions.WetShakeAccess;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
    @Shadow protected EntityModel<?> model;

    /**
     * Weak keys let an entry drop once its render state is no longer referenced elsewhere; only
     * positive values are ever put in either map.
     */
    @Unique
    private static final Map<LivingEntityRenderState, Float> micro$progressByState = new WeakHashMap<>();
    @Unique
    private static final Map<LivingEntityRenderState, Float> micro$wetnessByState = new WeakHashMap<>();

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void micro$copyShakeToRenderState(LivingEntity entity, LivingEntityRenderState renderState, float partialTick, CallbackInfo ci) {
        // Only mobs that expose the shake values get entries; for any other entity, an entry left
        // on this state object is removed, so an earlier entity's effect does not carry over.
        if (entity instanceof Mob && entity instanceof WetShakeAccess wetShakeEntity) {
            float shakeProgress = wetShakeEntity.micro$getShakeProgress(partialTick);
            // Zero means not shaking, so the entry is removed instead of storing 0.
            if (shakeProgress > 0.0F) {
                micro$progressByState.put(renderState, shakeProgress);
            } else {
                micro$progressByState.remove(renderState);
            }

            float wetness = wetShakeEntity.micro$getWetness(partialTick);
            if (wetness > 0.0F) {
                micro$wetnessByState.put(renderState, wetness);
            } else {
                micro$wetnessByState.remove(renderState);
            }
        } else {
            micro$progressByState.remove(renderState);
            micro$wetnessByState.remove(renderState);
        }
    }

    @Inject(method = "getModelTint", at = @At("RETURN"), cancellable = true)
    private void micro$fadeWetTint(LivingEntityRenderState renderState, CallbackInfoReturnable<Integer> cir) {
        Float wetness = micro$wetnessByState.get(renderState);
        if (wetness == null || wetness <= 0.0F) {
            return;
        }

        // At full wetness the factors are 0.72, 0.78 and 0.86, so red dims most and blue least; at
        // wetness 0.5, red becomes 0.86.
        float red = 1.0F - (0.28F * wetness);
        float green = 1.0F - (0.22F * wetness);
        float blue = 1.0F - (0.14F * wetness);
        int drying = ARGB.colorFromFloat(1.0F, red, green, blue);
        // Multiplying keeps whatever tint the renderer already returned and applies the darkening
        // on top of it.
        cir.setReturnValue(ARGB.multiply(cir.getReturnValue(), drying));
    }

    /**
     * Runs right after setupAnim, so the roll is added to the pose that animation just produced
     * instead of being computed before it.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;)V", shift = At.Shift.AFTER))
    private void micro$animateModelPartsLikeWolf(LivingEntityRenderState renderState, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        Float shakeProgress = micro$progressByState.get(renderState);
        if (shakeProgress == null || shakeProgress <= 0.0F) {
            return;
        }

        float shakesPerPass = 10.0F;

        // Entities narrower than 0.75 blocks shake 12 times per pass instead of 10, so smaller
        // bodies move faster.
        if (renderState.boundingBoxWidth < 0.75F) {
            shakesPerPass = 12.0F;
        }

        // Parts are looked up by name; the code treats a null result as a part the model lacks,
        // and addRoll skips it.
        Function<String, ModelPart> lookup = model.root().createPartLookup();

        boolean partFound = false;

        // Prefer real_head when the model has one, otherwise fall back to head.
        ModelPart realHead = lookup.apply("real_head");
        if (realHead == null) {
            realHead = lookup.apply("head");
        }
        // Each later part gets a larger negative delay, so the head leads and the body and then
        // the tail follow, giving a front-to-back wave.
        partFound |= micro$addRoll(realHead, micro$wolfRoll(shakeProgress, 0.00F, shakesPerPass));

        ModelPart upperBody = lookup.apply("upper_body");

        partFound |= micro$addRoll(upperBody, micro$wolfRoll(shakeProgress, -0.08F, shakesPerPass));

        // neck stands in for upper_body only when the model has no upper_body, so at most one of
        // the two is rolled.
        if (upperBody == null) {
            partFound |= micro$addRoll(lookup.apply("neck"), micro$wolfRoll(shakeProgress, -0.08F, shakesPerPass));
        }

        partFound |= micro$addRoll(lookup.apply("body"), micro$wolfRoll(shakeProgress, -0.16F, shakesPerPass));

        ModelPart realTail = lookup.apply("real_tail");
        if (realTail == null) {
            realTail = lookup.apply("tail");
        }
        partFound |= micro$addRoll(realTail, micro$wolfRoll(shakeProgress, -0.20F, shakesPerPass));

        // If no named part was found, the whole root is rolled, so models with other part names
        // still shake.
        if (!partFound) {
            micro$addRoll(model.root(), micro$wolfRoll(shakeProgress, 0.00F, shakesPerPass));
        }
    }

    /**
     * Clamps progress shifted by delay/1.8 into 0..1 as phase. It then multiplies a half-sine
     * envelope (0 at both ends, 1 in the middle) by a fast sine with shakesPerPass half-cycles,
     * scaled to at most 0.15π ≈ 0.47 radians. Example: progress 0.55, delay 0 and 10 shakes give
     * an envelope ≈ 0.988 and sin(5.5π) = -1, about -0.465 radians. A delay of -0.16 moves phase
     * back by about 0.089.
     */
    @Unique
    private static float micro$wolfRoll(float progress, float delay, float shakesPerPass) {
        float phase = Math.max(0.0F, Math.min(1.0F, progress + (delay / 1.8F)));
        float envelope = (float) Math.sin(phase * Math.PI);
        float oscillation = (float) Math.sin(phase * Math.PI * shakesPerPass);
        return envelope * oscillation * 0.15F * (float) Math.PI;
    }

    /**
     * Adds to zRot rather than setting it, so the roll stacks on the animated pose; returns
     * whether the part existed.
     */
    @Unique
    private static boolean micro$addRoll(ModelPart part, float radians) {
        if (part == null) {
            return false;
        }

        part.zRot += radians;
        return true;
    }
}
