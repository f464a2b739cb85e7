package net.neoforged.neoforge.registries;

/** Stand-in for NeoForge's registry keys. */
public final class NeoForgeRegistries {
	public static final class Keys {
		/**
		 * NeoForge's key is a registry ResourceKey, not a String.
		 */
		public static final String ATTACHMENT_TYPES = "neoforge:attachment_types";
	}
}
