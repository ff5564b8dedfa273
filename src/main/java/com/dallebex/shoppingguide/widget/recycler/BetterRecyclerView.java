/*
 * Records where each gesture starts. On later move events it declines to intercept when the drag
 * is past the touch slop and more sideways than vertical, and the layout manager cannot scroll
 * horizontally. Every other event goes to RecyclerView's own interception.
 */
package com.dallebex.shoppingguide.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that keeps a mostly-sideways drag for its parent (e.g. a ViewPager or a
 * horizontal scroller around it) instead of taking it as a vertical scroll.
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the system's minimum travel in pixels before a move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // With a slop of 24, a move 40 px right and 10 px down returns false; 40 right and 50
            // down falls through to the superclass.
            if (getLayoutManager() != null && !getLayoutManager().canScrollHorizontally()
                    && dx > touchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
