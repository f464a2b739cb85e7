package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft 1.21's EntityRenderState. */
public class EntityRenderState {
	/**
	 * The only field kept of Minecraft's many render state fields.
	 */
	public float boundingBoxWidth;
}
