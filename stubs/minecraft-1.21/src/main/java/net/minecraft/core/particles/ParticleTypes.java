package net.minecraft.core.particles;

/** Stand-in for Minecraft's particle registry: only the particle that the mod spawns. */
public final class ParticleTypes {
	/**
	 * A plain string, where Minecraft holds a particle type object.
	 */
	public static final String SPLASH = "splash";
}
