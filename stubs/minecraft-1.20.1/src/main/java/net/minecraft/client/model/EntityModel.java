package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1's EntityModel: drawing records colour and pose, and draws the parts. */
public class EntityModel<T extends Entity> {
	public float[] drawnColor;
	public Matrix4f drawnPose;

	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Records colour and pose and ignores buffer and light; Minecraft leaves this method abstract.
	 */
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		drawnColor = new float[] {red, green, blue, alpha};
		drawnPose = new Matrix4f(poseStack.pose);
		drawnParts().forEach(ModelPart::render);
	}

	/** The parts that drawing the model draws. */
	protected Iterable<ModelPart> drawnParts() {
		return List.of();
	}
}
