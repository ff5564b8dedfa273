/*
 * Turns server color strings into color ints, falling back to transparent on bad input, and wraps
 * a color int as a ColorStateList for tint APIs.
 */
package com.dallebex.shoppingguide.util.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * "#RRGGBB" or "#AARRGGBB"; an empty or malformed value gives transparent.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            // Trimming first lets a value such as " #FF0000 " parse instead of falling back to
            // transparent.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
