package net.minecraft.world.level.storage;

/** Stand-in for Minecraft 1.21's ValueOutput. */
public interface ValueOutput {
	/**
	 * Only a double setter, while Minecraft's ValueOutput writes many types.
	 */
	void putDouble(String key, double value);
}
