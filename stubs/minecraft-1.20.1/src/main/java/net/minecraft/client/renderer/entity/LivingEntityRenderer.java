package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft 1.20.1's LivingEntityRenderer under SRG names: flip and lower the pose, set up, then draw in white. */
public class LivingEntityRenderer {
	protected EntityModel<?> f_115290_;

	public LivingEntityRenderer(EntityModel<?> model) {
		this.f_115290_ = model;
	}

	@SuppressWarnings("unchecked")
	public void render(LivingEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pose.scale(-1.0F, -1.0F, 1.0F);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		((EntityModel<Entity>) f_115290_).setupAnim(entity, 0.0F, 0.0F, entity.f_19797_ + partialTick, entityYaw, 0.0F);
		// Buffer is null, overlay 0, and limb swing and head pitch zero, while Minecraft works all
		// of these out.
		f_115290_.renderToBuffer(poseStack, null, packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
