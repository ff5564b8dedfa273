package com.dallebex.shoppingguide.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under the selected tab title of a MagicIndicator strip.
 */
public class LineIndicatorView extends LinePagerIndicator {

    public LineIndicatorView(Context context) {
        super(context);
    }
}
