package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft 1.21's Level; what it would play and show is recorded. */
public class Level {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<String> particles = new ArrayList<>();

	public record Sound(String sound, float volume, float pitch) {
	}

	public Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	/**
	 * Recorded on either side, while in Minecraft only a client level plays sounds or shows
	 * particles.
	 */
	public void playLocalSound(double x, double y, double z, String sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		sounds.add(new Sound(sound, volume, pitch));
	}

	public void addParticle(String particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(particle);
	}
}
