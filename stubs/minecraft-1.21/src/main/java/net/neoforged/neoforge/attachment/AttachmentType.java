package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.util.ValueIOSerializable;

/** Stand-in for NeoForge's AttachmentType: how to make an attachment's default value. */
public record AttachmentType<T>(Supplier<T> defaultValue) {
	public static <S extends ValueIOSerializable> Builder<S> serializable(Supplier<S> defaultValue) {
		return new Builder<>(defaultValue);
	}

	public record Builder<T>(Supplier<T> defaultValue) {
		/**
		 * Keeps only the default, while NeoForge's type also holds a serializer and copy settings.
		 */
		public AttachmentType<T> build() {
			return new AttachmentType<>(defaultValue);
		}
	}
}
