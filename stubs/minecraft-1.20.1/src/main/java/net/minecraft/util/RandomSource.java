package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft 1.20.1's RandomSource under SRG names. */
public class RandomSource extends Random {
	/**
	 * Backed by java.util.Random, whereas Minecraft's RandomSource is an interface.
	 */
	public float m_188501_() {
		return nextFloat();
	}

	public double m_188500_() {
		return nextDouble();
	}
}
