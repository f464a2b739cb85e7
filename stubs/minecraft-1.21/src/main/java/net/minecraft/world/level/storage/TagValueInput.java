package net.minecraft.world.level.storage;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** Stand-in for Minecraft 1.21's TagValueInput: a CompoundTag is read as it is. */
public final class TagValueInput {
	public static ValueInput create(ProblemReporter reporter, RegistryAccess registries, CompoundTag tag) {
		// Ignores reporter and registries and returns the tag itself, not a wrapper.
		return tag;
	}
}
