package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's PacketDistributor: encodes to bytes, decodes for the client, handles there. */
public final class PacketDistributor {
	/**
	 * Unlike NeoForge, nothing crosses a network: the payload is encoded, decoded and handled
	 * immediately on the calling thread, with a clientbound context.
	 */
	public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
		PayloadRegistrar.Registration<T> registration = PayloadRegistrar.get(payload);
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		registration.codec().encode(buffer, payload);
		registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext(PacketFlow.CLIENTBOUND, player.client, player.connection));
	}
}
