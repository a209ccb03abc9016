/*
 * Drives the auto clicker once per client tick: it reads the two bound keys and the game state,
 * passes them with the saved mode and rate to OpAutoClickerEngine, then fires as many clicks as
 * the engine returns through the mixin invoker, zeroing the matching cooldown around each one. The
 * config sits in a static field that onInitializeClient sets and updateConfig replaces, so the
 * tick handler always reads the latest saved settings. getConfig returns null until
 * onInitializeClient has run.
 */
package com.zalrora.opautoclicker;

import com.zalrora.opautoclicker.common.ClickButton;
import com.zalrora.opautoclicker.common.OpAutoClickerEngine;
import com.zalrora.opautoclicker.mixin.MinecraftClientAccessor;
import com.zalrora.opautoclicker.mixin.MinecraftClientInvoker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class OpAutoClickerClient implements ClientModInitializer {
	public static final String MOD_ID = "opautoclicker";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static OpAutoClickerConfig config;

	private final OpAutoClickerEngine engine = new OpAutoClickerEngine();

	@Override
	public void onInitializeClient() {
		// The config must be loaded before the tick handler is registered, because onEndClientTick
		// dereferences config on every tick.
		config = OpAutoClickerConfig.load();
		ClientTickEvents.END_CLIENT_TICK.register(this::onEndClientTick);
	}

	private void onEndClientTick(class_310 client) {
		// Keys are sampled only when field_1755 is null; otherwise both key flags reach the engine
		// as false, so a key held while field_1755 is set never counts as pressed.
		boolean inGame = client.field_1755 == null;
		OpAutoClickerEngine.TickResult tickResult = engine.tick(
				inGame,
				inGame && isBoundKeyPressed(client, config.getClickBindKey()),
				inGame && isBoundKeyPressed(client, config.getHoldBindKey()),
				canAutoClick(client),
				config.getMode(),
				config.getClickRate()
		);

		// The message is sent only on the tick the toggle flips, and only if field_1724 exists;
		// constantEnabled picks the enabled or disabled text.
		if (tickResult.toggleChanged() && client.field_1724 != null) {
			client.field_1724.method_7353(class_2561.method_43471(
					tickResult.constantEnabled()
							? "text.opautoclicker.enabled"
							: "text.opautoclicker.disabled"
			), true);
		}

		MinecraftClientInvoker invoker = (MinecraftClientInvoker) client;
		MinecraftClientAccessor accessor = (MinecraftClientAccessor) client;

		// clicksThisTick may be above one, so several clicks can fire in a single tick; a zero or
		// negative count fires none.
		for (int clickIndex = 0; clickIndex < tickResult.clicksThisTick(); clickIndex++) {
			if (config.getButton() == ClickButton.RIGHT) {
				// Reset the vanilla cooldown before and after each click.
				accessor.opAutoClicker$setItemUseCooldown(0);
				invoker.opAutoClicker$invokeDoItemUse();
				accessor.opAutoClicker$setItemUseCooldown(0);
			} else {
				accessor.opAutoClicker$setAttackCooldown(0);
				invoker.opAutoClicker$invokeDoAttack();
				accessor.opAutoClicker$setAttackCooldown(0);
			}
		}
	}

	/**
	 * Passed to the engine apart from the key flags; all five conditions must hold.
	 */
	private boolean canAutoClick(class_310 client) {
		return client.field_1724 != null
				&& client.field_1687 != null
				&& client.field_1755 == null
				&& client.field_1724.method_5805()
				&& client.method_1569();
	}

	private boolean isBoundKeyPressed(class_310 client, class_3675.class_306 key) {
		// A cleared bind (field_16237) never counts as pressed, so an unbound key cannot start
		// clicking.
		if (key.equals(class_3675.field_16237)) {
			return false;
		}

		// Keys whose type is class_307.field_1672 are read as mouse buttons straight from GLFW
		// using the window handle; every other key goes through method_15987.
		if (key.method_1442() == class_3675.class_307.field_1672) {
			return GLFW.glfwGetMouseButton(client.method_22683().method_4490(), key.method_1444()) == GLFW.GLFW_PRESS;
		}

		return class_3675.method_15987(client.method_22683(), key.method_1444());
	}

	public static OpAutoClickerConfig getConfig() {
		return config;
	}

	/**
	 * Swaps the live config in before the next tick and writes it to disk at once, with save
	 * errors passed to the logger.
	 */
	public static void updateConfig(OpAutoClickerConfig updatedConfig) {
		config = updatedConfig;
		config.save();
	}
}
