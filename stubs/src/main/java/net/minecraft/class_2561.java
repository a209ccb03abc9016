// Stand-in for the game's text: a translation key and its arguments, shown in the language the stand-in
// game loads (a key it lacks shows as the key).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final Object[] args;

	private class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	public static class_2561 method_43473() {
		return method_43471("");
	}

	@Override
	public String toString() {
		String format = LANGUAGE.getOrDefault(key, key);
		return args.length == 0 ? format : String.format(format, args);
	}
}
