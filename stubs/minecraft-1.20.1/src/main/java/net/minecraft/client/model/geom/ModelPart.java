package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1's ModelPart under SRG names; drawing records each part's roll. */
public final class ModelPart {
	public float f_104205_;
	public float drawnZRot;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	public boolean m_233562_(String name) {
		return children.containsKey(name);
	}

	/**
	 * A missing name gives null here, unlike Minecraft, which throws.
	 */
	public ModelPart m_171324_(String name) {
		return children.get(name);
	}

	/** getAllParts(): this part and every part below it. */
	public Stream<ModelPart> m_171331_() {
		return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
	}

	public void render() {
		drawnZRot = f_104205_;
		children.values().forEach(ModelPart::render);
	}
}
