package net.minecraft.network;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Connection: a disconnect is recorded with its reason. */
public class Connection {
	public Component disconnectedWith;

	/**
	 * Only records the reason, while Minecraft's disconnect also closes the channel.
	 */
	public void disconnect(Component reason) {
		disconnectedWith = reason;
	}
}
