/*
 * Pins where OpAutoClickerConfigData.isBanRisky turns true, probing each mode at its highest safe
 * rate and one above it.
 */
package com.zalrora.opautoclicker.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpAutoClickerConfigDataTest {
    /**
     * A fresh config for each probe, so every other setting stays at its default and nothing
     * carries between calls.
     */
    private static boolean risky(ClickMode mode, int rate) {
        OpAutoClickerConfigData config = new OpAutoClickerConfigData();
        config.setMode(mode);
        config.setClickRate(rate);
        return config.isBanRisky();
    }

    @Test
    void riskStartsAboveTwentyCpsAndTwoCpt() {
        assertFalse(risky(ClickMode.CPS, 20));
        assertTrue(risky(ClickMode.CPS, 21));
        assertFalse(risky(ClickMode.CPT, 2));
        assertTrue(risky(ClickMode.CPT, 3));
    }
}
