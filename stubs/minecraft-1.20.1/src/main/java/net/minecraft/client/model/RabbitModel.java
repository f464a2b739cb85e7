package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1's RabbitModel: its head, body and tail, kept private. */
public class RabbitModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart tail;

	public RabbitModel(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.tail = root.m_171324_("tail");
	}

	@Override
	protected Iterable<ModelPart> drawnParts() {
		// Minecraft's rabbit also draws ears, nose and legs, which this stub leaves out.
		return List.of(head, body, tail);
	}
}
