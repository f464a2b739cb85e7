package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.20.1's PoseStack under SRG names: one pose matrix. */
public class PoseStack {
	/**
	 * One matrix with no push or pop, unlike Minecraft's PoseStack, which keeps a stack of poses.
	 */
	public final Matrix4f pose = new Matrix4f();

	public void m_85837_(double x, double y, double z) {
		pose.translate((float) x, (float) y, (float) z);
	}

	public void m_252781_(Quaternionf rotation) {
		pose.rotate(rotation);
	}
}
