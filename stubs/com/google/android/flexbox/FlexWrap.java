// Stand-in for com.google.android.flexbox (Google flexbox-layout, not served here), written from this app's
// calls: the wrap value FlexboxLayoutManager takes.
package com.google.android.flexbox;

public interface FlexWrap {

    /** An item that does not fit starts a new line. */
    int WRAP = 1;
}
