package net.minecraft.client.model;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1's HierarchicalModel under SRG names: one tree of parts. */
public class HierarchicalModel<E extends Entity> extends EntityModel<E> {
	private final ModelPart root;

	/**
	 * Minecraft's HierarchicalModel is abstract and gets its root from an overridden root().
	 */
	public HierarchicalModel(ModelPart root) {
		this.root = root;
	}

	public Optional<ModelPart> m_233393_(String name) {
		return root.m_171331_().filter(part -> part.m_233562_(name)).findFirst().map(part -> part.m_171324_(name));
	}

	@Override
	protected Iterable<ModelPart> drawnParts() {
		return List.of(root);
	}
}
