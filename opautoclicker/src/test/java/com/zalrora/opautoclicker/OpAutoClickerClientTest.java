/*
 * Runs the mod's client through standin.Game, which reads the config from a JUnit temporary game
 * folder, registers the mod's tick listener and counts the attacks and item uses that land. Tests
 * press keys with game.key and advance with game.tick. They then read the action-bar text, those
 * counts and OpAutoClickerClient.getConfig, which reflects the last game started.
 */
package com.zalrora.opautoclicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_R;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_X;

import com.zalrora.opautoclicker.common.ClickButton;
import com.zalrora.opautoclicker.common.ClickMode;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The client's jobs, through the stand-in game that loads the mod. */
class OpAutoClickerClientTest {
	@TempDir
	Path gameDir;

	/**
	 * With null no config file is written, so the game starts on defaults. Each call builds a new
	 * Game, whose constructor replaces the tick listeners of earlier games.
	 */
	private Game start(String configJson) throws Exception {
		if (configJson != null) {
			Files.createDirectories(gameDir.resolve("config"));
			Files.writeString(gameDir.resolve("config/opautoclicker.json"), configJson);
		}
		// 0L runs the game without a GLFW window.
		return new Game(gameDir, 0L);
	}

	private static void ticks(Game game, int count) {
		for (int tick = 0; tick < count; tick++) {
			game.tick();
		}
	}

	private static void assertDefaults() {
		OpAutoClickerConfig config = OpAutoClickerClient.getConfig();
		assertEquals(ClickMode.CPS, config.getMode());
		assertEquals(20, config.getClickRate());
		assertEquals(ClickButton.LEFT, config.getButton());
		assertEquals("key.keyboard.r", config.getClickBindKey().method_1441());
		assertEquals("key.keyboard.g", config.getHoldBindKey().method_1441());
	}

	@Test
	void startReadsTheConfigFileOrGivesTheDefaults() throws Exception {
		start(null);
		assertDefaults();
		start("{\"mode\": \"CPT\", \"button\": \"RIGHT\", \"clickRate\": 3, \"clickBind\": \"key.keyboard.x\", \"holdBind\": \"key.mouse.4\"}");
		OpAutoClickerConfig config = OpAutoClickerClient.getConfig();
		assertEquals(ClickMode.CPT, config.getMode());
		assertEquals(ClickButton.RIGHT, config.getButton());
		assertEquals(3, config.getClickRate());
		assertEquals(GLFW_KEY_X, config.getClickBindKey().method_1444());
		assertEquals("key.mouse.4", config.getHoldBindKey().method_1441());
		start("{ broken");
		assertDefaults();
	}

	@Test
	void toggleBindSwitchesConstantClickingOnAndOff() throws Exception {
		Game game = start(null);
		game.key(GLFW_KEY_R, true);
		ticks(game, 2);
		game.key(GLFW_KEY_R, false);
		// The message appears after the first pressed tick. Holding R for a second tick must not
		// toggle clicking back off.
		assertEquals("Auto-clicker enabled", game.client.field_1724.actionBar.toString());
		ticks(game, 18);
		// Two ticks with R down plus 18 more, each giving one click at 20 CPS, make 20 attacks.
		assertEquals(20, game.client.attacks);

		game.key(GLFW_KEY_R, true);
		ticks(game, 5);
		assertEquals("Auto-clicker disabled", game.client.field_1724.actionBar.toString());
		// Pressing R again switches clicking off on that same tick, so these five ticks add no
		// attacks.
		assertEquals(20, game.client.attacks);
	}

	@Test
	void holdBindClicksWhileDown() throws Exception {
		Game game = start(null);
		game.key(GLFW_KEY_G, true);
		ticks(game, 3);
		game.key(GLFW_KEY_G, false);
		ticks(game, 3);
		// Only the three ticks with G down attack.
		assertEquals(3, game.client.attacks);
	}

	@Test
	void everyClickOfATickLandsAtTheConfiguredRateAndButton() throws Exception {
		Game game = start("{\"clickRate\": 30}");
		game.key(GLFW_KEY_G, true);
		ticks(game, 20);
		// 30 CPS over twenty held ticks gives 30 attacks, so the ticks that carry two clicks must
		// land both.
		assertEquals(30, game.client.attacks);

		game = start("{\"mode\": \"CPT\", \"button\": \"RIGHT\", \"clickRate\": 3}");
		game.key(GLFW_KEY_G, true);
		ticks(game, 2);
		// CPT 3 on the right button gives 3 uses a tick, 6 over two ticks, and no attacks.
		assertEquals(6, game.client.uses);
		assertEquals(0, game.client.attacks);
	}

	@Test
	void clicksOnlyInGame() throws Exception {
		Game game = start(null);
		class_310 client = game.client;
		class_746 player = client.field_1724;
		game.key(GLFW_KEY_G, true);
		// Escape opens the config screen, so this first tick runs with a screen open.
		game.key(GLFW_KEY_ESCAPE, true);
		game.tick();
		// Each tick that follows breaks one other condition: window unfocused, player dead, no
		// player, no world. Each condition is put back before the next one is broken.
		client.field_1755 = null;
		client.method_22683().focused = false;
		game.tick();
		client.method_22683().focused = true;
		player.alive = false;
		game.tick();
		player.alive = true;
		client.field_1724 = null;
		game.tick();
		client.field_1724 = player;
		class_638 world = client.field_1687;
		client.field_1687 = null;
		game.tick();
		assertEquals(0, client.attacks);
		client.field_1687 = world;
		game.tick();
		// With every condition met again, the held G gives one attack.
		assertEquals(1, client.attacks);
	}

	@Test
	void aBindTheGameCannotReadFallsBackToTheDefault() throws Exception {
		// An unparsable clickBind falls back to key.keyboard.r, so pressing R still toggles
		// clicking on.
		Game game = start("{\"clickBind\": \"key.keyboard.nonsense\"}");
		game.key(GLFW_KEY_R, true);
		game.tick();
		assertEquals(1, game.client.attacks);
	}
}
