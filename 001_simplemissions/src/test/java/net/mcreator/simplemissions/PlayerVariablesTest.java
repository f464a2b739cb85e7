/*
 * Checks the quest attachment on players in several situations: saving and loading, sending a full
 * copy to the client on login, respawn, dimension change and a marked tick, the sync handler's
 * answer to a serverbound or failing message, and copying on clone. Each test fills the six quest
 * fields with quests() and checks them with assertQuests. The mod classes are joined to the buses
 * once, before all tests, and every event goes through the shared game bus.
 */
package net.mcreator.simplemissions;

import static net.mcreator.simplemissions.network.SimplemissionsModVariables.PLAYER_VARIABLES;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.simplemissions.network.SimplemissionsModVariables;
import net.mcreator.simplemissions.network.SimplemissionsModVariables.PlayerVariables;
import net.mcreator.simplemissions.network.SimplemissionsModVariables.PlayerVariablesSyncMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Part 001's quest variables, with the mod joined to the buses as the host does it. */
class PlayerVariablesTest {
	private static IEventBus game;

	@BeforeAll
	static void load() throws ReflectiveOperationException {
		game = new ModLoader(SimplemissionsMod.class, SimplemissionsModVariables.class).gameBus;
	}

	/**
	 * Fills the six fields with consecutive numbers from first, so a copy can be told by its first
	 * value; for example, first 10 gives 10 to 15.
	 */
	private static <P extends Player> P quests(P player, double first) {
		PlayerVariables quests = player.getData(PLAYER_VARIABLES);
		quests.quest1_id = first;
		quests.quest1_progresso = first + 1;
		quests.quest2_id = first + 2;
		quests.quest2_progresso = first + 3;
		quests.quest3_id = first + 4;
		quests.quest3_progresso = first + 5;
		return player;
	}

	/** The six quest fields are first, first + 1, and so on, or all 0. */
	private static void assertQuests(double first, Player player) {
		PlayerVariables quests = player.getData(PLAYER_VARIABLES);
		double[] fields = {quests.quest1_id, quests.quest1_progresso, quests.quest2_id, quests.quest2_progresso, quests.quest3_id, quests.quest3_progresso};
		// first == 0 stands for the default state, with all six fields at 0, not for the sequence
		// 0 to 5.
		assertArrayEquals(first == 0 ? new double[6] : new double[] {first, first + 1, first + 2, first + 3, first + 4, first + 5}, fields);
	}

	@Test
	void theModRegistersItsAttachmentAndMessage() {
		assertTrue(PLAYER_VARIABLES.get() != null);
		// Finding the message's own codec instance in the registrar shows the payload was
		// registered when the buses were joined.
		assertSame(PlayerVariablesSyncMessage.STREAM_CODEC, PayloadRegistrar.get(new PlayerVariablesSyncMessage(new PlayerVariables())).codec());
	}

	@Test
	void questsAreSavedAndLoadedWithThePlayerAndAbsentKeysLoadAsZero() {
		Player loaded = new Player();
		loaded.load(quests(new Player(), 1).save());
		assertQuests(1, loaded);
		CompoundTag saved = new CompoundTag();
		// Only the attachment's key, with an empty tag under it: every quest field is absent and
		// loads as 0, replacing the 1 to 6 loaded before.
		saved.put(PLAYER_VARIABLES.toString(), new CompoundTag());
		loaded.load(saved);
		assertQuests(0, loaded);
	}

	@Test
	void aFullCopyReachesTheClientOnLoginRespawnDimensionChangeAndTheTickAfterMarking() {
		ServerPlayer player = quests(new ServerPlayer(), 1);
		game.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertQuests(1, player.client);
		game.post(new PlayerEvent.PlayerRespawnEvent(quests(player, 10)));
		assertQuests(10, player.client);
		game.post(new PlayerEvent.PlayerChangedDimensionEvent(quests(player, 20)));
		assertQuests(20, player.client);

		// A tick alone sends nothing: the client keeps 20 until the fields are marked. The next
		// tick then sends 30, and since the flag is cleared, 40 stays unsent.
		game.post(new PlayerTickEvent.Post(quests(player, 30)));
		assertQuests(20, player.client);
		player.getData(PLAYER_VARIABLES).markSyncDirty();
		game.post(new PlayerTickEvent.Post(player));
		assertQuests(30, player.client);
		game.post(new PlayerTickEvent.Post(quests(player, 40)));
		assertQuests(30, player.client);
	}

	@Test
	void aServerboundCopyIsDroppedAndAFailedCopyDisconnects() {
		Player server = new Player();
		PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(quests(new Player(), 5).getData(PLAYER_VARIABLES));
		// A serverbound copy leaves the receiving player's fields at 0.
		PlayerVariablesSyncMessage.handleData(message, new IPayloadContext(PacketFlow.SERVERBOUND, server, new Connection()));
		assertQuests(0, server);
		// With no client player the copy fails, and its message is the reason to disconnect.
		Connection connection = new Connection();
		PlayerVariablesSyncMessage.handleData(message, new IPayloadContext(PacketFlow.CLIENTBOUND, null, connection));
		assertTrue(connection.disconnectedWith.text().contains("NullPointerException"));
	}

	@Test
	void aCloneKeepsEveryQuestField() {
		Player clone = new Player();
		game.post(new PlayerEvent.Clone(clone, quests(new Player(), 3)));
		assertQuests(3, clone);
	}
}
