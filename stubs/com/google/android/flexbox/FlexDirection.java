// Stand-in for com.google.android.flexbox (Google flexbox-layout, not served here), written from this app's
// calls: the direction value FlexboxLayoutManager takes; this app lays tags out in rows.
package com.google.android.flexbox;

public interface FlexDirection {

    /** Items go left to right. */
    int ROW = 0;
}
