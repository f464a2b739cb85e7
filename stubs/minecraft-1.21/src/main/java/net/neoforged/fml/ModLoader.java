package net.neoforged.fml;

import java.lang.reflect.Method;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stand-in for NeoForge's mod loading: constructs the mod with its bus, joins subscribers' listeners
 * to the mod bus or the game bus, and fires registration, common setup and payload registration.
 */
public class ModLoader {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final IEventBus gameBus = BusBuilder.builder().build();

	@SuppressWarnings("unchecked")
	public ModLoader(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
		// Needs a public constructor taking IEventBus alone, while NeoForge also accepts other
		// parameters such as the mod container.
		modClass.getConstructor(IEventBus.class).newInstance(modBus);
		for (Class<?> subscriber : subscribers) {
			for (Method method : subscriber.getMethods()) {
				if (method.isAnnotationPresent(SubscribeEvent.class)) {
					Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
					(IModBusEvent.class.isAssignableFrom(type) ? modBus : gameBus).addListener(type, event -> {
						try {
							method.invoke(null, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					});
				}
			}
		}
		// Each event is posted once, in this order, while NeoForge posts RegisterEvent once per
		// registry.
		modBus.post(new RegisterEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
	}
}
