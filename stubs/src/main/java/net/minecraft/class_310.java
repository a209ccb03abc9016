// Stand-in for the game client: the open screen, the player and world, attack and use-item with their
// cooldowns, the window and its focus. The stand-in game makes a subclass of it that carries the mixins.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	public class_437 field_1755;
	public class_746 field_1724 = new class_746();
	public class_638 field_1687 = new class_638();
	/** Attacks and item uses that landed, counted for the stand-in game. */
	public int attacks;
	public int uses;
	private int field_1771;
	private int field_1752;
	private final class_1041 window;

	public class_310(class_1041 window) {
		this.window = window;
	}

	private boolean method_1536() {
		if (field_1771 > 0) {
			return false;
		}
		attacks++;
		field_1771 = 10;
		return true;
	}

	private void method_1583() {
		uses++;
		field_1752 = 4;
	}

	public boolean method_1569() {
		return window.focused;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.init(this, window.width, window.height);
		}
	}

	/** One client tick: the cooldowns run down, then END_CLIENT_TICK fires. */
	public void tick() {
		if (field_1771 > 0) {
			field_1771--;
		}
		if (field_1752 > 0) {
			field_1752--;
		}
		ClientTickEvents.END_CLIENT_TICK.fire(this);
	}
}
