/*
 * Lists what the 9.9 tab's presenter needs from its screen: the host activity and fragment manager
 * for the pager, and the navigation list, pager, tab strip and pull-to-refresh layout it fills. It
 * also lists the loading, success, error and network-error callbacks the presenter reports to.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The 9.9 tab as its presenter sees it: the views it fills and the load-state callbacks.
 */
public interface IIndexNineNewFragment {

    Activity getCurrentActivity();

    FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void onLoading(String tag);

    void onLoadSuccess();

    void onError(Throwable throwable);

    void onNetError();

    void initRetry();
}
