// Stand-in for com.google.android.flexbox (Google flexbox-layout, not served here), written from this app's
// calls: the justify value FlexboxLayoutManager takes.
package com.google.android.flexbox;

public interface JustifyContent {

    /** Items are packed at the start of each line. */
    int FLEX_START = 0;
}
