/*
 * Drives OpAutoClickerEngine.tick once per game tick and reads the TickResult. The toggle bind
 * flips constant clicking only on its first pressed tick. The hold bind clicks only while it is
 * held. CPS carries fractional clicks from tick to tick, and CPT gives the whole rate every tick.
 * Each test keeps one engine, so toggle and carry state pass from call to call, and the order of
 * the calls is part of each test.
 */
package com.zalrora.opautoclicker.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpAutoClickerEngineTest {
    private final OpAutoClickerEngine engine = new OpAutoClickerEngine();

    /**
     * Fixes tick's first argument at true and returns only the click count.
     */
    private int clicks(boolean clickBind, boolean holdBind, boolean canAutoClick, ClickMode mode, int rate) {
        return engine.tick(true, clickBind, holdBind, canAutoClick, mode, rate).clicksThisTick();
    }

    @Test
    void toggleChangesOnlyOnTheBindsFirstPressedTick() {
        OpAutoClickerEngine.TickResult first = engine.tick(true, true, false, true, ClickMode.CPS, 20);
        assertTrue(first.toggleChanged() && first.constantEnabled());
        assertFalse(engine.tick(true, true, false, true, ClickMode.CPS, 20).toggleChanged());
        // Both binds are released, but constant clicking is now on, so 20 CPS gives one click this
        // tick.
        assertEquals(1, clicks(false, false, true, ClickMode.CPS, 20));
        OpAutoClickerEngine.TickResult off = engine.tick(true, true, false, true, ClickMode.CPS, 20);
        assertTrue(off.toggleChanged());
        assertFalse(off.constantEnabled());
        assertEquals(0, off.clicksThisTick());
    }

    @Test
    void holdBindClicksOnlyWhileHeld() {
        assertEquals(1, clicks(false, true, true, ClickMode.CPS, 20));
        assertEquals(0, clicks(false, false, true, ClickMode.CPS, 20));
    }

    @Test
    void cpsCarriesFractionsAcrossTicksAndCptGivesTheRateEachTick() {
        int total = 0;
        for (int tick = 0; tick < 20; tick++) {
            // 30 CPS is 1.5 clicks a tick, so twenty ticks reach 30 only if each leftover half
            // carries into the next tick.
            total += clicks(false, true, true, ClickMode.CPS, 30);
        }
        assertEquals(30, total);
        assertEquals(3, clicks(false, true, true, ClickMode.CPT, 3));
    }

    @Test
    void noClicksAndNoCarryWhileClickingIsNotAllowed() {
        // 10 CPS is half a click a tick, so the first tick only builds carry.
        assertEquals(0, clicks(false, true, true, ClickMode.CPS, 10));
        assertEquals(0, clicks(false, true, false, ClickMode.CPS, 10));
        // The half click carried from the first tick was dropped, so this tick still gives none.
        assertEquals(0, clicks(false, true, true, ClickMode.CPS, 10));
        assertEquals(1, clicks(false, true, true, ClickMode.CPS, 10));
    }
}
