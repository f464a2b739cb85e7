package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's IPayloadContext; work runs at once, and a failure completes the future. */
public record IPayloadContext(PacketFlow flow, Player player, Connection connection) {
	/**
	 * NeoForge queues this work for the main thread, whereas this stub runs it on the calling
	 * thread.
	 */
	public CompletableFuture<Void> enqueueWork(Runnable work) {
		return CompletableFuture.runAsync(work, Runnable::run);
	}
}
