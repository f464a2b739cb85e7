package net.minecraft.sounds;

/** Stand-in for Minecraft 1.20.1's sound registry: only the wolf's shake. */
public final class SoundEvents {
	/**
	 * A plain string, where Minecraft holds a registered SoundEvent.
	 */
	public static final String f_12623_ = "entity.wolf.shake";
}
