package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft's RandomSource. */
public class RandomSource extends Random {
	/**
	 * Returns a java.util.Random subclass rather than Minecraft's own generator.
	 */
	public static RandomSource create() {
		return new RandomSource();
	}
}
