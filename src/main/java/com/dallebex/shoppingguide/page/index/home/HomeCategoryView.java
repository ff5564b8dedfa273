/*
 * This is the contract between a home category page and HomeCategoryPresenter. The page hands out
 * its list, layout manager, swipe layout, order bar and float-button views. The presenter calls
 * back through it to switch among the skeleton, content, error and empty states.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dallebex.shoppingguide.widget.GoodsListOrderByView;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * A home category page as its presenter sees it: the goods grid, its states and the home tab's
 * shared float buttons.
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageId();

    String getPageName();

    String getStatParam();

    View getSnapTopLine();

    View getSnapBottomLine();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    /**
     * The presenter shows this on a first load that is not a pull to refresh.
     */
    void showSkeleton(String loadMsg);

    void hideLoading();

    void showError(Throwable e);

    /**
     * Called when page 1 comes back with no goods.
     */
    void showNoData();

    void initRetryListener();
}
