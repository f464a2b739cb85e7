package net.minecraft.world.level.storage;

/** Stand-in for Minecraft 1.21's ValueInput. */
public interface ValueInput {
	/**
	 * Only a double getter, while Minecraft's ValueInput reads many types.
	 */
	double getDoubleOr(String key, double defaultValue);
}
