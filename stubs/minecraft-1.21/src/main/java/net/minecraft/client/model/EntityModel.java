package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** Stand-in for Minecraft 1.21's EntityModel: a tree of parts whose pose is reset on setup. */
public class EntityModel<T extends EntityRenderState> {
	private final ModelPart root;

	public EntityModel(ModelPart root) {
		this.root = root;
	}

	public ModelPart root() {
		return root;
	}

	public void setupAnim(T renderState) {
		root.resetPose();
	}
}
