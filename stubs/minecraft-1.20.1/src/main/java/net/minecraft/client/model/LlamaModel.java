package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1's LlamaModel: its head and body, kept private. */
public class LlamaModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart head;
	private final ModelPart body;

	public LlamaModel(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
	}

	@Override
	protected Iterable<ModelPart> drawnParts() {
		// Only head and body are drawn, while Minecraft's llama also draws legs and chests.
		return List.of(head, body);
	}
}
