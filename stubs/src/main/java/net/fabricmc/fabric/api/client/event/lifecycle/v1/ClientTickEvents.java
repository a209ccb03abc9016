// Stand-in for Fabric API's client tick events: the stand-in game fires END_CLIENT_TICK after each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
	/** Made anew by each stand-in game at its start, so that listeners of an earlier game are gone. */
	public static Event END_CLIENT_TICK = new Event();

	private ClientTickEvents() {
	}

	public interface EndTick {
		void onEndTick(class_310 client);
	}

	public static final class Event {
		private final List<EndTick> listeners = new ArrayList<>();

		public void register(EndTick listener) {
			listeners.add(listener);
		}

		public void fire(class_310 client) {
			listeners.forEach(listener -> listener.onEndTick(client));
		}
	}
}
