package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft 1.21's LivingEntityRenderer: set up the model, then draw it with its tint. */
public class LivingEntityRenderer {
	protected EntityModel<?> model;
	public int drawnTint;

	public LivingEntityRenderer(EntityModel<?> model) {
		this.model = model;
	}

	public void extractRenderState(LivingEntity entity, LivingEntityRenderState renderState, float partialTick) {
		// Only the width is copied, while Minecraft fills in pose, age, head angles and more.
		renderState.boundingBoxWidth = entity.getBbWidth();
	}

	protected int getModelTint(LivingEntityRenderState renderState) {
		return -1;
	}

	@SuppressWarnings("unchecked")
	public void render(LivingEntityRenderState renderState, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		((EntityModel<EntityRenderState>) model).setupAnim(renderState);
		// Records the tint instead of drawing, while Minecraft passes it to the model's render
		// call.
		drawnTint = getModelTint(renderState);
	}
}
