package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * A price or amount as text; empty or malformed text counts as 0.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops trailing zeros: "12.50" -> "12.5", "10.00" -> "10".
     */
    public static String formatPrice(String value) {
        return new BigDecimal(toDouble(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
