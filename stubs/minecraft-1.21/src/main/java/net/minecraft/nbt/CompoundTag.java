package net.minecraft.nbt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stand-in for Minecraft's CompoundTag, as value output and input; doubles alone go to bytes. */
public class CompoundTag implements ValueOutput, ValueInput {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	@Override
	public void putDouble(String key, double value) {
		tags.put(key, value);
	}

	@Override
	public double getDoubleOr(String key, double defaultValue) {
		// Only a stored Double counts, while Minecraft's getDoubleOr also converts other numeric
		// tags.
		return tags.get(key) instanceof Double value ? value : defaultValue;
	}

	public void put(String key, CompoundTag tag) {
		tags.put(key, tag);
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/**
	 * Writes a count, then each name's UTF-8 length, its bytes and a double, not Minecraft's NBT
	 * encoding.
	 */
	public void write(ByteBuffer output) {
		output.putInt(tags.size());
		tags.forEach((key, value) -> {
			byte[] name = key.getBytes(StandardCharsets.UTF_8);
			output.putInt(name.length).put(name).putDouble((Double) value);
		});
	}

	public static CompoundTag read(ByteBuffer input) {
		CompoundTag tag = new CompoundTag();
		for (int size = input.getInt(); size > 0; size--) {
			byte[] name = new byte[input.getInt()];
			input.get(name);
			tag.putDouble(new String(name, StandardCharsets.UTF_8), input.getDouble());
		}
		return tag;
	}
}
