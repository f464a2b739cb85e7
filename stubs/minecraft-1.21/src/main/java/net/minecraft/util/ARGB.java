package net.minecraft.util;

/** Stand-in for Minecraft 1.21's ARGB colour maths: 8-bit channels, alpha highest. */
public final class ARGB {
	public static int color(int alpha, int red, int green, int blue) {
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	public static int colorFromFloat(float alpha, float red, float green, float blue) {
		return color(channel(alpha), channel(red), channel(green), channel(blue));
	}

	public static int multiply(int first, int second) {
		return color(multiply(first, second, 24), multiply(first, second, 16), multiply(first, second, 8), multiply(first, second, 0));
	}

	private static int multiply(int first, int second, int shift) {
		return ((first >>> shift) & 255) * ((second >>> shift) & 255) / 255;
	}

	private static int channel(float value) {
		return (int) Math.floor(value * 255.0F);
	}
}
