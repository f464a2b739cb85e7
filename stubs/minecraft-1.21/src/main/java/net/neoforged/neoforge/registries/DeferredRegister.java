package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge's DeferredRegister: its holders fill when the mod bus fires registration. */
public class DeferredRegister<T> {
	private final String namespace;
	private final List<DeferredHolder<?>> holders = new ArrayList<>();

	private DeferredRegister(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * The registry argument is ignored, unlike NeoForge, which uses it to choose the target
	 * registry.
	 */
	public static <T> DeferredRegister<T> create(String registry, String namespace) {
		return new DeferredRegister<>(namespace);
	}

	public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
		DeferredHolder<I> holder = new DeferredHolder<>(namespace + ":" + name, factory, new AtomicReference<>());
		holders.add(holder);
		return holder;
	}

	public void register(IEventBus bus) {
		// Every RegisterEvent fills all holders, calling each factory again, rather than once for
		// a single matching registry.
		bus.addListener(RegisterEvent.class, event -> holders.forEach(DeferredHolder::fill));
	}

	/** Empty (null) until registration; its string is its registered name. */
	private record DeferredHolder<I>(String name, Supplier<I> factory, AtomicReference<I> value) implements Supplier<I> {
		private void fill() {
			value.set(factory.get());
		}

		@Override
		public I get() {
			// Gives null before filling, unlike NeoForge's DeferredHolder, which throws when
			// unbound.
			return value.get();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
