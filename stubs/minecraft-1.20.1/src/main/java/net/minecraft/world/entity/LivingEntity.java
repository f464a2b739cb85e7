package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's LivingEntity under SRG names, and what a host needs to wet and tick it. */
public class LivingEntity extends Entity {
	private final EntityType<?> type;
	private final Level level;
	private final RandomSource random = new RandomSource();
	public int f_19797_;
	/** Set by the host while the entity stands in water or rain. */
	public boolean inWaterOrRain;
	public double x, y, z;

	public LivingEntity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/**
	 * Only counts ticks, while Minecraft's tick also runs movement and AI.
	 */
	public void tick() {
		f_19797_++;
	}

	public Level m_9236_() {
		return level;
	}

	/**
	 * Returns the host's flag, while Minecraft checks water and rain at the entity's position.
	 */
	public boolean m_20070_() {
		return inWaterOrRain;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public float m_20205_() {
		return type.width();
	}

	public float m_20206_() {
		return type.height();
	}

	public RandomSource m_217043_() {
		return random;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}
}
