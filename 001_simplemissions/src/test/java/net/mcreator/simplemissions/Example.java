/*
 * Runs the mod's wet shake and quest syncing through a scripted sequence and prints each result.
 * main takes five mobs through the same five phases: four on client-side levels and a cow on a
 * server-side one. After each phase it prints the sounds and splashes that phase added, the shake
 * progress and wetness at partial tick 0.5, and two renders. quests() then posts login, tick,
 * dimension, clone, respawn and reload events on the game bus, and prints the client's copy of the
 * quest fields after each one.
 */
package net.mcreator.simplemissions;

import static net.mcreator.simplemissions.network.SimplemissionsModVariables.PLAYER_VARIABLES;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.simplemissions.network.SimplemissionsModVariables;
import net.mcreator.simplemissions.network.SimplemissionsModVariables.PlayerVariables;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Start of part 001: the host's part, on classes the loader stand-in has mixed; prints what the mod did. */
public class Example {
	public static void main(String[] args) throws ReflectiveOperationException {
		String[] phases = {"in water", "out, drying", "shake starts", "mid shake", "shaken dry"};
		// Phase lengths in ticks: one wet tick, then 21 + 20 dry ticks to reach the start of the
		// shake, and 15 + 15 more to see it through.
		int[] ticks = {1, 21, 20, 15, 15};
		for (Mob mob : new Mob[] {new Mob(EntityType.COW, new Level(true)), new Mob(EntityType.CHICKEN, new Level(true)),
				new Mob(EntityType.RAVAGER, new Level(true)), new Mob(EntityType.WOLF, new Level(true)), new Mob(EntityType.COW, new Level(false))}) {
			System.out.println("== " + mob.getType().name() + (mob.level().isClientSide ? "" : " on the server"));
			List<Level.Sound> sounds = mob.level().sounds;
			List<String> splashes = mob.level().particles;
			for (int phase = 0; phase < phases.length; phase++) {
				// A level's sound and particle lists only grow, so these sizes let the print slice
				// out just what this phase added.
				int soundsBefore = sounds.size();
				int splashesBefore = splashes.size();
				// Only the first phase is wet; clearing the flag afterwards is what lets the mob
				// dry and then shake.
				mob.inWaterOrRain = phase == 0;
				for (int i = 0; i < ticks[phase]; i++) {
					mob.tick();
				}
				WetShakeAccess access = (WetShakeAccess) mob;
				System.out.printf("%-13s sounds %s, splashes %d, progress %.2f, wetness %.2f%n%-13s %s; other model: %s%n", phases[phase],
						sounds.subList(soundsBefore, sounds.size()), splashes.size() - splashesBefore, access.micro$getShakeProgress(0.5F),
						access.micro$getWetness(0.5F), "", render(mob, "head", "body", "tail"), render(mob, "left_leg", "right_leg"));
			}
		}
		quests();
	}

	/** Renders the mob at partial tick 0.5 with a model of the named parts, and tells the tint and each roll. */
	private static String render(Mob mob, String... names) {
		Map<String, ModelPart> parts = new LinkedHashMap<>();
		for (String name : names) {
			parts.put(name, new ModelPart(new LinkedHashMap<>()));
		}
		// The root gets a copy taken before "root" is added, so it holds only the named parts and
		// not itself.
		ModelPart root = new ModelPart(new LinkedHashMap<>(parts));
		parts.put("root", root);
		LivingEntityRenderer renderer = new LivingEntityRenderer(new EntityModel<>(root));
		LivingEntityRenderState state = new LivingEntityRenderState();
		renderer.extractRenderState(mob, state, 0.5F);
		renderer.render(state, new PoseStack(), null, 0);
		// drawnTint packs the colour into one int: shifting by 16 and 8 and masking with 255 takes
		// out red, green and blue, each scaled to 0..1.
		StringBuilder drawn = new StringBuilder(String.format("tint (%.2f, %.2f, %.2f), zRot", (renderer.drawnTint >> 16 & 255) / 255F,
				(renderer.drawnTint >> 8 & 255) / 255F, (renderer.drawnTint & 255) / 255F));
		parts.forEach((name, part) -> drawn.append(String.format(" %s %.3f", name, part.zRot)));
		return drawn.toString();
	}

	private static void quests() throws ReflectiveOperationException {
		System.out.println("== quest variables");
		// Building the ModLoader joins both mod classes to the buses, and the player events below
		// are posted on its gameBus.
		IEventBus game = new ModLoader(SimplemissionsMod.class, SimplemissionsModVariables.class).gameBus;
		ServerPlayer player = new ServerPlayer();
		PlayerVariables quests = player.getData(PLAYER_VARIABLES);
		quests.quest1_id = 4;
		quests.quest1_progresso = 1;
		game.post(new PlayerEvent.PlayerLoggedInEvent(player));
		print("logged in with quest 4 at 1", player);
		quests.quest1_progresso = 2;
		quests.quest2_id = 7;
		// Marking only flags the change; nothing reaches the client until the tick event after it.
		quests.markSyncDirty();
		print("quest 4 at 2, quest 7 taken, marked", player);
		game.post(new PlayerTickEvent.Post(player));
		print("ticked", player);
		// Quest 9 is set without marking, yet the dimension change sends a full copy, so it still
		// appears on the client.
		quests.quest3_id = 9;
		game.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		print("quest 9 taken unmarked, changed dimension", player);
		ServerPlayer respawned = new ServerPlayer();
		// Clone copies the fields from the old player to respawned, and the respawn event then
		// sends them to its client.
		game.post(new PlayerEvent.Clone(respawned, player));
		game.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		print("died and respawned", respawned);
		ServerPlayer loaded = new ServerPlayer();
		loaded.load(respawned.save());
		game.post(new PlayerEvent.PlayerLoggedInEvent(loaded));
		print("saved, loaded, logged in", loaded);
	}

	private static void print(String step, ServerPlayer player) {
		// Reads the copy held by player.client, which holds what the sync messages delivered
		// rather than the server's own fields.
		PlayerVariables client = player.client.getData(PLAYER_VARIABLES);
		System.out.printf("%-42s client: quest1 %.0f at %.0f, quest2 %.0f at %.0f, quest3 %.0f at %.0f%n", step, client.quest1_id,
				client.quest1_progresso, client.quest2_id, client.quest2_progresso, client.quest3_id, client.quest3_progresso);
	}
}
