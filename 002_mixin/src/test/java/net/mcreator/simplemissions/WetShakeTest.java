/*
 * Checks the wet shake against each kind of model it handles. It covers the sound and splashes on
 * the client; the progress, wetness and colour they scale; rolls on named parts of a hierarchical
 * model, on the head and body parts of an ageable list model, and on rabbit and llama parts; and
 * the whole-pose turn for any other model. It also checks that every roll is taken off once render
 * returns. shaking() sets the point in the shake, render() returns the model for its drawn colour
 * and pose, and assertDrawn compares each part's roll while drawn.
 */
package net.mcreator.simplemissions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Part 002's wet shake, with its mixins applied by the loader stand-in. */
class WetShakeTest {
	/**
	 * JUnit builds a new instance for each test, so these parts start fresh in every test. Within
	 * a test they are reused, which works because each render takes its roll off again.
	 */
	private final ModelPart head = new ModelPart(Map.of());
	private final ModelPart body = new ModelPart(Map.of());
	private final ModelPart tail = new ModelPart(Map.of());

	/** A mob of the type, wet for a tick, then out of the water until the given shake ticks are left. */
	private static Mob shaking(EntityType<?> type, int shakeTicksLeft) {
		Mob mob = new Mob(type, new Level(true));
		mob.inWaterOrRain = true;
		mob.tick();
		mob.inWaterOrRain = false;
		// 71 - shakeTicksLeft dry ticks: 0 reaches the end of the 30-tick shake, 15 its middle,
		// and 71 none.
		for (int i = 0; i < 41 + 30 - shakeTicksLeft; i++) {
			mob.tick();
		}
		return mob;
	}

	/** The roll at progress 15.5 / 30. */
	private static float roll(float delay, float shakes) {
		float phase = 15.5F / 30.0F + delay / 1.8F;
		return (float) (Math.sin(phase * Math.PI) * Math.sin(phase * Math.PI * shakes) * 0.15F * Math.PI);
	}

	private static <M extends EntityModel<?>> M render(Mob mob, M model) {
		new LivingEntityRenderer(model).render(mob, 0.0F, 0.5F, new PoseStack(), null, 0);
		return model;
	}

	private static void assertDrawn(float[] rolls, ModelPart... parts) {
		// Loops over parts, so rolls needs at least as many entries, matched by position.
		for (int i = 0; i < parts.length; i++) {
			assertEquals(rolls[i], parts[i].drawnZRot, 1.0E-6F, "part " + i);
		}
	}

	@Test
	void aDriedMobShakesOnTheClientWithSoundAndSplashes() {
		Level level = shaking(EntityType.f_20557_, 0).m_9236_();
		Level.Sound sound = level.sounds.get(0);
		assertTrue(level.sounds.size() == 1 && sound.sound().equals(SoundEvents.f_12623_) && sound.volume() == 0.4F
				&& sound.pitch() >= 0.8F && sound.pitch() <= 1.2F);
		assertEquals(20, level.particles.size());
		Mob serverCow = new Mob(EntityType.f_20557_, new Level(false));
		serverCow.inWaterOrRain = true;
		serverCow.tick();
		// On a server-side level the cow reads wetness 0 even after a wet tick.
		assertEquals(0.0F, ((WetShakeAccess) serverCow).micro$getWetness(0.0F));
	}

	@Test
	void progressAndWetnessAtAPartialTickAndTheColourTheyScale() {
		WetShakeAccess cow = (WetShakeAccess) shaking(EntityType.f_20557_, 15);
		assertEquals(15.5F / 30.0F, cow.micro$getShakeProgress(0.5F), 1.0E-6F);
		assertEquals(14.5F / 30.0F, cow.micro$getWetness(0.5F), 1.0E-6F);
		// 71 shake ticks left: wet, and not yet dried for a tick. An unlisted type stays white.
		assertArrayEquals(new float[] {0.72F, 0.78F, 0.86F, 1.0F}, render(shaking(EntityType.f_20557_, 71), new EntityModel<>()).drawnColor, 1.0E-6F);
		assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 1.0F}, render(shaking(EntityType.WOLF, 71), new EntityModel<>()).drawnColor);
	}

	@Test
	void namedPartsOfAHierarchicalModelRollOnceAndItsRootOnlyWhenNoneIsFound() {
		Mob camel = shaking(EntityType.f_243976_, 15);
		ModelPart realHead = new ModelPart(Map.of());
		ModelPart root = new ModelPart(Map.of());
		render(camel, new HierarchicalModel<>(new ModelPart(Map.of("real_head", realHead, "head", head, "neck", body, "body", body, "tail", tail, "root", root))));
		// body is found under neck first, so it rolls once with the neck's delay.
		assertDrawn(new float[] {roll(0.0F, 10.0F), 0.0F, roll(-0.08F, 10.0F), roll(-0.2F, 10.0F), 0.0F}, realHead, head, body, tail, root);
		render(camel, new HierarchicalModel<>(new ModelPart(Map.of("root", root, "leg", head))));
		// With none of the names it looks for present, the part under "root" takes the whole
		// zero-delay roll.
		assertDrawn(new float[] {roll(0.0F, 10.0F)}, root);
	}

	@Test
	void headPartsAndTheFirstBodyPartOfAnAgeableListModelRollWhenNoneIsNamed() {
		ModelPart beak = new ModelPart(Map.of());
		ModelPart withTail = new ModelPart(Map.of("tail", tail));
		render(shaking(EntityType.f_20555_, 15), new AgeableListModel<>() {
			@Override
			protected Iterable<ModelPart> headParts() {
				return List.of(new ModelPart(Map.of("beak", beak)), head);
			}

			@Override
			protected Iterable<ModelPart> bodyParts() {
				return List.of(withTail, body);
			}
		});
		// Every head part rolls at delay 0, but a head part's child does not, so beak stays 0.
		// Only the first body part rolls, at -0.16, with its tail child at -0.2, so the second
		// body part stays 0.
		assertDrawn(new float[] {0.0F, roll(0.0F, 12.0F), roll(-0.16F, 12.0F), roll(-0.2F, 12.0F), 0.0F}, beak, head, withTail, tail, body);
	}

	@Test
	void rabbitAndLlamaPartsRollThroughAccessorsAndOtherModelsTurnWhole() {
		render(shaking(EntityType.f_20517_, 15), new RabbitModel<>(new ModelPart(Map.of("head", head, "body", body, "tail", tail))));
		// The rabbit's head, body and tail take delays 0, -0.16 and -0.2 with 12 shakes; the llama
		// below has no tail and shakes 10 times.
		assertDrawn(new float[] {roll(0.0F, 12.0F), roll(-0.16F, 12.0F), roll(-0.2F, 12.0F)}, head, body, tail);
		render(shaking(EntityType.f_20466_, 15), new LlamaModel<>(new ModelPart(Map.of("head", head, "body", body))));
		assertDrawn(new float[] {roll(0.0F, 10.0F), roll(-0.16F, 10.0F)}, head, body);
		// The pose turns about the point halfway up the pig, at model y 1.501 - 0.45.
		EntityModel<?> other = render(shaking(EntityType.f_20510_, 15), new EntityModel<>());
		assertEquals(roll(0.0F, 10.0F), Math.atan2(-other.drawnPose.m01(), -other.drawnPose.m00()), 1.0E-6F);
		assertEquals(0.45F, other.drawnPose.transformPosition(new Vector3f(0.0F, 1.051F, 0.0F)).y, 1.0E-6F);
	}

	@Test
	void everyRollIsTakenOffAfterRender() {
		HierarchicalModel<?> model = new HierarchicalModel<>(new ModelPart(Map.of("head", head, "tail", tail)));
		head.f_104205_ = 0.25F;
		// Rendering twice checks that the roll does not build up: the second render starts again
		// from 0.25 on head and 0 on tail.
		for (int render = 0; render < 2; render++) {
			render(shaking(EntityType.f_20557_, 15), model);
			assertDrawn(new float[] {0.25F + roll(0.0F, 10.0F), roll(-0.2F, 10.0F)}, head, tail);
			assertEquals(0.25F, head.f_104205_, 1.0E-6F);
			assertEquals(0.0F, tail.f_104205_, 1.0E-6F);
		}
	}
}
