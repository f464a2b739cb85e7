package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft 1.20.1's Level under SRG names; what it would play and show is recorded. */
public class Level {
	public final boolean f_46443_;
	public final RandomSource f_46441_ = new RandomSource();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<String> particles = new ArrayList<>();

	public record Sound(String sound, float volume, float pitch) {
	}

	public Level(boolean isClientSide) {
		this.f_46443_ = isClientSide;
	}

	/**
	 * Recorded on either side, while in Minecraft only a client level plays sounds or shows
	 * particles.
	 */
	public void m_7785_(double x, double y, double z, String sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		sounds.add(new Sound(sound, volume, pitch));
	}

	public void m_7106_(String particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(particle);
	}
}
