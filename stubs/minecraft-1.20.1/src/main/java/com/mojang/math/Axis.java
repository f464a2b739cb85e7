package com.mojang.math;

import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.20.1's Axis under SRG names: only the z axis. */
public interface Axis {
	Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

	/**
	 * Minecraft's Axis also has a default rotationDegrees, which this stub lacks.
	 */
	Quaternionf m_252961_(float radians);
}
