package net.minecraft.sounds;

/** Stand-in for Minecraft's sound registry: only the sound that the mod plays. */
public final class SoundEvents {
	/**
	 * A plain string, where Minecraft holds a registered SoundEvent.
	 */
	public static final String WOLF_SHAKE = "entity.wolf.shake";
}
