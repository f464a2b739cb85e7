package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.20.1's AgeableListModel: lists of head parts and body parts. */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
	protected abstract Iterable<ModelPart> headParts();

	protected abstract Iterable<ModelPart> bodyParts();

	/**
	 * Head and body parts are drawn alike here, while Minecraft's version scales and shifts them
	 * for young entities.
	 */
	@Override
	protected Iterable<ModelPart> drawnParts() {
		List<ModelPart> parts = new ArrayList<>();
		headParts().forEach(parts::add);
		bodyParts().forEach(parts::add);
		return parts;
	}
}
