package com.zalrora.opautoclicker.common;

/**
 * Mouse button used by the auto-clicker.
 */
public enum ClickButton {
    /** Left mouse button. */
    LEFT,
    /** Right mouse button. */
    RIGHT
}
