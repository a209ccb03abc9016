/*
 * Wraps OpAutoClickerConfigData with the client's key type. The data holds binds as
 * translation-key strings, and this class turns them into key objects on read and back into
 * strings on write. Loading and saving go through OpAutoClickerConfigStore at opautoclicker.json
 * in the Fabric config directory, with errors sent to the client logger. The rate limits and
 * warning thresholds are re-exported from OpAutoClickerConstants so client code can read them
 * here.
 */
package com.zalrora.opautoclicker;

import com.zalrora.opautoclicker.common.ClickButton;
import com.zalrora.opautoclicker.common.ClickMode;
import com.zalrora.opautoclicker.common.OpAutoClickerConfigData;
import com.zalrora.opautoclicker.common.OpAutoClickerConfigStore;
import com.zalrora.opautoclicker.common.OpAutoClickerConstants;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class OpAutoClickerConfig {
	public static final int MIN_CLICK_RATE = OpAutoClickerConstants.MIN_CLICK_RATE;
	public static final int MAX_CLICK_RATE = OpAutoClickerConstants.MAX_CLICK_RATE;
	public static final int CPS_WARNING_THRESHOLD = OpAutoClickerConstants.CPS_WARNING_THRESHOLD;
	public static final int CPT_WARNING_THRESHOLD = OpAutoClickerConstants.CPT_WARNING_THRESHOLD;

	/**
	 * The defaults are the R and G keyboard keys; they are used when a stored bind fails to parse
	 * or a null key is set.
	 */
	private static final class_3675.class_306 DEFAULT_CLICK_BIND = class_3675.method_15981("key.keyboard.r");
	private static final class_3675.class_306 DEFAULT_HOLD_BIND = class_3675.method_15981("key.keyboard.g");

	private final OpAutoClickerConfigData data;

	/**
	 * A fresh config starts from OpAutoClickerConfigData's own defaults; the config screen builds
	 * one and sets every field before saving.
	 */
	public OpAutoClickerConfig() {
		this(new OpAutoClickerConfigData());
	}

	private OpAutoClickerConfig(OpAutoClickerConfigData data) {
		this.data = data;
	}

	public ClickMode getMode() {
		return data.getMode();
	}

	public void setMode(ClickMode mode) {
		data.setMode(mode);
	}

	public ClickButton getButton() {
		return data.getButton();
	}

	public void setButton(ClickButton button) {
		data.setButton(button);
	}

	public int getClickRate() {
		return data.getClickRate();
	}

	public void setClickRate(int clickRate) {
		data.setClickRate(clickRate);
	}

	public class_3675.class_306 getClickBindKey() {
		return parseKey(data.getClickBind(), DEFAULT_CLICK_BIND);
	}

	public void setClickBindKey(class_3675.class_306 clickBind) {
		data.setClickBind(keyToTranslationKey(clickBind, DEFAULT_CLICK_BIND));
	}

	public class_3675.class_306 getHoldBindKey() {
		return parseKey(data.getHoldBind(), DEFAULT_HOLD_BIND);
	}

	public void setHoldBindKey(class_3675.class_306 holdBind) {
		data.setHoldBind(keyToTranslationKey(holdBind, DEFAULT_HOLD_BIND));
	}

	public boolean isBanRisky() {
		return data.isBanRisky();
	}

	public static OpAutoClickerConfig load() {
		return new OpAutoClickerConfig(OpAutoClickerConfigStore.load(configPath(), OpAutoClickerClient.LOGGER::error));
	}

	public void save() {
		OpAutoClickerConfigStore.save(configPath(), data, OpAutoClickerClient.LOGGER::error);
	}

	private static Path configPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(OpAutoClickerClient.MOD_ID + ".json");
	}

	/**
	 * An unknown translation key makes method_15981 throw IllegalArgumentException. That is logged
	 * as a warning and the default is returned, so a bad file still yields a usable bind, while
	 * the stored string itself stays unchanged.
	 */
	private static class_3675.class_306 parseKey(String translationKey, class_3675.class_306 fallback) {
		try {
			return class_3675.method_15981(translationKey);
		} catch (IllegalArgumentException exception) {
			OpAutoClickerClient.LOGGER.warn("Invalid key bind '{}', falling back to {}", translationKey, fallback.method_1441());
			return fallback;
		}
	}

	/**
	 * Null becomes the default bind, so the data never receives a null key string from here.
	 */
	private static String keyToTranslationKey(class_3675.class_306 key, class_3675.class_306 fallback) {
		return (key == null ? fallback : key).method_1441();
	}
}
