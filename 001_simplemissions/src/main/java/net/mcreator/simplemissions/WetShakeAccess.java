/*
 * Lets render code read per-entity shake progress and wetness for a partial tick.
 */
package net.mcreator.simplemissions;

public interface WetShakeAccess {
    float micro$getShakeProgress(float partialTick);

    float micro$getWetness(float partialTick);
}
