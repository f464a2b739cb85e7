package net.minecraft.core.particles;

/** Stand-in for Minecraft 1.20.1's particle registry: only the splash. */
public final class ParticleTypes {
	/**
	 * A plain string, where Minecraft holds a particle type object.
	 */
	public static final String f_123769_ = "splash";
}
