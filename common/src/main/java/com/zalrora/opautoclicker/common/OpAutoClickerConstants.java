package com.zalrora.opautoclicker.common;

/**
 * Shared constants for OpAutoClicker.
 */
public final class OpAutoClickerConstants {
    /** Mod identifier. */
    public static final String MOD_ID = "opautoclicker";

    /** Human-facing mod name. */
    public static final String MOD_NAME = "Duch-auto-clicker";

    /** Config file name. */
    public static final String CONFIG_FILE_NAME = "opautoclicker.json";

    /** Lowest configurable click rate. */
    public static final int MIN_CLICK_RATE = 1;

    /** Highest configurable click rate. */
    public static final int MAX_CLICK_RATE = 200;

    /** CPS value above which clicking is treated as ban-risky. */
    public static final int CPS_WARNING_THRESHOLD = 20;

    /** CPT value above which clicking is treated as ban-risky. */
    public static final int CPT_WARNING_THRESHOLD = 2;

    /** Default bind used to enable or disable constant clicking. */
    public static final String DEFAULT_CLICK_BIND = "key.keyboard.r";

    /** Default bind used to hold-click while pressed. */
    public static final String DEFAULT_HOLD_BIND = "key.keyboard.g";

    /**
     * Holds static values only, so it cannot be instantiated. MIN_CLICK_RATE and MAX_CLICK_RATE
     * apply in both modes, so CPT mode can issue up to 200 clicks in one tick.
     */
    private OpAutoClickerConstants() {
    }
}
