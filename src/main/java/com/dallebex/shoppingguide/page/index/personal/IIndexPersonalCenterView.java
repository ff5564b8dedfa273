/*
 * Lists the personal centre widgets its presenter fills and wires: the header with avatar, login
 * label and sign-in area, and the points and monthly estimate texts. It also covers the activity
 * banner, the tool sections with their grids, and the skeleton shown before the config loads.
 */
package com.dallebex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.widget.MyGridView;
import com.dallebex.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The personal centre tab as its presenter sees it: the widgets it fills.
 */
public interface IIndexPersonalCenterView {

    /**
     * The presenter skips refreshData when this returns null.
     */
    Activity getHostActivity();

    Fragment getFragment();

    NotifyingScrollView getScrollView();

    /**
     * The presenter treats null here as the page's views being gone and drops any answers that
     * arrive then.
     */
    ImageView getUserLogo();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthText();

    TextView getEstimateThisMonthText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRootLayout();

    /**
     * Must contain the HotProxyAreaView with id hot_proxy_area_tk_tools, which the presenter looks
     * up inside it.
     */
    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();

    void onAttachView();
}
