// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (Aspsine SwipeToLoadLayout, served only by
// JitPack), written from this app's calls: void onRefresh(), run when the user pulls the list down.
package com.aspsine.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Extends the support listener so that SwipeToLoadLayout (a SwipeRefreshLayout) takes it as it is,
 * lambdas and method references included.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
