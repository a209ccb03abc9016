// Stand-in for the game's input keys: keyboard keys and mouse buttons, their names (key.keyboard.r,
// key.mouse.left, key.mouse.4 ...) and whether a key is down in the window.
package net.minecraft;

import java.util.List;

public final class class_3675 {
	public static final class_306 field_16237 = class_307.KEYBOARD.method_1447(-1);

	private static final List<String> MOUSE_NAMES = List.of("left", "right", "middle");

	private class_3675() {
	}

	public static class_306 method_15981(String name) {
		for (class_307 type : class_307.values()) {
			if (name.startsWith(type.prefix)) {
				return type.method_1447(type.parse(name.substring(type.prefix.length()), name));
			}
		}
		throw new IllegalArgumentException("Unknown key name: " + name);
	}

	public static class_306 method_15985(class_11908 input) {
		return class_307.KEYBOARD.method_1447(input.comp_4795());
	}

	/**
	 * Reads window.keysDown, which Game.key fills, where the game asks GLFW for the key's state
	 * through the window handle.
	 */
	public static boolean method_15987(class_1041 window, int code) {
		return window.keysDown.contains(code);
	}

	public enum class_307 {
		KEYBOARD("key.keyboard."),
		field_1672("key.mouse.");

		private final String prefix;

		class_307(String prefix) {
			this.prefix = prefix;
		}

		public class_306 method_1447(int code) {
			return new class_306(this, code);
		}

		private int parse(String rest, String name) {
			if (this == field_1672 && MOUSE_NAMES.contains(rest)) {
				return MOUSE_NAMES.indexOf(rest);
			}
			if (this == KEYBOARD && rest.matches("[a-z0-9]")) {
				return Character.toUpperCase(rest.charAt(0));
			}
			if (this == KEYBOARD && rest.equals("escape")) {
				return 256;
			}
			if (this == KEYBOARD && rest.equals("unknown")) {
				return -1;
			}
			try {
				return Integer.parseInt(rest) - (this == field_1672 ? 1 : 0);
			} catch (NumberFormatException exception) {
				throw new IllegalArgumentException("Unknown key name: " + name);
			}
		}

		private String name(int code) {
			if (this == field_1672) {
				return code >= 0 && code < MOUSE_NAMES.size() ? MOUSE_NAMES.get(code) : String.valueOf(code + 1);
			}
			if (code >= 'A' && code <= 'Z' || code >= '0' && code <= '9') {
				return String.valueOf((char) Character.toLowerCase(code));
			}
			// Keys other than letters, digits, Escape and unknown are named by their number here,
			// where the game has names such as key.keyboard.space.
			return code == 256 ? "escape" : code == -1 ? "unknown" : String.valueOf(code);
		}
	}

	/** A key: equal by type and code. */
	public record class_306(class_307 type, int code) {
		public class_307 method_1442() {
			return type;
		}

		public int method_1444() {
			return code;
		}

		public String method_1441() {
			return type.prefix + type.name(code);
		}

		public class_2561 method_27445() {
			return class_2561.method_43471(method_1441());
		}
	}
}
