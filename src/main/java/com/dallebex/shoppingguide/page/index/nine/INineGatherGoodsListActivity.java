/*
 * Lists what the gather goods page's presenter needs: the activity and its intent, whose
 * "intent_tag" extra names the list, and the disposables its calls join. It also lists the goods
 * list, refresh layout and float-button views it fills, and the load-state callbacks it reports
 * to.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The 9.9 gather goods list as its presenter sees it.
 */
public interface INineGatherGoodsListActivity {

    Activity getCurrentActivity();

    /**
     * The presenter's loader adds every page call it makes to this container.
     */
    CompositeDisposable getDisposables();

    RecyclerView getGoodsRecyclerView();

    Intent getPageIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    void onLoading(String tag);

    void onLoadSuccess();

    void onError(Throwable throwable);

    void onNetError();

    void initRetry();
}
