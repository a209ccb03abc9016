// Stand-in for the game that a Fabric client runs, doing the loader's part as well: it finds each
// fabric.mod.json on the classpath, loads the mod's language, applies its mixins to the client it creates,
// starts its "client" entrypoints and keeps its "modmenu" ones. main runs it in a GLFW window at 20 ticks
// a second; tests drive it with the same calls and no window.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

public final class Game {
	private static final ClassLoader LOADER = Game.class.getClassLoader();

	public final class_310 client;
	private final List<ModMenuApi> modMenus = new ArrayList<>();
	private int ticks;
	private int attacksShown;
	private int usesShown;

	/** Starts the game in gameDir; window is the GLFW window's handle, or 0 for none. */
	public Game(Path gameDir, long window) throws Exception {
		FabricLoader.getInstance().setGameDir(gameDir);
		ClientTickEvents.END_CLIENT_TICK = new ClientTickEvents.Event();
		loadLanguage("minecraft");
		List<Class<?>> mixins = new ArrayList<>();
		List<String> clientEntrypoints = new ArrayList<>();
		List<String> modMenuEntrypoints = new ArrayList<>();
		for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url);
			String id = mod.get("id").getAsString();
			loadLanguage(id);
			for (String configName : strings(mod, "mixins")) {
				JsonObject config = read(LOADER.getResource(configName));
				// Only each config's client list is applied here; Mixin also applies the common
				// mixins list.
				for (String mixin : strings(config, "client")) {
					mixins.add(Class.forName(config.get("package").getAsString() + "." + mixin));
				}
			}
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			clientEntrypoints.addAll(strings(entrypoints, "client"));
			modMenuEntrypoints.addAll(strings(entrypoints, "modmenu"));
			System.out.println("Loaded mod " + id);
		}
		client = createClient(mixins, new class_1041(window));
		for (String name : clientEntrypoints) {
			((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		for (String name : modMenuEntrypoints) {
			modMenus.add((ModMenuApi) Class.forName(name).getDeclaredConstructor().newInstance());
		}
	}

	/** A key goes down or up. An open screen gets each press; Escape in game opens Mod Menu's config screen. */
	public void key(int key, boolean down) {
		if (!down) {
			client.method_22683().keysDown.remove(key);
			return;
		}
		client.method_22683().keysDown.add(key);
		if (client.field_1755 != null) {
			client.field_1755.method_25404(new class_11908(key));
		} else if (key == GLFW.GLFW_KEY_ESCAPE && !modMenus.isEmpty()) {
			// Escape in game opens the first Mod Menu config screen here, with no parent; the game
			// itself opens its pause menu.
			client.method_1507(modMenus.get(0).getModConfigScreenFactory().create(null));
		} else {
			return;
		}
		showScreen();
	}

	/** A mouse button press at x, y in window pixels: an open screen gets it. */
	public void mouse(int button, double x, double y) {
		if (client.field_1755 != null) {
			client.field_1755.method_25402(new class_11909(x, y, button), false);
			showScreen();
		}
	}

	public void tick() {
		client.tick();
		if (++ticks % 20 == 0 && (client.attacks != attacksShown || client.uses != usesShown)) {
			System.out.println("attacks: " + (client.attacks - attacksShown) + ", uses: " + (client.uses - usesShown));
			attacksShown = client.attacks;
			usesShown = client.uses;
		}
	}

	private void showScreen() {
		class_437 screen = client.field_1755;
		System.out.println(screen == null ? "In game" : "Screen " + screen.getClass().getSimpleName() + ":");
		if (screen != null) {
			screen.method_25394(new class_332(), 0, 0, 0.0F);
		}
	}

	/**
	 * A subclass of the client that implements each mixin interface: an @Accessor sets the field it
	 * names, an @Invoker calls the method it names. A name the client lacks fails here.
	 */
	private static class_310 createClient(List<Class<?>> mixins, class_1041 window) throws Exception {
		Map<String, InvocationHandler> handlers = new HashMap<>();
		for (Class<?> mixin : mixins) {
			for (Method method : mixin.getDeclaredMethods()) {
				Accessor accessor = method.getAnnotation(Accessor.class);
				Invoker invoker = method.getAnnotation(Invoker.class);
				if (accessor != null) {
					Field field = class_310.class.getDeclaredField(accessor.value());
					field.setAccessible(true);
					// Each accessor acts as a setter here, whereas in Mixin an accessor without
					// parameters reads the field.
					handlers.put(method.getName(), (proxy, called, args) -> {
						field.set(proxy, args[0]);
						return null;
					});
				} else if (invoker != null) {
					Method target = class_310.class.getDeclaredMethod(invoker.value(), method.getParameterTypes());
					target.setAccessible(true);
					handlers.put(method.getName(), (proxy, called, args) -> target.invoke(proxy, args));
				}
			}
		}
		return new ByteBuddy().subclass(class_310.class).implement(mixins)
				.method(ElementMatchers.isAbstract())
				.intercept(InvocationHandlerAdapter.of((proxy, method, args) -> handlers.get(method.getName()).invoke(proxy, method, args)))
				.make().load(LOADER).getLoaded()
				.getConstructor(class_1041.class).newInstance(window);
	}

	private static void loadLanguage(String modId) throws IOException {
		URL url = LOADER.getResource("assets/" + modId + "/lang/en_us.json");
		if (url != null) {
			read(url).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
		}
	}

	private static JsonObject read(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static List<String> strings(JsonObject object, String key) {
		List<String> strings = new ArrayList<>();
		if (object != null && object.has(key)) {
			object.getAsJsonArray(key).forEach(element -> strings.add(element.getAsString()));
		}
		return strings;
	}

	/** Runs the game in a window until it closes: java standin.Game [--gameDir DIR] */
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "");
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start: no display?");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		long window = GLFW.glfwCreateWindow(854, 480, "Stand-in game", 0L, 0L);
		Game game = new Game(gameDir, window);
		class_1041 gameWindow = game.client.method_22683();
		gameWindow.focused = GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_FOCUSED) == GLFW.GLFW_TRUE;
		GLFW.glfwSetWindowFocusCallback(window, (handle, focused) -> gameWindow.focused = focused);
		GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
			if (action != GLFW.GLFW_REPEAT) {
				game.key(key, action == GLFW.GLFW_PRESS);
			}
		});
		GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> {
			if (action == GLFW.GLFW_PRESS) {
				double[] x = new double[1];
				double[] y = new double[1];
				GLFW.glfwGetCursorPos(handle, x, y);
				game.mouse(button, x[0], y[0]);
			}
		});
		System.out.println("Game started: Escape opens the mod's settings; close the window to quit.");
		long nextTick = System.nanoTime();
		while (!GLFW.glfwWindowShouldClose(window)) {
			GLFW.glfwWaitEventsTimeout(Math.max(0L, nextTick - System.nanoTime()) / 1e9);
			if (System.nanoTime() >= nextTick) {
				game.tick();
				nextTick += 50_000_000L;
			}
		}
		GLFW.glfwTerminate();
	}
}
