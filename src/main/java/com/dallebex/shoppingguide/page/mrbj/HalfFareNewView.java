package com.dallebex.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.dallebex.shoppingguide.base.BaseFgActivity;
import com.dallebex.shoppingguide.page.list.view.BaseListView;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The half price page as its presenter sees it: the host, its intent, the tab strip and the pager.
 */
public interface HalfFareNewView extends BaseListView {

    void finishActivity();

    BaseFgActivity getHostActivity();

    Intent getIntentData();

    RelativeLayout getTabContainer();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
