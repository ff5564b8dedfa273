/*
 * This is the contract between the home tab and IndexHomePresenter. The presenter reads the
 * search, sign, message, title, pager, tab, category-grid, float-ad and load-state views from here
 * and sets their content and visibility. The child fragment manager of getHostFragment backs the
 * category pager.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dallebex.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The home tab as its presenter sees it: the views it fills.
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getTitleStyle4Base();

    View getNotSignButton();

    LinearLayout getTopBase();

    LinearLayout getSubBase();

    RelativeLayout getCategoryRoot();

    LinearLayout getSearchBorderLayout();

    LinearLayout getMsgBase();

    View getMsgPoint();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    /**
     * The presenter checks this for null and then skips loading, or skips applying an answer that
     * arrives late.
     */
    Activity getHostActivity();

    Fragment getHostFragment();

    LinearLayout getTopBarLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatContent();

    LoadStatusView getLoadStatusView();

    /** Shows or hides the login tip as the stored settings and the login state say. */
    void refreshLoginTip();
}
