package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/** Stand-in for a player with NeoForge's data attachments, made on first use from what was loaded. */
public class Player {
	private final Map<String, Object> attachments = new HashMap<>();
	private CompoundTag loaded = new CompoundTag();

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		// Keyed by the supplier's toString, and the saved value is read only on the first get,
		// while NeoForge restores attachments when the holder loads.
		return (T) attachments.computeIfAbsent(type.toString(), name -> {
			T value = type.get().defaultValue().get();
			if (value instanceof ValueIOSerializable serializable) {
				serializable.deserialize(loaded.getCompoundOrEmpty(name));
			}
			return value;
		});
	}

	public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
		attachments.put(type.toString(), value);
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.EMPTY;
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		attachments.forEach((name, value) -> {
			if (value instanceof ValueIOSerializable serializable) {
				CompoundTag saved = new CompoundTag();
				serializable.serialize(saved);
				tag.put(name, saved);
			}
		});
		return tag;
	}

	public void load(CompoundTag tag) {
		attachments.clear();
		loaded = tag;
	}
}
