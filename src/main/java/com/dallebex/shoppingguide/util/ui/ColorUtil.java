package com.dallebex.shoppingguide.util.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * "#RRGGBB" or "#AARRGGBB"; an empty or malformed value gives 0 (transparent).
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
