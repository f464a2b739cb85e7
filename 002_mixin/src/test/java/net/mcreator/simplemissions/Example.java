/*
 * Runs a listed mob through the wet shake once for each kind of model and prints what each render
 * drew. The kinds are a hierarchical model, an ageable list model, the rabbit and llama models, a
 * plain EntityModel with no parts, and an unlisted type. shake() ticks the mob through five phases
 * and, after each, renders it with a fresh renderer. It prints the colour, the pose's turn, and
 * each part's roll while drawn beside its f_104205_ after render.
 */
package net.mcreator.simplemissions;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Start of part 002: the host's part, on classes the loader stand-in has mixed; prints what the mod did. */
public class Example {
	public static void main(String[] args) {
		Map<String, ModelPart> camel = parts("head", "body", "tail");
		shake("camel, hierarchical model", EntityType.f_243976_, new HierarchicalModel<>(camel.get("root")), camel);
		Map<String, ModelPart> cow = parts("head", "body", "leg");
		shake("cow, ageable list model", EntityType.f_20557_, new AgeableListModel<>() {
			@Override
			protected Iterable<ModelPart> headParts() {
				return List.of(cow.get("head"));
			}

			@Override
			protected Iterable<ModelPart> bodyParts() {
				return List.of(cow.get("body"), cow.get("leg"));
			}
		}, cow);
		Map<String, ModelPart> rabbit = parts("head", "body", "tail");
		shake("rabbit, rabbit model", EntityType.f_20517_, new RabbitModel<>(rabbit.get("root")), rabbit);
		Map<String, ModelPart> llama = parts("head", "body");
		shake("llama, llama model", EntityType.f_20466_, new LlamaModel<>(llama.get("root")), llama);
		// A plain EntityModel has no parts to roll, so the shake shows only as the pose's turn.
		shake("pig, any other model", EntityType.f_20510_, new EntityModel<>(), Map.of());
		Map<String, ModelPart> wolf = parts("head", "body", "tail");
		shake("wolf (not listed), hierarchical model", EntityType.WOLF, new HierarchicalModel<>(wolf.get("root")), wolf);
	}

	/** A root part under "root", and its children by name. */
	private static Map<String, ModelPart> parts(String... names) {
		Map<String, ModelPart> children = new LinkedHashMap<>();
		for (String name : names) {
			children.put(name, new ModelPart(new LinkedHashMap<>()));
		}
		// The root is put first so it prints first; its children are the same ModelPart objects
		// listed after it.
		Map<String, ModelPart> parts = new LinkedHashMap<>(Map.of("root", new ModelPart(children)));
		parts.putAll(children);
		return parts;
	}

	private static void shake(String name, EntityType<?> type, EntityModel<?> model, Map<String, ModelPart> parts) {
		System.out.println("== " + name);
		Mob mob = new Mob(type, new Level(true));
		List<Level.Sound> sounds = mob.m_9236_().sounds;
		List<String> splashes = mob.m_9236_().particles;
		String[] phases = {"in water", "out, drying", "shake starts", "mid shake", "shaken dry"};
		int[] ticks = {1, 21, 20, 15, 15};
		for (int phase = 0; phase < phases.length; phase++) {
			int soundsBefore = sounds.size();
			int splashesBefore = splashes.size();
			mob.inWaterOrRain = phase == 0;
			for (int i = 0; i < ticks[phase]; i++) {
				mob.tick();
			}
			// A new renderer is made each phase, while the model is kept, so its drawnColor and
			// drawnPose are overwritten by each render.
			new LivingEntityRenderer(model).render(mob, 0.0F, 0.5F, new PoseStack(), null, 0);
			StringBuilder drawn = new StringBuilder(String.format("colour (%.2f, %.2f, %.2f), pose turn %.3f, zRot drawn/after", model.drawnColor[0],
					model.drawnColor[1], model.drawnColor[2], Math.atan2(-model.drawnPose.m01(), -model.drawnPose.m00()) + 0.0));
			// drawnZRot is the roll while the part was drawn, and f_104205_ is read after render
			// has returned and taken the roll off again.
			parts.forEach((part, modelPart) -> drawn.append(String.format(" %s %.3f/%.3f", part, modelPart.drawnZRot, modelPart.f_104205_)));
			System.out.printf("%-13s sounds %s, splashes %d%n%-13s %s%n", phases[phase], sounds.subList(soundsBefore, sounds.size()),
					splashes.size() - splashesBefore, "", drawn);
		}
	}
}
