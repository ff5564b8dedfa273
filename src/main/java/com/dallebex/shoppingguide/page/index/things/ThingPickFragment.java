/*
 * Shows the child categories of one parent category as swipeable pages under a scrolling tab
 * strip, with a grid panel for jumping straight to a child. newInstance packs the parent id, name,
 * route and child list into the argument bundle. initView reads them back, builds the tab titles
 * and a pager adapter that creates one ThingPickSubFragment per child, and ties pager and tabs
 * together through a page change listener. The tabs, pager, grid panel and event tracking all read
 * the same categories list, which stays null until initView runs.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.util.ExposureReporter;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventParams;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Properties;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {
    /**
     * Null until initIndicatorAndPager reads the arguments. The tab adapter, pager adapter and
     * grid panel all index into this one list, so a tab index, page index and grid position name
     * the same child.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories;
    String parentId ;
    String name;
    /**
     * Event name for the page on screen, built as name + "_" + child name; with name "Home" and
     * first child "Kitchen" it reads "Home_Kitchen".
     */
    private String pageKey;
    /**
     * The route from the arguments with "/" and the parent name added, e.g. "index" and "Toys"
     * give "index/Toys".
     */
    private String biRoute;
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;
    // 吸底曝光
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;

    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Click handler bound by the ViewBinder for the arrow; it opens the same grid panel as the
     * listener set in initView.
     */
    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    /**
     * The list goes under Constants.KEY_CATEGORY_LIST and the strings go under the literal keys
     * that initIndicatorAndPager reads back, so both places must use the same keys.
     */
    public static ThingPickFragment newInstance(String parentId, String name, String biRoute, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(Constants.KEY_CATEGORY_LIST, categories);
        args.putString("parentId", parentId);
        args.putString("name", name);
        args.putString("biRoute", biRoute);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(View view) {
        // setOnClickListener replaces whatever listener the arrow had, including the one the
        // ViewBinder attached if binding ran earlier; both end in showCategoryPopup.
        img_arrow.setOnClickListener(v -> showCategoryPopup());
        initIndicatorAndPager();
    }

    /**
     * Reads the arguments, tracks the first page, then builds the tabs, the pager and the listener
     * that keeps them in step. With no arguments or a null list it builds nothing, leaving the tab
     * strip and pager empty.
     */
    private void initIndicatorAndPager() {
        Bundle args = getArguments();
        if (args != null) {
            categories = args.getParcelableArrayList(Constants.KEY_CATEGORY_LIST);
            parentId = args.getString("parentId");
            name = args.getString("name");
            // If the bundle has no "biRoute" entry, string concatenation turns the null into the
            // text "null" at the front of the route.
            biRoute = args.getString("biRoute") + "/" + name;
        }
        if (categories != null) {
            if (categories.size() > 0) {
                // ViewPager reports only page changes and the listener is added later, so the
                // first page never fires onPageSelected. Its events are sent here instead: once
                // for the parent name and once for the first child's key.
                trackCategoryClick(name);
                pageKey = name + "_" + categories.get(0).getName();
                trackCategoryClick(pageKey);
            }
            // The grid arrow stays visible only above six children: 6 children hide it, 7 leave it
            // shown.
            if (categories.size() <= 6) {
                img_arrow.setVisibility(View.GONE);
            }
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return categories.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(categories.get(index).getName());
                    simplePagerTitleView.setTextSize(13);
                    // A tapped title moves the pager; the indicator then follows through the page
                    // change listener below.
                    simplePagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_WRAP_CONTENT sizes the underline to the title text. The two
                    // interpolators move its ends at different speeds while it slides between
                    // tabs.
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8.0));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // The limit equals the child count, so a page is kept alive once created instead of
            // being torn down when swiped away; with 8 children, up to 8 pages on each side stay
            // attached.
            viewpager.setOffscreenPageLimit(categories.size());
            // The adapter builds each page's own key (name_child) in getItem.
            viewpager.setAdapter(new ThingPagerAdapter(
                    getChildFragmentManager(), parentId, categories, pageKey, biRoute, name));
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                    if (null == categories || categories.isEmpty()) {
                        return;
                    }
                    // E.g. name "Home" and a selected page holding "Baby" give "Home_Baby", which
                    // is both stored and sent.
                    pageKey = name + "_" + categories.get(position).getName();
                    trackCategoryClick(pageKey);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the fragment, only the list reference and strings passed
     * in. FragmentPagerAdapter calls getItem only for a position whose fragment the child
     * FragmentManager does not already hold, so pages already created keep the values they were
     * built with.
     */
    private static class ThingPagerAdapter extends FragmentPagerAdapter {

        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children;
        String parentId;
        String pageKey;
        String biRoute;
        String name;

        public ThingPagerAdapter(FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children, String pageKey, String biRoute, String name) {
            super(fm);
            this.children = children;
            this.parentId = parentId;
            this.pageKey = pageKey;
            this.biRoute = biRoute;
            this.name = name;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the child's key the same way onPageSelected does. With name "Home", biRoute
            // "index/Home" and child "Kitchen", the page gets key "Home_Kitchen" and route
            // "index/Home/Home_Kitchen", so the parent name appears twice in the route.
            return ThingPickSubFragment.newInstance(parentId, name + "_" + children.get(position).getName(), biRoute + "/" + name + "_" + children.get(position).getName(), children.get(position));
        }

        @Override
        public int getCount() {
            return children.size();
        }

    }

    /**
     * Opens the grid panel over the pager, or only shows a toast when there are no children, which
     * is also the case before initView has filled the list. Each call builds a fresh adapter and a
     * four-column layout manager, so 10 children lay out as 3 rows.
     */
    private void showCategoryPopup() {
        if (categories == null || categories.size() == 0) {
            ToastUtils.showShort("暂无筛选数据");
            return;
        }
        user_pop_choice_things_category.setVisibility(View.VISIBLE);
        GridAdapter gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(gridAdapter);
        // The grid position is used directly as the page index, which works because grid and pager
        // show the same list in the same order.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            user_pop_choice_things_category.setVisibility(View.GONE);
            viewpager.setCurrentItem(position);
        });
    }

    /**
     * 设置吸底控件是否显示
     */
    public void setFloatButtonsVisible(int scrollState) {
        // Hands the scroll state and the count and back-to-top layouts to ExposureReporter; the
        // fragment itself keeps no float-button state.
        ExposureReporter.setFloatBtnVisible(scrollState, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * 设置吸底布局显示的商品数量
     */
    public void updateFloatButtons(int position, int threshold, RecyclerView recyclerView) {
        // The float buttons are always set to their idle state afterwards, whatever threshold was.
        ExposureReporter.updateFloatBtn(
                position, "0", threshold, relativeFloatBtn,
                tvFloatBtnNumCurrent, tvFloatBtnNumTotal,
                linearFloatBtnToTop, recyclerView);
        ExposureReporter.setFloatBtnVisible(RecyclerView.SCROLL_STATE_IDLE, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * Non-static, so each instance holds the fragment. BaseQuickAdapter calls convert for each
     * cell, and convert only delegates to bindItem, which puts the child's name into the cell's
     * R.id.name text view.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            helper.setText(R.id.name, item.getName());
        }
    }

    private void trackCategoryClick(String category) {
        // Null or empty names are never sent. Nothing is sent either while getActivity() is null.
        if (!TextUtils.isEmpty(category)) {
            // Only type, name and target type are set, with an empty property set; the page path
            // sent is whatever getPagePath returns for a fresh EventParams.
            EventParams eventParams = new EventParams();
            eventParams.setEventType("click");
            eventParams.setEventName(category);
            eventParams.setTargetType("material");
            eventParams.setProperties(new Properties());
            if (getActivity() != null) {
                EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getEventType(), eventParams.getEventName(), eventParams.getPagePath(), eventParams.getTargetType(), eventParams.getProperties());
            }
        }
    }
}
