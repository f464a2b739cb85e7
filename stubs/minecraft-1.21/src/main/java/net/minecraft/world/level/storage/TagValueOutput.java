package net.minecraft.world.level.storage;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** Stand-in for Minecraft 1.21's TagValueOutput: a CompoundTag that is written into. */
public class TagValueOutput extends CompoundTag {
	/**
	 * Reporter and registries are ignored, and the output is itself the tag.
	 */
	public static TagValueOutput createWithoutContext(ProblemReporter reporter) {
		return new TagValueOutput();
	}

	public static TagValueOutput createWithContext(ProblemReporter reporter, RegistryAccess registries) {
		return new TagValueOutput();
	}

	public CompoundTag buildResult() {
		return this;
	}
}
