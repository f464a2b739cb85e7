/*
 * Registers the mod's player attachment types on the mod event bus and queues network payloads for
 * later: addNetworkMessage stores a type, codec and handler, and when NeoForge fires
 * RegisterPayloadHandlersEvent every queued payload is registered for both directions.
 */
package net.mcreator.simplemissions;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.simplemissions.network.SimplemissionsModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(SimplemissionsMod.MODID)
public class SimplemissionsMod {
	public static final String MODID = "simplemissions";
	/**
	 * Added at common setup, registered when payload handlers are asked for.
	 */
	private static final List<NetworkMessage<?>> MESSAGES = new ArrayList<>();

	public SimplemissionsMod(IEventBus modEventBus) {
		SimplemissionsModVariables.ATTACHMENT_TYPES.register(modEventBus);
		// Payloads must be queued before this event fires, because registerNetworking reads the
		// list only once.
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, SimplemissionsMod::registerNetworking);
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		MESSAGES.add(new NetworkMessage<>(type, codec, handler));
	}

	private static void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");
		MESSAGES.forEach(message -> message.register(registrar));
	}

	/**
	 * Keeps each payload's type, codec and handler under one T, so the call in register
	 * type-checks even though the list holds them as NetworkMessage<?>.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			// One handler serves both directions, so it also receives messages sent from client to
			// server.
			registrar.playBidirectional(type, codec, handler);
		}
	}
}
