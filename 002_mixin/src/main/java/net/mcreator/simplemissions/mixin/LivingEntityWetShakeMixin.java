/*
 * Tracks a wet, drying and shaking cycle for a fixed set of sixteen entity types, updated at the
 * end of each tick on the client only. While m_20070_ reports wet, the state holds. When that
 * stops, a 40-tick delay runs, then a 30-tick shake starts with a sound, and splash particles
 * appear during the shake. The renderer mixin reads this through WetShakeAccess as a shake
 * progress and as a wetness that stays at 1 until the shake begins and then fades. Where the
 * update never runs, the fields keep their defaults and both getters return 0.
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
	@Unique
	private static final int SHAKE_DURATION_TICKS = 30;
	@Unique
	private static final int DRY_DELAY_TICKS = 40;
	/**
	 * micro$wasWet is true while the entity is wet, micro$dryDelayTicks counts down after it
	 * dries, and micro$shakeTicks counts down the shake from 30. At most one of the two counters
	 * is non-zero at any time.
	 */
	@Unique
	private boolean micro$wasWet;
	@Unique
	private int micro$dryDelayTicks;
	@Unique
	private int micro$shakeTicks;

	@Override
	public float micro$getShakeProgress(float partialTick) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (micro$shakeTicks <= 0 || !micro$isAllowedMob(self)) {
			return 0F;
		}
		// Example: shakeTicks 15 with partialTick 0.5 gives (30 - 15 + 0.5) / 30 ≈ 0.517. Progress
		// starts at 0 when the shake begins and nears 1 as it ends.
		float progress = (SHAKE_DURATION_TICKS - micro$shakeTicks + partialTick) / SHAKE_DURATION_TICKS;
		return Math.max(0F, Math.min(1F, progress));
	}

	@Override
	public float micro$getWetness(float partialTick) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (!micro$isAllowedMob(self)) {
			return 0F;
		}
		// Wetness stays at 1 while wet and through the whole drying delay.
		if (micro$wasWet || micro$dryDelayTicks > 0) {
			return 1F;
		}
		if (micro$shakeTicks > 0) {
			// During the shake wetness fades: shakeTicks 15 with partialTick 0.5 gives 14.5 / 30 ≈
			// 0.483.
			float remaining = Math.max(0F, micro$shakeTicks - partialTick);
			return Math.min(1F, remaining / SHAKE_DURATION_TICKS);
		}
		return 0F;
	}
	@Inject(method = "tick", at = @At("TAIL"))
	private void micro$updateWetShake(CallbackInfo callbackInfo) {
		LivingEntity self = (LivingEntity) (Object) this;
		// The update runs only on the client, and only for allowed types.
		if (!self.m_9236_().f_46443_ || !micro$isAllowedMob(self)) {
			return;
		}
		boolean isWet = self.m_20070_();
		// Getting wet again cancels any delay or shake in progress, and the else-chain allows only
		// one transition per tick.
		if (isWet) {
			micro$wasWet = true;
			micro$dryDelayTicks = 0;
			micro$shakeTicks = 0;
		} else if (micro$wasWet) {
			micro$wasWet = false;
			micro$dryDelayTicks = DRY_DELAY_TICKS;
			micro$shakeTicks = 0;
		} else if (micro$dryDelayTicks > 0) {
			micro$dryDelayTicks--;
			// The shake and its sound begin on the tick the delay reaches 0.
			if (micro$dryDelayTicks == 0) {
				micro$shakeTicks = SHAKE_DURATION_TICKS;
				micro$playShakeSound(self);
			}
		} else if (micro$shakeTicks > 0) {
			micro$shakeTicks--;
		}
		// Splashes spawn every third tick, about twice the width rounded up. For example, 0.6 gives
		// 2, with a minimum of 1. Ravagers get 3 extra, and the total is capped at 7.
		if (micro$shakeTicks > 0 && self.f_19797_ % 3 == 0) {
			int splashCount = Math.max(1, (int) Math.ceil(self.m_20205_() * 2.0));
			if (self.m_6095_() == EntityType.f_20518_) {
				splashCount += 3;
			}
			splashCount = Math.min(splashCount, 7);
			for (int i = 0; i < splashCount; i++) {
				micro$spawnSplash(self);
			}
		}
	}
	@Unique
	private void micro$playShakeSound(LivingEntity entity) {
		// The pitch is 0.8 plus 0.4 times the random draw, and the volume is 0.4.
		float pitch = 0.8f + entity.m_217043_().m_188501_() * 0.4f;
		entity.m_9236_().m_7785_(
			entity.m_20185_(),
			entity.m_20186_(),
			entity.m_20189_(),
			SoundEvents.f_12623_,
			SoundSource.NEUTRAL,
			0.4f,
			pitch,
			false
		);
	}
	@Unique
	private boolean micro$isAllowedMob(LivingEntity entity) {
		EntityType<?> type = entity.m_6095_();
		// Sixteen types, compared by identity; for any other type the getters return 0 and the
		// tick update does nothing.
		return type == EntityType.f_20557_
			|| type == EntityType.f_20520_
			|| type == EntityType.f_20510_
			|| type == EntityType.f_20555_
			|| type == EntityType.f_20517_
			|| type == EntityType.f_20457_
			|| type == EntityType.f_20560_
			|| type == EntityType.f_20503_
			|| type == EntityType.f_20466_
			|| type == EntityType.f_20488_
			|| type == EntityType.f_20452_
			|| type == EntityType.f_20507_
			|| type == EntityType.f_20514_
			|| type == EntityType.f_147035_
			|| type == EntityType.f_243976_
			|| type == EntityType.f_20518_;
	}
	@Unique
	private void micro$spawnSplash(LivingEntity entity) {
		Level level = entity.m_9236_();
		RandomSource random = level.f_46441_;
		// The horizontal spread is 0.65 times m_20205_, but at least 0.3, centred on the entity.
		// The height is chosen anywhere up to m_20206_ above m_20186_.
		double width = Math.max(0.3, entity.m_20205_() * 0.65);
		double x = entity.m_20185_() + (random.m_188500_() - 0.5) * width;
		double y = entity.m_20186_() + random.m_188500_() * entity.m_20206_();
		double z = entity.m_20189_() + (random.m_188500_() - 0.5) * width;
		// With random draws between 0 and 1, each splash drifts sideways by up to 0.04 either way
		// and upward by 0.02 to 0.06.
		level.m_7106_(
			ParticleTypes.f_123769_,
			x,
			y,
			z,
			(random.m_188500_() - 0.5) * 0.08,
			0.02 + random.m_188500_() * 0.04,
			(random.m_188500_() - 0.5) * 0.08
		);
	}
}
