package com.dallebex.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ScrollViewUtil {

    private static final int FADE_DP = 150;

    /**
     * Fades the view's background in as the page scrolls: transparent at the top, opaque once
     * the scroll reaches 150dp. The view's children keep their own alpha.
     */
    public static void changeViewOnScroll(Context context, int t, int oldt, View view) {
        if (context == null || view == null || view.getBackground() == null) {
            return;
        }
        float fadeHeight = FADE_DP * context.getResources().getDisplayMetrics().density;
        float ratio = Math.max(0f, Math.min(1f, t / fadeHeight));
        Drawable background = view.getBackground().mutate();
        background.setAlpha((int) (255 * ratio));
    }
}
