package com.zalrora.opautoclicker.common;

/**
 * Platform-neutral click timing engine.
 */
public final class OpAutoClickerEngine {
    private boolean constantEnabled;
    private boolean clickBindWasPressed;
    private double cpsAccumulator;

    /**
     * Advances the auto-clicker state for one client tick.
     *
     * @param canReadGameplayBinds true when gameplay binds may be read
     * @param clickBindPressed current state of the toggle-click bind
     * @param holdBindPressed current state of the hold-click bind
     * @param canAutoClick true when synthetic clicks are allowed
     * @param mode configured click scheduling mode
     * @param clickRate configured click rate
     * @return tick result containing any toggle change and the click count to issue
     */
    public TickResult tick(
        boolean canReadGameplayBinds,
        boolean clickBindPressed,
        boolean holdBindPressed,
        boolean canAutoClick,
        ClickMode mode,
        int clickRate
    ) {
        boolean toggleChanged = false;
        // Reports the current state even on ticks when no toggle happened.
        boolean toggledEnabled = constantEnabled;
        // Edge-triggered: holding the bind toggles only once, on the first tick it reads as
        // pressed.
        if (canReadGameplayBinds && clickBindPressed && !clickBindWasPressed) {
            constantEnabled = !constantEnabled;
            toggleChanged = true;
            toggledEnabled = constantEnabled;
        }
        // While binds are unreadable the bind is recorded as released, so a key still held when
        // reading resumes toggles on that tick.
        clickBindWasPressed = canReadGameplayBinds && clickBindPressed;

        // The hold bind is not gated by canReadGameplayBinds, only by canAutoClick. Resetting the
        // accumulator stops a leftover fraction from firing an early click on restart.
        if ((!constantEnabled && !holdBindPressed) || !canAutoClick) {
            cpsAccumulator = 0.0;
            return new TickResult(toggleChanged, toggledEnabled, 0);
        }

        return new TickResult(toggleChanged, toggledEnabled, getClicksThisTick(mode, clickRate));
    }

    private int getClicksThisTick(ClickMode mode, int clickRate) {
        if (mode == ClickMode.CPT) {
            // CPT mode bypasses the accumulator and issues the full rate every tick.
            return clickRate;
        }

        // Carry fractional clicks across ticks (20 ticks per second).
        cpsAccumulator += clickRate / 20.0;
        // At rate 30 each tick adds 1.5, giving 1, 2, 1, 2 clicks, which is 30 over 20 ticks. At
        // rate 5 one click fires every fourth tick.
        int clicksThisTick = (int) cpsAccumulator;
        cpsAccumulator -= clicksThisTick;
        return clicksThisTick;
    }

    /**
     * Result of one engine tick.
     *
     * @param toggleChanged true when the bind toggled constant-clicking on this tick
     * @param constantEnabled current constant-clicking state
     * @param clicksThisTick number of clicks the caller should issue now
     */
    public record TickResult(boolean toggleChanged, boolean constantEnabled, int clicksThisTick) {
    }
}
