/*
 * Stores three quest id/progress pairs on each player as a serializable data attachment and
 * mirrors them to that player's client. The server sends a full copy on login, respawn and
 * dimension change. It also sends one after any tick in which markSyncDirty set the dirty flag,
 * and then clears the flag. When a player is cloned, the quest values are copied onto the new
 * player object. The sync packet carries the values as NBT, and the client handler writes them
 * into its own attachment on the main thread.
 */
package net.mcreator.simplemissions.network;

import java.util.function.Supplier;

import net.mcreator.simplemissions.SimplemissionsMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class SimplemissionsModVariables {
	/**
	 * PLAYER_VARIABLES is a supplier because the attachment type exists only after this register
	 * runs.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "simplemissions");
	/**
	 * serializable saves and loads the data with the player through serialize/deserialize; a fresh
	 * all-zero PlayerVariables is the default.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the sync packet with its type, codec and handler, so it can be encoded and
		// received.
		SimplemissionsMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		// Only server players send; the event for a non-server player is ignored.
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
	}

	@SubscribeEvent
	public static void onPlayerTickUpdateSyncPlayerVariables(PlayerTickEvent.Post event) {
		// Changes reach the client at most one tick later, and several changes within one tick
		// produce a single packet.
		if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
			// Cleared after sending, so later ticks send nothing until a new change marks it
			// again.
			player.getData(PLAYER_VARIABLES)._syncDirty = false;
		}
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// Copies field by field into a new object, so the new player does not share the old
		// player's instance; _syncDirty stays false on the copy.
		PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
		PlayerVariables clone = new PlayerVariables();
		clone.quest1_id = original.quest1_id;
		clone.quest1_progresso = original.quest1_progresso;
		clone.quest2_id = original.quest2_id;
		clone.quest2_progresso = original.quest2_progresso;
		clone.quest3_id = original.quest3_id;
		clone.quest3_progresso = original.quest3_progresso;
		event.getEntity().setData(PLAYER_VARIABLES, clone);
	}

	public static class PlayerVariables implements ValueIOSerializable {
		/**
		 * Not serialized, so it is neither saved nor sent; it only matters on the server object
		 * until the tick handler clears it.
		 */
		boolean _syncDirty = false;
		public double quest1_id = 0;
		public double quest1_progresso = 0;
		public double quest2_id = 0;
		public double quest2_progresso = 0;
		public double quest3_id = 0;
		public double quest3_progresso = 0;

		@Override
		public void serialize(ValueOutput output) {
			output.putDouble("quest1_id", quest1_id);
			output.putDouble("quest1_progresso", quest1_progresso);
			output.putDouble("quest2_id", quest2_id);
			output.putDouble("quest2_progresso", quest2_progresso);
			output.putDouble("quest3_id", quest3_id);
			output.putDouble("quest3_progresso", quest3_progresso);
		}

		@Override
		public void deserialize(ValueInput input) {
			// Missing keys read as 0, so partial data still loads with defaults.
			quest1_id = input.getDoubleOr("quest1_id", 0);
			quest1_progresso = input.getDoubleOr("quest1_progresso", 0);
			quest2_id = input.getDoubleOr("quest2_id", 0);
			quest2_progresso = input.getDoubleOr("quest2_progresso", 0);
			quest3_id = input.getDoubleOr("quest3_id", 0);
			quest3_progresso = input.getDoubleOr("quest3_progresso", 0);
		}

		/**
		 * Call after changing any field on the server; the tick handler then sends the data and
		 * clears the flag.
		 */
		public void markSyncDirty() {
			_syncDirty = true;
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("simplemissions", "player_variables_sync"));
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of(
				(RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> {
					// Encoding writes the values to an NBT tag without registry context, which
					// plain doubles do not need.
					TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
					message.data.serialize(output);
					buffer.writeNbt(output.buildResult());
				},
				(RegistryFriendlyByteBuf buffer) -> {
					// Decoding always builds a new PlayerVariables, so data is not null after
					// decoding.
					PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
					message.data.deserialize(TagValueInput.create(ProblemReporter.DISCARDING, buffer.registryAccess(), buffer.readNbt()));
					return message;
				});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Only clientbound packets are applied; a packet arriving at the server is dropped.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// The copy runs on the main thread via enqueueWork and goes through
				// serialize/deserialize, so the client's existing attachment object is updated in
				// place rather than replaced.
				context.enqueueWork(() -> {
					TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, context.player().registryAccess());
					message.data.serialize(output);
					context.player().getData(PLAYER_VARIABLES).deserialize(TagValueInput.create(ProblemReporter.DISCARDING, context.player().registryAccess(), output.buildResult()));
				}).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
