package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer, joined to its client's player by a connection. */
public class ServerPlayer extends Player {
	public final Player client = new Player();
	/**
	 * Minecraft types this field as its game packet listener, not Connection.
	 */
	public final Connection connection = new Connection();
}
