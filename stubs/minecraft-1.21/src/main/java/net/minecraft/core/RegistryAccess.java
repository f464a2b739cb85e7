package net.minecraft.core;

/** Stand-in for Minecraft's RegistryAccess; nothing here looks a registry up. */
public interface RegistryAccess {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
