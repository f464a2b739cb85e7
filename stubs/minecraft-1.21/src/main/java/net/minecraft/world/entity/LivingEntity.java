package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.21's LivingEntity, and what a host needs to wet and tick it. */
public class LivingEntity {
	private final EntityType<?> type;
	private final Level level;
	private final RandomSource random = RandomSource.create();
	public int tickCount;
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
		tickCount++;
	}

	public Level level() {
		return level;
	}

	/**
	 * Returns the host's flag, while Minecraft checks water and rain at the entity's position.
	 */
	public boolean isInWaterOrRain() {
		return inWaterOrRain;
	}

	public EntityType<?> getType() {
		return type;
	}

	public float getBbWidth() {
		return type.width();
	}

	public float getBbHeight() {
		return type.height();
	}

	public RandomSource getRandom() {
		return random;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
