package com.dallebex.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dallebex.shoppingguide.page.list.view.BaseListView;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * A brand category tab as its presenter fills it: the page's arguments, its brand strip and goods list.
 */
public interface BrandListView extends BaseListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getPageParam1();

    String getPageParam2();

    String getPageStatParam();

    ImageView getImgBrandBac();

    RecyclerView getRecyclerBrandBac();

    SwipeToLoadLayout getSwipeToLoadLayout();

    String getPageUrl();
}
