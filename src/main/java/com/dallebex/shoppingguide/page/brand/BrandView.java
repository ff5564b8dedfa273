package com.dallebex.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.dallebex.shoppingguide.base.BaseFgActivity;
import com.dallebex.shoppingguide.page.list.view.BaseListView;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The brand page as its presenter fills it: title, top image, category tabs and their pager.
 */
public interface BrandView extends BaseListView {

    void closeActivity();

    BaseFgActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
