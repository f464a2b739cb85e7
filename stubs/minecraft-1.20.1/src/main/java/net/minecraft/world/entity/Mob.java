package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's Mob. */
public class Mob extends LivingEntity {
	/**
	 * Concrete here, while Minecraft's Mob is abstract.
	 */
	public Mob(EntityType<?> type, Level level) {
		super(type, level);
	}
}
