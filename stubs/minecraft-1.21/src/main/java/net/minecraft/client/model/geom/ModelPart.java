package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/** Stand-in for Minecraft 1.21's ModelPart: a roll about z, and named children. */
public final class ModelPart {
	public float zRot;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	public void resetPose() {
		// Reset to zero here, while Minecraft restores the part's initial pose, which need not be
		// zero.
		zRot = 0.0F;
		children.values().forEach(ModelPart::resetPose);
	}

	/** Finds any part below this one by name. */
	public Function<String, ModelPart> createPartLookup() {
		return name -> children.containsKey(name) ? children.get(name)
				: children.values().stream().map(child -> child.createPartLookup().apply(name)).filter(Objects::nonNull).findFirst().orElse(null);
	}
}
