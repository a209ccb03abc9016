/*
 * Opens the mod's settings screen with Escape in standin.Game. Widgets are found by the start of
 * their label text and pressed with a mouse click at their centre. Labels show what the screen
 * displays. OpAutoClickerConfig.load reads what Done saved to config/opautoclicker.json in the
 * temporary game folder. Later ticks check that the client uses the new values. A fresh Game
 * before each test starts with no config file, so defaults apply unless a test writes the file
 * first.
 */
package com.zalrora.opautoclicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_UNKNOWN;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_X;

import com.zalrora.opautoclicker.common.ClickButton;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Widget;
import net.minecraft.class_332;
import net.minecraft.class_410;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The settings screen, opened with Escape in the stand-in game and driven by clicks and keys. */
class OpAutoClickerConfigScreenTest {
	@TempDir
	Path gameDir;

	private Game game;
	private Path configFile;

	@BeforeEach
	void startTheGame() throws Exception {
		configFile = gameDir.resolve("config/opautoclicker.json");
		game = new Game(gameDir, 0L);
	}

	private List<String> labels() {
		return game.client.field_1755.children.stream().map(widget -> widget.label.toString()).toList();
	}

	private Widget widget(String labelStart) {
		// Takes the first child whose label starts with labelStart, and throws if none does. A
		// prefix such as "Mode" must therefore pick out one widget.
		return game.client.field_1755.children.stream().filter(widget -> widget.label.toString().startsWith(labelStart)).findFirst().orElseThrow();
	}

	private void click(String labelStart) {
		Widget widget = widget(labelStart);
		// Button 0 at the widget's centre, which the screen hands to the first child that contains
		// the point.
		game.mouse(0, widget.x + widget.width / 2.0, widget.y + widget.height / 2.0);
	}

	private List<Object> savedValues() throws Exception {
		OpAutoClickerConfig saved = OpAutoClickerConfig.load();
		return List.of(saved.getMode().name(), saved.getButton().name(), saved.getClickRate());
	}

	@Test
	void openingShowsTheSavedSettings() throws Exception {
		Files.createDirectories(configFile.getParent());
		Files.writeString(configFile, "{\"mode\": \"CPT\", \"button\": \"RIGHT\", \"clickRate\": 2, \"clickBind\": \"key.keyboard.x\", \"holdBind\": \"key.mouse.4\"}");
		// A new Game, so the file just written is read at start instead of the defaults the game
		// from startTheGame loaded.
		game = new Game(gameDir, 0L);
		game.key(GLFW_KEY_ESCAPE, true);
		assertEquals(List.of("Mode: Clicks per tick", "Clicks per tick: 2", "Click button: Right", "Toggle bind: key.keyboard.x",
				"Hold bind: key.mouse.4", "Done", "Cancel"), labels());
		class_332 context = new class_332();
		game.client.field_1755.method_25394(context, 0, 0, 0.0F);
		// Only the title reaches the context's text list; widget labels are checked through
		// labels().
		assertEquals(List.of("Duch-auto-clicker Settings"), context.texts);
	}

	@Test
	void editsAreSavedOnDoneAndUsedOnTheNextTick() throws Exception {
		game.key(GLFW_KEY_ESCAPE, true);
		click("Mode");
		// Switching to CPT keeps the rate at 20 and relabels the slider.
		assertEquals(List.of("Mode: Clicks per tick", "Clicks per tick: 20"), labels().subList(0, 2));
		Widget slider = widget("Clicks per tick");
		// A press 5 pixels in lands near the slider's left end, which sets the CPT rate to 2.
		game.mouse(0, slider.x + 5, slider.y + 1);
		click("Click button");
		assertEquals(List.of("Mode: Clicks per tick", "Clicks per tick: 2", "Click button: Right"), labels().subList(0, 3));
		click("Done");

		assertNull(game.client.field_1755);
		// Done closes the screen and writes the file, read back here as mode, button and rate.
		assertEquals(List.of("CPT", "RIGHT", 2), savedValues());
		game.key(GLFW_KEY_G, true);
		game.tick();
		// The very next tick clicks at CPT 2 with the right button, so Done also updated the live
		// config.
		assertEquals(2, game.client.uses);
	}

	@Test
	void bindingTakesTheNextKeyOrMouseButtonAndEscapeUnbinds() throws Exception {
		game.key(GLFW_KEY_ESCAPE, true);
		click("Hold bind");
		// Index 4 is the hold-bind button, now waiting for the next input.
		assertEquals("> Press a key or mouse button <", labels().get(4));
		// Mouse button 3 is named key.mouse.4 because mouse names count from 1.
		game.mouse(3, 0, 0);
		assertEquals("Hold bind: key.mouse.4", labels().get(4));
		click("Hold bind");
		// Escape while waiting unbinds the key, giving key.keyboard.unknown, instead of closing
		// the screen.
		game.key(GLFW_KEY_ESCAPE, true);
		click("Toggle bind");
		game.key(GLFW_KEY_X, true);
		game.key(GLFW_KEY_X, false);
		assertEquals(List.of("Toggle bind: key.keyboard.x", "Hold bind: key.keyboard.unknown"), labels().subList(3, 5));
		click("Done");

		// The unbound hold bind has code -1 and must not click even when that code is down.
		game.key(GLFW_KEY_UNKNOWN, true);
		game.tick();
		assertEquals(0, game.client.attacks);
		game.key(GLFW_KEY_X, true);
		game.tick();
		assertEquals(1, game.client.attacks);
	}

	@Test
	void aRiskyRateAsksBeforeSaving() throws Exception {
		game.key(GLFW_KEY_ESCAPE, true);
		// A press at the CPS slider's centre sets the rate to 101, which counts as risky.
		click("Clicks per second");
		click("Done");
		// Done on a risky rate opens the class_410 confirm screen instead of saving.
		assertInstanceOf(class_410.class, game.client.field_1755);
		click("Back");
		// Back returns to the settings with the edit kept and nothing written yet.
		assertEquals("Clicks per second: 101", labels().get(1));
		assertFalse(Files.exists(configFile));
		click("Done");
		click("Save anyway");
		assertNull(game.client.field_1755);
		assertEquals(List.of("CPS", "LEFT", 101), savedValues());
	}

	@Test
	void cancelAndEscapeLeaveTheConfigAsItWas() throws Exception {
		// -1 only marks the Cancel pass; the second pass closes with Escape.
		for (int closeKey : new int[] {-1, GLFW_KEY_ESCAPE}) {
			game.key(GLFW_KEY_ESCAPE, true);
			click("Click button");
			if (closeKey == GLFW_KEY_ESCAPE) {
				game.key(GLFW_KEY_ESCAPE, true);
			} else {
				click("Cancel");
			}
			assertNull(game.client.field_1755);
			assertEquals(ClickButton.LEFT, OpAutoClickerClient.getConfig().getButton());
		}
		// Neither pass wrote a file.
		assertFalse(Files.exists(configFile));
	}
}
