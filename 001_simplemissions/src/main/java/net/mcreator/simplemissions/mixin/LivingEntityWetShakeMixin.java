/*
 * Tracks a client-side dry-off cycle for a fixed set of mob types. While in water or rain the mob
 * counts as wet; after it leaves, a 40-tick wait runs, then a 30-tick shake with a sound and
 * splash particles. Three per-entity fields hold this state and are advanced once at the end of
 * each tick. The WetShakeAccess methods turn them into a 0..1 shake progress and a 0..1 wetness,
 * using partialTick to give smooth values between ticks. On the server the fields stay at zero, so
 * both getters return 0 there.
 */
package net.mcreator.simplemissions.mixin;

import net.mcreator.simplemissions.WetShakeAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityWetShakeMixin implements WetShakeAccess {
    /**
     * wasWet marks that the last tick was wet, dryDelayTicks counts down the wait, and shakeTicks
     * counts down the shake itself; at most one of the three is active at a time.
     */
    @Unique
    private boolean micro$wasWet;
    @Unique
    private int micro$dryDelayTicks;
    @Unique
    private int micro$shakeTicks;

    @Inject(method = "tick", at = @At("TAIL"))
    private void micro$updateWetShake(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;

        // Only the client runs this, since the sound and particles are local effects; other types
        // never enter the cycle.
        if (!self.level().isClientSide || !micro$isAllowedMob(self)) {
            return;
        }

        boolean wetNow = self.isInWaterOrRain();

        // The branches are exclusive, so the first dry tick only starts the countdown and the
        // countdown's last tick only starts the shake; the shake count begins falling on the
        // following tick.
        if (wetNow) {
            micro$wasWet = true;
            // Se cancela cualquier secado/sacudida que estuviera pendiente.
            micro$dryDelayTicks = 0;
            micro$shakeTicks = 0;
        } else if (micro$wasWet) {
            micro$wasWet = false;
            // Cuenta regresiva de 2 segundos antes de disparar la sacudida.
            micro$dryDelayTicks = 40;
            micro$shakeTicks = 0;
        } else if (micro$dryDelayTicks > 0) {
            micro$dryDelayTicks--;
            // Reaching zero here starts the shake exactly once per dry-off, together with its
            // sound.
            if (micro$dryDelayTicks == 0) {
                micro$shakeTicks = 30;
                micro$playShakeSound(self);
            }
        } else if (micro$shakeTicks > 0) {
            micro$shakeTicks--;
        }

        // Las particulas se generan cada 3 ticks durante la sacudida.
        boolean spawnParticles = micro$shakeTicks > 0 && self.tickCount % 3 == 0;
        if (spawnParticles) {
            // Count scales with body width and is at least 1: width 0.9 gives ceil(1.8) = 2; width
            // 1.95 gives 4, plus 3 for the ravager makes 7, which is also the cap.
            int particleCount = Math.max(1, (int) Math.ceil(self.getBbWidth() * 2.0D));
            if (self.getType() == EntityType.RAVAGER) particleCount += 3;
            particleCount = Math.min(particleCount, 7);
            for (int i = 0; i < particleCount; i++) {
                micro$spawnSplash(self);
            }
        }
    }

    @Override
    public float micro$getShakeProgress(float partialTick) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (micro$shakeTicks <= 0 || !micro$isAllowedMob(self)) {
            return 0.0F;
        }

        // Elapsed fraction of the shake: 30 ticks left with partialTick 0 gives 0, and 15 left
        // with partialTick 0.5 gives 15.5/30 ≈ 0.52; the result is clamped to 0..1.
        float progress = (30.0F - micro$shakeTicks + partialTick) / 30.0F;
        return Math.max(0.0F, Math.min(1.0F, progress));
    }

    @Override
    public float micro$getWetness(float partialTick) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!micro$isAllowedMob(self)) {
            return 0.0F;
        }

        // Fully wet while in water or rain and through the whole wait, so the damp tint holds
        // until the shake begins.
        if (micro$wasWet || micro$dryDelayTicks > 0) {
            return 1.0F;
        }

        if (micro$shakeTicks > 0) {
            // Wetness fades linearly during the shake: 15 ticks left with partialTick 0.5 give
            // 14.5/30 ≈ 0.48.
            float remaining = Math.max(0.0F, micro$shakeTicks - partialTick);
            return Math.min(1.0F, remaining / 30.0F);
        }

        return 0.0F;
    }

    @Unique
    private void micro$playShakeSound(LivingEntity self) {
        // Pitch varies between 0.8 and 1.2 at volume 0.4, and the final false plays the sound
        // without distance delay.
        float pitch = 0.8F + (self.getRandom().nextFloat() * 0.4F);
        self.level().playLocalSound(
                self.getX(),
                self.getY(),
                self.getZ(),
                SoundEvents.WOLF_SHAKE,
                SoundSource.NEUTRAL,
                0.4F,
                pitch,
                false
        );
    }

    @Unique
    private boolean micro$isAllowedMob(LivingEntity self) {
        EntityType<?> type = self.getType();
        return type == EntityType.COW
                || type == EntityType.SHEEP
                || type == EntityType.PIG
                || type == EntityType.CHICKEN
                || type == EntityType.RABBIT
                || type == EntityType.HORSE
                || type == EntityType.DONKEY
                || type == EntityType.MULE
                || type == EntityType.LLAMA
                || type == EntityType.TRADER_LLAMA
                || type == EntityType.FOX
                || type == EntityType.PANDA
                || type == EntityType.POLAR_BEAR
                || type == EntityType.GOAT
                || type == EntityType.ARMADILLO
                || type == EntityType.CAMEL
                || type == EntityType.RAVAGER;
    }

    @Unique
    private void micro$spawnSplash(LivingEntity self) {
        Level level = self.level();
        RandomSource random = level.random;

        // Spread is at least 0.30 blocks; points fall within half the spread of the centre
        // horizontally and anywhere up the body height.
        double spread = Math.max(0.30D, self.getBbWidth() * 0.65D);
        double x = self.getX() + ((random.nextDouble() - 0.5D) * spread);
        double y = self.getY() + (random.nextDouble() * self.getBbHeight());
        double z = self.getZ() + ((random.nextDouble() - 0.5D) * spread);

        double velX = (random.nextDouble() - 0.5D) * 0.08D;
        // Upward speed is 0.02 to 0.06, with sideways drift of up to 0.04 either way.
        double velY = 0.02D + (random.nextDouble() * 0.04D);
        double velZ = (random.nextDouble() - 0.5D) * 0.08D;

        level.addParticle(
                ParticleTypes.SPLASH,
                x,
                y,
                z,
                velX,
                velY,
                velZ
        );
    }
}
