// Stand-in for the game's client player: messages and whether it is alive.
package net.minecraft;

public class class_746 {
	public boolean alive = true;
	/** The last action-bar message. */
	public class_2561 actionBar;

	public void method_7353(class_2561 message, boolean actionBar) {
		System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
		if (actionBar) {
			this.actionBar = message;
		}
	}

	public boolean method_5805() {
		return alive;
	}
}
