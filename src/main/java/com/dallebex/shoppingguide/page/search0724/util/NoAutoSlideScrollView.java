package com.dallebex.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A scroll view that does not jump to a child taking focus (the rank list, a chip), so the page
 * stays where the user left it. NestedScrollView measures its child unbounded, so the rank list
 * inside lays out all its rows.
 */
public class NoAutoSlideScrollView extends NestedScrollView {

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
