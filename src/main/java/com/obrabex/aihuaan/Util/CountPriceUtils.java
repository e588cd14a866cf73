package com.obrabex.aihuaan.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that 0.1 + 0.2 is 0.3 and 12.5 × 2 + 3 × 1 is 28.0. Prices and
 * counts come as text; a discount is added as a negative amount ("-" + coupon).
 */
public class CountPriceUtils {

    /** price1 + price2, e.g. ("30.5", "-10") gives 20.5. */
    public static Double addPriceDouble(String price1, String price2) {
        return new BigDecimal(price1.trim()).add(new BigDecimal(price2.trim())).doubleValue();
    }

    public static Double add(Double value1, Double value2) {
        return new BigDecimal(Double.toString(value1)).add(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    /** price × count. */
    public static Double multPriceDouble(String price, String count) {
        return new BigDecimal(price.trim()).multiply(new BigDecimal(count.trim())).doubleValue();
    }

    /** price × count with two decimals, e.g. ("12.5", "3") gives "37.50". */
    public static String multPrice(String price, String count) {
        return new BigDecimal(price.trim()).multiply(new BigDecimal(count.trim()))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals, rounded half up: 28.0 gives "28.00". */
    public static String format2Scale(Double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
