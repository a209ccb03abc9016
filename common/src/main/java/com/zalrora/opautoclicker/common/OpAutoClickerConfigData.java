package com.zalrora.opautoclicker.common;

import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.CPS_WARNING_THRESHOLD;
import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.CPT_WARNING_THRESHOLD;
import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.DEFAULT_CLICK_BIND;
import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.DEFAULT_HOLD_BIND;
import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.MAX_CLICK_RATE;
import static com.zalrora.opautoclicker.common.OpAutoClickerConstants.MIN_CLICK_RATE;

/**
 * Persisted user settings for the mod.
 */
public final class OpAutoClickerConfigData {
    private ClickMode mode = ClickMode.CPS;
    private ClickButton button = ClickButton.LEFT;
    /**
     * The default of 20 equals CPS_WARNING_THRESHOLD, and the risk check is strictly greater-than,
     * so a fresh config in CPS mode is not flagged as risky.
     */
    private int clickRate = 20;
    private String clickBind = DEFAULT_CLICK_BIND;
    private String holdBind = DEFAULT_HOLD_BIND;

    /**
     * Returns the current scheduling mode.
     *
     * @return click mode
     */
    public ClickMode getMode() {
        return mode;
    }

    /**
     * Sets the current scheduling mode and applies a safe default if disk data is malformed.
     *
     * @param mode click mode to use
     */
    public void setMode(ClickMode mode) {
        this.mode = mode == null ? ClickMode.CPS : mode;
    }

    /**
     * Returns the mouse button used by auto-clicking.
     *
     * @return click button
     */
    public ClickButton getButton() {
        return button;
    }

    /**
     * Sets the mouse button used by auto-clicking and falls back to left click for invalid data.
     *
     * @param button click button to use
     */
    public void setButton(ClickButton button) {
        this.button = button == null ? ClickButton.LEFT : button;
    }

    /**
     * Returns the clamped click rate.
     *
     * @return clicks per second or clicks per tick depending on mode
     */
    public int getClickRate() {
        // Clamps again on read because Gson fills fields by reflection without calling the
        // setters, so an out-of-range value from JSON stays bounded even before normalize runs.
        return clampClickRate(clickRate);
    }

    /**
     * Sets the click rate, clamping to the supported range.
     *
     * @param clickRate requested click rate
     */
    public void setClickRate(int clickRate) {
        this.clickRate = clampClickRate(clickRate);
    }

    /**
     * Returns the configured toggle bind key.
     *
     * @return key name for the click bind
     */
    public String getClickBind() {
        return clickBind;
    }

    /**
     * Sets the configured toggle bind key and replaces invalid blank data with the default.
     *
     * @param clickBind key name for the click bind
     */
    public void setClickBind(String clickBind) {
        this.clickBind = normalizeBind(clickBind, DEFAULT_CLICK_BIND);
    }

    /**
     * Returns the configured hold-to-click bind key.
     *
     * @return key name for the hold bind
     */
    public String getHoldBind() {
        return holdBind;
    }

    /**
     * Sets the configured hold-to-click bind key and replaces invalid blank data with the default.
     *
     * @param holdBind key name for the hold bind
     */
    public void setHoldBind(String holdBind) {
        this.holdBind = normalizeBind(holdBind, DEFAULT_HOLD_BIND);
    }

    /**
     * Returns whether the selected rate is above the local risk warning threshold.
     *
     * @return true when clicking should be treated as ban-risk capable
     */
    public boolean isBanRisky() {
        // Strict comparison: CPS is risky from 21 upward, and CPT from 3 per tick, which is 60
        // clicks per second at 20 ticks per second.
        return mode == ClickMode.CPS
            ? getClickRate() > CPS_WARNING_THRESHOLD
            : getClickRate() > CPT_WARNING_THRESHOLD;
    }

    /**
     * Restores all fields to valid values after JSON loading or defensive mutation.
     */
    public void normalize() {
        // Each setter reapplies its fallback, so nulls left by JSON loading become CPS, LEFT and
        // the default binds, and the stored rate becomes clamped.
        setMode(mode);
        setButton(button);
        setClickRate(clickRate);
        setClickBind(clickBind);
        setHoldBind(holdBind);
    }

    /**
     * Clamps a raw click rate to the supported range.
     *
     * @param clickRate raw click rate
     * @return bounded click rate
     */
    public static int clampClickRate(int clickRate) {
        // Both modes share the range 1 to 200. For example, 0 becomes 1 and 500 becomes 200.
        return Math.max(MIN_CLICK_RATE, Math.min(MAX_CLICK_RATE, clickRate));
    }

    private static String normalizeBind(String bind, String fallback) {
        // Blank includes whitespace-only strings. Any other string is kept as given, with no check
        // that it names a real key.
        return bind == null || bind.isBlank() ? fallback : bind;
    }
}
