package com.dallebex.shoppingguide.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title of a MagicIndicator strip whose colour moves from the normal to the selected colour.
 */
public class ColorTitleView extends ColorTransitionPagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }
}
