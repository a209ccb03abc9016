// Stand-in for the game window: the GLFW handle (0 without a window), its size and focus, and the keys down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_1041 {
	/**
	 * Fixed here, unlike the resizable game window.
	 */
	public final int width = 854;
	public final int height = 480;
	public final Set<Integer> keysDown = new HashSet<>();
	public boolean focused = true;
	private final long handle;

	public class_1041(long handle) {
		this.handle = handle;
	}

	public long method_4490() {
		return handle;
	}
}
