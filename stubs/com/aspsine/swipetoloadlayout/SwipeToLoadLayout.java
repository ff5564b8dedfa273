// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (Aspsine SwipeToLoadLayout, served only by
// JitPack), written from this app's calls: pull-to-refresh around one child, the list with id swipe_target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Built on the support SwipeRefreshLayout: pulling the child (the swipe_target list) down shows the
 * spinner and runs the OnRefreshListener given to setOnRefreshListener; setRefreshing(false) and
 * isRefreshing() are the inherited ones.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Allows or stops the pull-down gesture. */
    public void setRefreshEnabled(boolean enable) {
        setEnabled(enable);
    }

    /**
     * This stand-in has no pull-up footer (the lists here load more through their adapters), so
     * there is nothing to switch on or off.
     */
    public void setLoadMoreEnabled(boolean enable) {
    }
}
