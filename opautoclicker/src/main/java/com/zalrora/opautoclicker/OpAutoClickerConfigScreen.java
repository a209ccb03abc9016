/*
 * Lets the player edit mode, click button, click rate and both key binds on a screen that works on
 * pending copies taken from the live config when the screen is built. Buttons change only these
 * pending fields and their own labels. Cancel returns to the parent and drops the edits, while
 * Done saves them through OpAutoClickerClient.updateConfig, first asking on a warning screen when
 * the rate is above the mode's threshold. While a bind button is armed, bindingTarget routes the
 * next key press or mouse click into that bind instead of the normal widget handling.
 */
package com.zalrora.opautoclicker;

import com.zalrora.opautoclicker.common.ClickButton;
import com.zalrora.opautoclicker.common.ClickMode;

import java.util.Locale;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class OpAutoClickerConfigScreen extends class_437 {
	private final class_437 parent;
	private ClickMode pendingMode;
	private ClickButton pendingButton;
	private int pendingClickRate;
	private class_3675.class_306 pendingClickBind;
	private class_3675.class_306 pendingHoldBind;
	/**
	 * Non-null only between pressing a bind button and the next key or mouse input; both input
	 * handlers and both bind labels branch on it.
	 */
	private BindingTarget bindingTarget;
	private class_4185 modeButton;
	private class_4185 clickButtonButton;
	private class_4185 clickBindButton;
	private class_4185 holdBindButton;
	private ClickRateSlider clickRateSlider;

	public OpAutoClickerConfigScreen(class_437 parent) {
		super(class_2561.method_43471("screen.opautoclicker.config"));
		this.parent = parent;

		OpAutoClickerConfig config = OpAutoClickerClient.getConfig();
		pendingMode = config.getMode();
		pendingButton = config.getButton();
		pendingClickRate = config.getClickRate();
		pendingClickBind = config.getClickBindKey();
		pendingHoldBind = config.getHoldBindKey();
	}

	@Override
	protected void method_25426() {
		// Every row is 200 wide and centered on half of field_22789; rows sit at top plus 24, 52,
		// 78, 104 and 130, and Done and Cancel share the row at top plus 166 as two 98-wide halves
		// with a 4-pixel gap.
		int centerX = field_22789 / 2;
		int top = field_22790 / 4 - 18;

		modeButton = method_37063(class_4185.method_46430(getModeButtonText(), button -> {
			// Switching mode keeps the same numeric rate; only the slider's label and the
			// threshold used by isPendingBanRisky change.
			pendingMode = pendingMode == ClickMode.CPS ? ClickMode.CPT : ClickMode.CPS;
			modeButton.method_25355(getModeButtonText());
			clickRateSlider.setMode(pendingMode);
		}).method_46434(centerX - 100, top + 24, 200, 20).method_46431());

		// The listener keeps pendingClickRate in step with the slider, so Done saves the rate the
		// slider shows.
		clickRateSlider = method_37063(new ClickRateSlider(
				centerX - 100,
				top + 52,
				200,
				20,
				pendingMode,
				pendingClickRate,
				value -> pendingClickRate = value
		));

		clickButtonButton = method_37063(class_4185.method_46430(getClickButtonButtonText(), button -> {
			pendingButton = pendingButton == ClickButton.LEFT ? ClickButton.RIGHT : ClickButton.LEFT;
			clickButtonButton.method_25355(getClickButtonButtonText());
		}).method_46434(centerX - 100, top + 78, 200, 20).method_46431());

		clickBindButton = method_37063(class_4185.method_46430(getClickBindButtonText(), button -> {
			startBinding(BindingTarget.CLICK);
		}).method_46434(centerX - 100, top + 104, 200, 20).method_46431());

		holdBindButton = method_37063(class_4185.method_46430(getHoldBindButtonText(), button -> {
			startBinding(BindingTarget.HOLD);
		}).method_46434(centerX - 100, top + 130, 200, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> saveOrWarn())
				.method_46434(centerX - 100, top + 166, 98, 20)
				.method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
				.method_46434(centerX + 2, top + 166, 98, 20)
				.method_46431());
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// While binding, every key press is consumed and ends binding, so it never reaches the
		// other widgets.
		if (bindingTarget != null) {
			// Escape clears the bind instead of assigning it.
			setPendingBind(input.comp_4795() == GLFW.GLFW_KEY_ESCAPE ? class_3675.field_16237 : class_3675.method_15985(input));
			return true;
		}

		return super.method_25404(input);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// The click that armed binding was handled while bindingTarget was still null, so the
		// button of the next click becomes the bind.
		if (bindingTarget != null) {
			setPendingBind(class_3675.class_307.field_1672.method_1447(click.method_74245()));
			return true;
		}

		return super.method_25402(click, doubled);
	}

	@Override
	public void method_25419() {
		// Both Cancel and a finished save end here, returning to the parent screen given at
		// construction.
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFFFF);
	}

	private void saveOrWarn() {
		// Over-threshold rates open a confirmation screen; confirming saves, and going back shows
		// this same instance again, so the pending edits survive.
		if (isPendingBanRisky() && field_22787 != null) {
			field_22787.method_1507(new class_410(
					confirmed -> {
						if (confirmed) {
							saveAndClose();
						} else if (field_22787 != null) {
							field_22787.method_1507(this);
						}
					},
					class_2561.method_43471("text.opautoclicker.warning_title"),
					class_2561.method_43471("text.opautoclicker.warning_body"),
					class_2561.method_43471("button.opautoclicker.save_anyway"),
					class_2561.method_43471("gui.back")
			));
			return;
		}

		saveAndClose();
	}

	private void saveAndClose() {
		// A new config is filled rather than the live one, so the live object changes only through
		// updateConfig, which also writes it to disk.
		OpAutoClickerConfig updatedConfig = new OpAutoClickerConfig();
		updatedConfig.setMode(pendingMode);
		updatedConfig.setButton(pendingButton);
		updatedConfig.setClickRate(pendingClickRate);
		updatedConfig.setClickBindKey(pendingClickBind);
		updatedConfig.setHoldBindKey(pendingHoldBind);
		OpAutoClickerClient.updateConfig(updatedConfig);
		method_25419();
	}

	private boolean isPendingBanRisky() {
		// Thresholds are exclusive: a rate equal to the threshold saves without a warning.
		return pendingMode == ClickMode.CPS
				? pendingClickRate > OpAutoClickerConfig.CPS_WARNING_THRESHOLD
				: pendingClickRate > OpAutoClickerConfig.CPT_WARNING_THRESHOLD;
	}

	private void startBinding(BindingTarget bindingTarget) {
		this.bindingTarget = bindingTarget;
		refreshBindButtonMessages();
	}

	/**
	 * If bindingTarget is null nothing is stored, but binding still ends and the labels refresh.
	 */
	private void setPendingBind(class_3675.class_306 key) {
		if (bindingTarget == BindingTarget.CLICK) {
			pendingClickBind = key;
		} else if (bindingTarget == BindingTarget.HOLD) {
			pendingHoldBind = key;
		}

		bindingTarget = null;
		refreshBindButtonMessages();
	}

	private void refreshBindButtonMessages() {
		clickBindButton.method_25355(getClickBindButtonText());
		holdBindButton.method_25355(getHoldBindButtonText());
	}

	private class_2561 getModeButtonText() {
		return class_2561.method_43469("text.opautoclicker.mode", class_2561.method_43471("text.opautoclicker.mode." + pendingMode.name().toLowerCase(Locale.ROOT)));
	}

	private class_2561 getClickBindButtonText() {
		// An armed button shows the binding prompt instead of its current key.
		if (bindingTarget == BindingTarget.CLICK) {
			return class_2561.method_43471("text.opautoclicker.binding");
		}

		return class_2561.method_43469("text.opautoclicker.click_bind", pendingClickBind.method_27445());
	}

	private class_2561 getClickButtonButtonText() {
		return class_2561.method_43469(
				"text.opautoclicker.click_button",
				class_2561.method_43471("text.opautoclicker.click_button." + pendingButton.name().toLowerCase(Locale.ROOT))
		);
	}

	private class_2561 getHoldBindButtonText() {
		if (bindingTarget == BindingTarget.HOLD) {
			return class_2561.method_43471("text.opautoclicker.binding");
		}

		return class_2561.method_43469("text.opautoclicker.hold_bind", pendingHoldBind.method_27445());
	}

	@Environment(EnvType.CLIENT)
	private enum BindingTarget {
		CLICK,
		HOLD
	}

	@Environment(EnvType.CLIENT)
	private static final class ClickRateSlider extends class_357 {
		private final IntConsumer changeListener;
		private ClickMode mode;
		private int clickRate;

		private ClickRateSlider(int x, int y, int width, int height, ClickMode mode, int initialValue, IntConsumer changeListener) {
			super(x, y, width, height, class_2561.method_43473(), toSliderValue(initialValue));
			this.changeListener = changeListener;
			this.mode = mode;
			this.clickRate = initialValue;
			method_25346();
		}

		@Override
		protected void method_25346() {
			String translationKey = mode == ClickMode.CPS
					? "text.opautoclicker.clicks_per_second"
					: "text.opautoclicker.clicks_per_tick";
			method_25355(class_2561.method_43469(translationKey, clickRate));
		}

		@Override
		protected void method_25344() {
			// field_22753 is turned into a whole rate before it is stored and passed on, so the
			// label and the listener see the same rounded number.
			clickRate = sliderValueToClickRate(field_22753);
			changeListener.accept(clickRate);
			method_25346();
		}

		private void setMode(ClickMode mode) {
			this.mode = mode;
			method_25346();
		}

		/**
		 * A linear map from rate to position; for a range of 1 to 21, a rate of 6 gives (6 - 1) /
		 * 20 = 0.25.
		 */
		private static double toSliderValue(int clickRate) {
			return (double) (clickRate - OpAutoClickerConfig.MIN_CLICK_RATE)
					/ (OpAutoClickerConfig.MAX_CLICK_RATE - OpAutoClickerConfig.MIN_CLICK_RATE);
		}

		/**
		 * The inverse of toSliderValue, rounded and clamped; with the same 1 to 21 range, 0.25
		 * gives round(1 + 0.25 × 20) = 6, and any position outside 0 to 1 is held to the range
		 * ends.
		 */
		private static int sliderValueToClickRate(double sliderValue) {
			return Math.max(
					OpAutoClickerConfig.MIN_CLICK_RATE,
					Math.min(OpAutoClickerConfig.MAX_CLICK_RATE,
							(int) Math.round(OpAutoClickerConfig.MIN_CLICK_RATE
									+ sliderValue * (OpAutoClickerConfig.MAX_CLICK_RATE - OpAutoClickerConfig.MIN_CLICK_RATE)))
			);
		}
	}
}
