package com.zalrora.opautoclicker.common;

/**
 * Click scheduling mode.
 */
public enum ClickMode {
    /** Clicks per second. */
    CPS,
    /** Clicks per client tick. */
    CPT
}
