/*
 * Lists what a half-price goods list screen hands out on top of BaseListView: its recycler view,
 * swipe-to-load container and layout manager, the floating counter and back-to-top views, the
 * round bean with its display text and stat path, and the host Activity.
 */
package com.dallebex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dallebex.shoppingguide.model.RushBuyRoundBean;
import com.dallebex.shoppingguide.page.list.view.BaseListView;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * In HalfFareNewGoodsListFragment the five floating-button getters own no views; they return the
 * static views held by HalfFareNewActivity, which can be null.
 */
public interface HalfFareGoodsListView extends BaseListView {

    /**
     * 获取 RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取 SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取 LayoutManager
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取 FloatBtnLayout
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取 NumLayout
     */
    LinearLayout getNumLayout();

    /**
     * 获取 CurrentNumView
     */
    TextView getCurrentNumView();

    /**
     * 获取 TotalNumView
     */
    TextView getTotalNumView();

    /**
     * 获取 ToTopLayout
     */
    LinearLayout getToTopLayout();

    /**
     * 获取 RoundBean
     */
    RushBuyRoundBean getRoundBean();

    /**
     * 获取 RoundShow
     */
    String getRoundShow();

    /**
     * 获取 StatArgs
     */
    String getStatArgs();

    /**
     * 获取 HostActivity 界面实例
     */
    Activity getHostActivity();

}
