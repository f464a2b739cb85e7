/*
 * Tints and wobbles living-entity models while they are wet or shaking. At the start of render it
 * stores the entity's wetness and an empty roll list in thread-locals. After setupAnim it adds a
 * roll to chosen model parts and records each change, or it rotates the whole pose stack when the
 * model type has no known parts. The three ModifyArg hooks darken the colour arguments passed to
 * renderToBuffer by the stored wetness. At the end of render it subtracts each recorded roll and
 * clears both thread-locals, so the HEAD hook must run before the others read that state.
 */
package net.mcreator.simplemissions.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.mcreator.simplemissions.WetShakeAccess;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
	/**
	 * The injections below depend on render calling setupAnim and renderToBuffer with exactly
	 * these signatures.
	 */
	private static final String RENDER_METHOD = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V";
	private static final String MODEL_RENDER_TARGET = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V";
	private static final String MODEL_SETUP_ANIM_TARGET = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V";
	/**
	 * Wetness from 0 to 1 for the entity this thread is rendering; it is set at each render start,
	 * removed at the end, and reads 0 outside that window.
	 */
	@Unique
	private static final ThreadLocal<Float> micro$wetnessForRender = ThreadLocal.withInitial(() -> 0F);
	/**
	 * Each part rolled during the current render, paired with the exact amount added, so the
	 * RETURN hook can take the same amount back.
	 */
	@Unique
	private static final ThreadLocal<List<Map.Entry<ModelPart, Float>>> micro$partRollsForRender = ThreadLocal.withInitial(ArrayList::new);
	/**
	 * The renderer's model, tested against each known model type to decide how parts are found.
	 */
	@Shadow protected EntityModel<?> f_115290_;

	// Roll angle for a shake phase, shifted by the part's order along the body
	@Unique
	private static float micro$wolfRoll(float progress, float order, float frequency) {
		// A negative order delays a part: order -0.16 moves the phase back by about 0.089, and the
		// clamp to 0..1 holds it at 0 (no roll) until progress catches up. With progress 0.05,
		// order 0 and frequency 10, shaking is 0.05, sin(0.05π)≈0.156 and sin(0.5π)=1, giving
		// about 0.074 radians.
		float shaking = Math.max(0, Math.min(1, progress + order / 1.8f));
		// The first sine rises and falls once over the shake, and the second swings frequency/2
		// full cycles inside it, so the peak is 0.15π radians. At progress 0.5 with frequency 10
		// the second factor is sin(5π), which is about 0.
		return (float) Math.sin(shaking * Math.PI) * (float) Math.sin(shaking * Math.PI * frequency) * 0.15f * (float) Math.PI;
	}
	@Inject(method = RENDER_METHOD, at = @At("HEAD"))
	private void micro$captureWetness(LivingEntity livingEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, CallbackInfo ci) {
		float wetness = 0F;
		// Entities without WetShakeAccess keep wetness 0, so their colours are unchanged.
		if (livingEntity instanceof WetShakeAccess wetShakeAccess) {
			wetness = wetShakeAccess.micro$getWetness(partialTick);
		}
		micro$wetnessForRender.set(wetness);
		// Starting an empty list means the RETURN hook undoes only rolls added during this render.
		micro$partRollsForRender.set(new ArrayList<>());
	}
	@Inject(method = RENDER_METHOD, at = @At("RETURN"))
	private void micro$restoreModelPartsAndClear(LivingEntity livingEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, CallbackInfo ci) {
		List<Map.Entry<ModelPart, Float>> rollList = micro$partRollsForRender.get();
		// Subtracts each recorded amount, walking from the last entry to the first, so the model
		// parts lose this entity's shake before the model is used again.
		for (int i = rollList.size() - 1; i >= 0; i--) {
			Map.Entry<ModelPart, Float> entry = rollList.get(i);
			entry.getKey().f_104205_ -= entry.getValue();
		}
		// The thread keeps no per-render state after this; the next HEAD hook creates it again.
		micro$partRollsForRender.remove();
		micro$wetnessForRender.remove();
	}
	/**
	 * Running just after setupAnim means the rolls add to the pose setupAnim has just set, and
	 * setupAnim cannot overwrite them.
	 */
	@Inject(method = RENDER_METHOD, at = @At(value = "INVOKE", target = MODEL_SETUP_ANIM_TARGET, shift = At.Shift.AFTER))
	private void micro$animateModelPartsLikeWolf(LivingEntity livingEntity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, CallbackInfo ci) {
		// Only mobs that implement WetShakeAccess shake; other living entities get at most the
		// tint.
		if (!(livingEntity instanceof Mob) || !(livingEntity instanceof WetShakeAccess wetShakeAccess)) {
			return;
		}
		float progress = wetShakeAccess.micro$getShakeProgress(partialTick);
		// Progress 0 means no shake is running, so nothing is rolled and nothing needs undoing.
		if (progress <= 0F) {
			return;
		}
		// Entities narrower than 0.75 wobble at 12 cycles instead of 10.
		float frequency = livingEntity.m_20205_() < 0.75f ? 12f : 10f;
		// The set compares parts by reference, so a part reached through two names or lists is
		// rolled only once.
		Set<ModelPart> animatedParts = Collections.newSetFromMap(new IdentityHashMap<>());
		// The first matching model type decides, and only the last branch moves the whole pose
		// stack instead of single parts.
		if (f_115290_ instanceof HierarchicalModel<?> hierarchicalModel) {
			// A missing name becomes null, which addRoll ignores.
			Function<String, ModelPart> partGetter = partName -> hierarchicalModel.m_233393_(partName).orElse(null);
			micro$animateNamedParts(progress, frequency, partGetter, animatedParts);
		} else if (f_115290_ instanceof AgeableListModelPartsAccess ageableModel) {
			// Both iterables are copied into lists so they can be searched more than once and
			// indexed.
			List<ModelPart> headParts = new ArrayList<>();
			ageableModel.micro$getHeadParts().forEach(headParts::add);
			List<ModelPart> bodyParts = new ArrayList<>();
			ageableModel.micro$getBodyParts().forEach(bodyParts::add);
			micro$animateAgeableParts(progress, frequency, headParts, bodyParts, animatedParts);
		} else if (f_115290_ instanceof RabbitModelPartsAccess rabbitModel) {
			// Fixed parts use the same orders as the named path: head 0, body -0.16, tail -0.2.
			micro$addRoll(rabbitModel.micro$getHead(), progress, 0f, frequency, animatedParts);
			micro$addRoll(rabbitModel.micro$getBody(), progress, -0.16f, frequency, animatedParts);
			micro$addRoll(rabbitModel.micro$getTail(), progress, -0.2f, frequency, animatedParts);
		} else if (f_115290_ instanceof LlamaModelPartsAccess llamaModel) {
			micro$addRoll(llamaModel.micro$getHead(), progress, 0f, frequency, animatedParts);
			micro$addRoll(llamaModel.micro$getBody(), progress, -0.16f, frequency, animatedParts);
		} else {
			// This is the fallback for models with no known parts. The pose is rotated about a
			// point halfway up the mob's height by translating there, rotating and translating
			// back. The model's flipped, lowered pose puts the feet at y 1.501.
			float globalRoll = micro$wolfRoll(progress, 0f, frequency);
			// Example: an m_20206_ of 1.8 gives pivotY = 1.501 - 0.9 = 0.601.
			float pivotY = 1.501f - livingEntity.m_20206_() * 0.5f;
			poseStack.m_85837_(0.0, pivotY, 0.0);
			poseStack.m_252781_(Axis.f_252403_.m_252961_(globalRoll));
			poseStack.m_85837_(0.0, -pivotY, 0.0);
		}
	}
	@Unique
	private static void micro$animateNamedParts(float progress, float frequency, Function<String, ModelPart> partGetter, Set<ModelPart> animatedParts) {
		// Prefers real_head over head and real_tail over tail, and tries neck only when there is
		// no upper_body.
		ModelPart head = partGetter.apply("real_head");
		if (head == null) {
			head = partGetter.apply("head");
		}
		micro$addRoll(head, progress, 0f, frequency, animatedParts);
		ModelPart upperBody = partGetter.apply("upper_body");
		micro$addRoll(upperBody, progress, -0.08f, frequency, animatedParts);
		if (upperBody == null) {
			micro$addRoll(partGetter.apply("neck"), progress, -0.08f, frequency, animatedParts);
		}
		micro$addRoll(partGetter.apply("body"), progress, -0.16f, frequency, animatedParts);
		ModelPart tail = partGetter.apply("real_tail");
		if (tail == null) {
			tail = partGetter.apply("tail");
		}
		micro$addRoll(tail, progress, -0.2f, frequency, animatedParts);
		// Parts whose roll is 0 still count as animated, so root is used only when none of the
		// names matched a part.
		if (animatedParts.isEmpty()) {
			ModelPart root = partGetter.apply("root");
			micro$addRoll(root, progress, 0f, frequency, animatedParts);
		}
	}
	@Unique
	private static void micro$animateAgeableParts(float progress, float frequency, List<ModelPart> headParts, List<ModelPart> bodyParts, Set<ModelPart> animatedParts) {
		// If no named head is found among the head parts, every head part rolls with order 0
		// instead.
		ModelPart head = micro$findPart(headParts, "real_head");
		if (head == null) {
			head = micro$findPart(headParts, "head");
		}
		if (head != null) {
			micro$addRoll(head, progress, 0f, frequency, animatedParts);
		} else {
			for (ModelPart headPart : headParts) {
				micro$addRoll(headPart, progress, 0f, frequency, animatedParts);
			}
		}
		// Later parts lag more: upper_body or neck at -0.08, then body (or the first body part) at
		// -0.16, then real_tail or tail at -0.2.
		ModelPart upperBody = micro$findPart(bodyParts, "upper_body");
		if (upperBody == null) {
			upperBody = micro$findPart(bodyParts, "neck");
		}
		micro$addRoll(upperBody, progress, -0.08f, frequency, animatedParts);
		ModelPart body = micro$findPart(bodyParts, "body");
		if (body == null && !bodyParts.isEmpty()) {
			body = bodyParts.get(0);
		}
		micro$addRoll(body, progress, -0.16f, frequency, animatedParts);
		ModelPart tail = micro$findPart(bodyParts, "real_tail");
		if (tail == null) {
			tail = micro$findPart(bodyParts, "tail");
		}
		micro$addRoll(tail, progress, -0.2f, frequency, animatedParts);
		if (animatedParts.isEmpty() && !bodyParts.isEmpty()) {
			micro$addRoll(bodyParts.get(0), progress, 0f, frequency, animatedParts);
		}
	}
	@Unique
	private static ModelPart micro$findPart(Iterable<ModelPart> parts, String partName) {
		for (ModelPart part : parts) {
			if (part.m_233562_(partName)) {
				return part.m_171324_(partName);
			}
			ModelPart found = part.m_171331_()
				.filter(child -> child.m_233562_(partName))
				.findFirst()
				.map(child -> child.m_171324_(partName))
				.orElse(null);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	@Unique
	private static void micro$addRoll(ModelPart part, float progress, float order, float frequency, Set<ModelPart> animatedParts) {
		// Skips a null part and one already rolled this render. The part is marked as animated
		// even if its roll later turns out to be 0.
		if (part == null || !animatedParts.add(part)) {
			return;
		}
		float roll = micro$wolfRoll(progress, order, frequency);
		// A roll of exactly 0 changes nothing, so it is not recorded.
		if (roll == 0F) {
			return;
		}
		part.f_104205_ += roll;
		// Recording the exact amount lets the RETURN hook subtract the same value.
		micro$partRollsForRender.get().add(new AbstractMap.SimpleImmutableEntry<>(part, roll));
	}
	/**
	 * Indices 4, 5 and 6 are the first three float arguments of renderToBuffer. Full wetness
	 * scales them by 0.72, 0.78 and 0.86, so blue fades least, and wetness 0.5 gives 0.86, 0.89
	 * and 0.93.
	 */
	@ModifyArg(method = RENDER_METHOD, at = @At(value = "INVOKE", target = MODEL_RENDER_TARGET), index = 4)
	private float micro$fadeWetRed(float red) {
		return red * (1.0F - 0.28F * micro$wetnessForRender.get());
	}
	@ModifyArg(method = RENDER_METHOD, at = @At(value = "INVOKE", target = MODEL_RENDER_TARGET), index = 5)
	private float micro$fadeWetGreen(float green) {
		return green * (1.0F - 0.22F * micro$wetnessForRender.get());
	}
	@ModifyArg(method = RENDER_METHOD, at = @At(value = "INVOKE", target = MODEL_RENDER_TARGET), index = 6)
	private float micro$fadeWetBlue(float blue) {
		return blue * (1.0F - 0.14F * micro$wetnessForRender.get());
	}
}
