package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation. */
public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		// No character check here, while Minecraft throws on an invalid namespace or path.
		return new ResourceLocation(namespace, path);
	}
}
