package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;

/** Stand-in for Minecraft 1.21's RegistryFriendlyByteBuf: bytes written, then read back in order. */
public class RegistryFriendlyByteBuf {
	private final ByteBuffer written = ByteBuffer.allocate(1 << 16);
	private ByteBuffer reader;

	public void writeNbt(CompoundTag tag) {
		tag.write(written);
	}

	public CompoundTag readNbt() {
		if (reader == null) {
			// The view is fixed at the first read, so bytes written later are never read back.
			reader = written.duplicate().flip();
		}
		return CompoundTag.read(reader);
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.EMPTY;
	}
}
