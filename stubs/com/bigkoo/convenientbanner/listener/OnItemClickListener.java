// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (saiwu-bigkoo ConvenientBanner, a
// JCenter-era library not served here), written from this app's calls: a tap on banner page `position`.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
