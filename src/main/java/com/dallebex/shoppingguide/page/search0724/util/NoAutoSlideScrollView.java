package com.dallebex.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that does not jump to a child taking focus (the rank list, a chip), so the page
 * stays where the user left it.
 */
public class NoAutoSlideScrollView extends ScrollView {

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
