/*
 * Checks that the price helpers add, multiply and round prices, given as strings or doubles, in
 * exact decimal. The tolerance is zero, so any binary rounding error fails.
 */
package com.obrabex.aihuaan.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CountPriceUtilsTest {

    @Test
    public void sumsAndDiscountsAreExactDecimals() {
        // Plain double addition of 0.1 and 0.2 gives 0.30000000000000004, so the exact 0.3 shows
        // the sum is taken in decimal.
        assertEquals(0.3, CountPriceUtils.addPriceDouble("0.1", "0.2"), 0);
        assertEquals(20.4, CountPriceUtils.addPriceDouble("30.5", "-10.1"), 0);
        assertEquals(0.3, CountPriceUtils.add(0.1, 0.2), 0);
    }

    @Test
    public void productsAreExactAndShownInCents() {
        assertEquals(59.7, CountPriceUtils.multPriceDouble("19.9", "3"), 0);
        assertEquals("37.50", CountPriceUtils.multPrice("12.5", "3"));
        assertEquals("28.00", CountPriceUtils.format2Scale(CountPriceUtils.add(25.0, 3.0)));
        // The double nearest 1.005 lies just below it, so "1.01" needs rounding half up from its
        // shortest decimal form.
        assertEquals("1.01", CountPriceUtils.format2Scale(1.005));
    }
}
