package net.minecraft.util;

/** Stand-in for Minecraft's ProblemReporter; nothing here reports a problem. */
public interface ProblemReporter {
	ProblemReporter DISCARDING = new ProblemReporter() {
	};
}
