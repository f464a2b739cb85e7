/*
 * Checks the wet shake on mobs: the sound and splashes when a dried mob shakes, which types and
 * sides shake, the progress and wetness at a partial tick, the darker tint on a wet mob, and the
 * roll on named model parts. shaking() ticks an entity to a set point in the shake. render() draws
 * it with a model of named parts and returns each part's roll, and roll() gives the expected roll
 * for a part's delay.
 */
package net.mcreator.simplemissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** Part 001's wet shake, with its mixins applied by the loader stand-in. */
class WetShakeTest {
	/**
	 * One state is reused by every render, and each render fills it from the entity before
	 * drawing.
	 */
	private static final LivingEntityRenderState STATE = new LivingEntityRenderState();

	/** A mob of the type, wet for a tick, then out of the water until the given shake ticks are left. */
	private static <T extends LivingEntity> T shaking(T mob, int shakeTicksLeft) {
		mob.inWaterOrRain = true;
		mob.tick();
		mob.inWaterOrRain = false;
		// Counts back from the end of a 30-tick shake that follows 41 dry ticks: 0 left runs all
		// 71 ticks, 15 stops halfway, and 71 runs none, leaving the mob still wet.
		for (int i = 0; i < 41 + 30 - shakeTicksLeft; i++) {
			mob.tick();
		}
		return mob;
	}

	private static Mob shaking(EntityType<?> type, int shakeTicksLeft) {
		return shaking(new Mob(type, new Level(true)), shakeTicksLeft);
	}

	/** The roll at progress 15.5 / 30. */
	private static float roll(float delay, float shakes) {
		// A part's delay shifts its phase by delay / 1.8. For delay 0 the phase is 15.5 / 30,
		// about 0.517, and with 10 shakes the roll is sin(0.517π) · sin(5.17π) · 0.15π, about
		// 0.999 · -0.5 · 0.471 = -0.235.
		float phase = 15.5F / 30.0F + delay / 1.8F;
		return (float) (Math.sin(phase * Math.PI) * Math.sin(phase * Math.PI * shakes) * 0.15F * Math.PI);
	}

	/** Each named part's roll, the root's under "", and the tint drawn under "tint". */
	private static Map<String, Float> render(LivingEntity entity, String... names) {
		Map<String, ModelPart> parts = new HashMap<>();
		for (String name : names) {
			parts.put(name, new ModelPart(new HashMap<>()));
		}
		ModelPart root = new ModelPart(new HashMap<>(parts));
		parts.put("", root);
		LivingEntityRenderer renderer = new LivingEntityRenderer(new EntityModel<>(root));
		renderer.extractRenderState(entity, STATE, 0.5F);
		renderer.render(STATE, new PoseStack(), null, 0);
		// The tint's packed int is stored as a float so it fits the same map, and tests compare it
		// with a constant cast the same way.
		Map<String, Float> drawn = new HashMap<>(Map.of("tint", (float) renderer.drawnTint));
		parts.forEach((name, part) -> drawn.put(name, part.zRot));
		return drawn;
	}

	@Test
	void aDriedMobShakesWithSoundAndSplashes() {
		Level level = shaking(EntityType.COW, 0).level();
		Level.Sound sound = level.sounds.get(0);
		assertTrue(level.sounds.size() == 1 && sound.sound().equals(SoundEvents.WOLF_SHAKE) && sound.volume() == 0.4F
				&& sound.pitch() >= 0.8F && sound.pitch() <= 1.2F);
		// Ten of the thirty shake ticks fall on every third tick: two splashes each for width 0.9, and
		// for a ravager 4 + 3.
		assertEquals(20, level.particles.size());
		assertEquals(70, shaking(EntityType.RAVAGER, 0).level().particles.size());
	}

	@Test
	void onlyListedTypesShakeOnlyOnTheClientAndGettingWetCancels() {
		// 15 ticks left is mid shake, where a listed type on the client would show progress above
		// 0.
		Mob serverCow = shaking(new Mob(EntityType.COW, new Level(false)), 15);
		for (Mob mob : new Mob[] {shaking(EntityType.WOLF, 15), serverCow}) {
			assertEquals(0.0F, ((WetShakeAccess) mob).micro$getShakeProgress(0.5F) + ((WetShakeAccess) mob).micro$getWetness(0.5F));
			assertTrue(mob.level().sounds.isEmpty() && mob.level().particles.isEmpty());
		}
		Mob cow = shaking(EntityType.COW, 20);
		cow.inWaterOrRain = true;
		cow.tick();
		// Wet again at 20 left: wetness returns to 1 and progress to 0, so the shake is cancelled.
		assertEquals(1.0F, ((WetShakeAccess) cow).micro$getWetness(0.5F) - ((WetShakeAccess) cow).micro$getShakeProgress(0.5F));
	}

	@Test
	void progressAndWetnessAtAPartialTick() {
		WetShakeAccess cow = (WetShakeAccess) shaking(EntityType.COW, 15);
		assertEquals(15.5F / 30.0F, cow.micro$getShakeProgress(0.5F), 1.0E-6F);
		assertEquals(14.5F / 30.0F, cow.micro$getWetness(0.5F), 1.0E-6F);
		WetShakeAccess drying = (WetShakeAccess) shaking(EntityType.COW, 45);
		// At 45 left the shake has not begun: the mob is fully wet with no progress.
		assertEquals(1.0F, drying.micro$getWetness(0.5F) - drying.micro$getShakeProgress(0.5F));
	}

	@Test
	void aWetMobIsDrawnDarkerAndANonMobInTheSameStateIsNot() {
		// 71 shake ticks left: wet, and not yet dried for a tick.
		assertEquals((float) 0xFFB7C6DB, render(shaking(EntityType.COW, 71)).get("tint"));
		Map<String, Float> notAMob = render(shaking(new LivingEntity(EntityType.COW, new Level(true)), 15), "head");
		// -1 is the tint with every channel at 255, drawn for an entity that is not a Mob even mid
		// shake.
		assertEquals(-1.0F, notAMob.get("tint"));
		assertEquals(0.0F, notAMob.get("head"));
	}

	@Test
	void partsRollFromHeadToTailAndTheRootWhenNoneIsNamed() {
		Mob cow = shaking(EntityType.COW, 15);
		Map<String, Float> drawn = render(cow, "real_head", "head", "upper_body", "neck", "body", "real_tail", "tail");
		// Each slot rolls the first of its names that is found: real_head before head, upper_body
		// before neck, and real_tail before tail, so head, neck and tail stay 0 here. The root
		// rolls only when no name is found.
		Map<String, Float> expected = Map.of("real_head", roll(0.0F, 10.0F), "head", 0.0F, "upper_body", roll(-0.08F, 10.0F),
				"neck", 0.0F, "body", roll(-0.16F, 10.0F), "real_tail", roll(-0.2F, 10.0F), "tail", 0.0F, "", 0.0F);
		expected.forEach((name, zRot) -> assertEquals(zRot, drawn.get(name), 1.0E-6F, name));
		assertEquals(roll(-0.08F, 10.0F), render(cow, "neck").get("neck"), 1.0E-6F);
		// Narrow mobs shake twelve times a pass.
		assertEquals(roll(0.0F, 12.0F), render(shaking(EntityType.CHICKEN, 15), "left_wing").get(""), 1.0E-6F);
	}
}
