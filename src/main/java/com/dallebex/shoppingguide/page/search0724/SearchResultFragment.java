/*
 * Hosts a tabbed search result screen whose tab items, current tab and search bean all come from
 * the owning SearchActivity, with a tab strip bound to a view pager of child result pages.
 * initView loads the back-to-top image from stored config or a bundled drawable, attaches
 * listeners, builds the tabs once the activity supplies items and the pager has no adapter, then
 * asks the presenter to search with the activity's search bean. Page changes are passed back to
 * the activity, and lazyLoad syncs the pager to the activity's current tab and posts that tab's
 * title on the default EventBus. The pager adapter appends each child page it creates to the
 * shared fragments list, which hideAllChildMenus walks whenever this fragment becomes visible.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.page.search0724.bean.SearchTabItem;
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchResultPresenter;
import com.dallebex.shoppingguide.page.search0724.searchjd.SearchResultJdFragment;
import com.dallebex.shoppingguide.page.search0724.searchpdd.SearchResultPddFragment;
import com.dallebex.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.dallebex.shoppingguide.page.search0724.searchtb.SearchResultTbFragment;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.storage.ConfigStore;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultFgVisibleChangePoster;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class SearchResultFragment extends BaseMvpLazyFragment implements SearchContract.SearchResultView {
    @Bind(R.id.search_result_indicator)
    MagicIndicator search_result_indicator;
    @Bind(R.id.search_result_view_pager)
    HackyViewPager search_result_view_pager;
    @Bind(R.id.search_result_linear_help_tao)
    LinearLayout linearHelpTao;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.backTopImg)
    ImageView backTopImg;
    private SearchActivity activity;
    private boolean firstLoad = true;
    /**
     * Filled by SearchTabAdapter.getItem, which holds this same list; entries follow page creation
     * order, not tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Copied from the activity in lazyLoad and used there to choose both the title posted and the
     * pager page.
     */
    private int currentPosition = 0;

    @Override
    protected MvpPresenter createPresenter() {
        // Routed through the protected createSearchPresenter; initView and loadData cast the
        // presenter to SearchResultPresenter, so any override must return that type.
        return createSearchPresenter();
    }

    public static SearchResultFragment newInstance() {
        // The argument bundle stays empty because the fragment reads its search state from
        // SearchActivity instead.
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters expose bound views to other code; each returns null before ButterKnife binds
     * the view or after it unbinds.
     */
    public LinearLayout getLinearHelpTao() {
        return linearHelpTao;
    }

    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    protected SearchResultPresenter createSearchPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_result;
    }

    @Override
    protected void initView(View view) {
        // getActivity must be a SearchActivity or this cast throws; setupIndicator, the listeners
        // and the search call all rely on this field.
        activity = (SearchActivity) getActivity();
        if (firstLoad) {
            firstLoad = false;
        }
        // A stored backTopImg value is loaded as an image URL; a null or empty one falls back to
        // the bundled to-top icon.
        String backTopImgStr = ConfigStore
                .getInstance(getActivity())
                .getString("backTopImg");
        if (!TextUtils.isEmpty(backTopImgStr)) {
            PicLoader.loadUrl(getActivity(), backTopImgStr, backTopImg);
        } else {
            PicLoader.loadResource(getActivity(),
                    R.drawable.icon_norm_to_top, backTopImg);
        }
        // Listeners are attached before setupIndicator so they are already in place when it sets
        // the pager's adapter and current item.
        setupListeners();
        setupIndicator();
        // Must be set before loadData, whose check needs both isPrepared and isFragmentVisible.
        // The search call below runs whether or not loadData searched.
        isPrepared = true;
        loadData();
        ((SearchResultPresenter) getPresenter()).search(getActivity().getApplicationContext(),
                activity.getSearchBean());
    }


    /**
     * This and the following accessors delegate to SearchActivity and return null or false, or do
     * nothing, while activity is still unset, that is before initView.
     */
    public String getKeyword() {
        return activity != null ? activity.getKeyword() : null;
    }

    public SearchBean getSearchBean() {
        return activity != null ? activity.getSearchBean() : null;
    }

    public boolean isSearchReady() {
        return activity != null ? activity.isSearchReady() : false;
    }

    public void updateSearchBean(SearchBean searchBean) {
        if (activity != null) {
            activity.updateSearchBean(searchBean);
        }
    }

    public ToggleButton getFilterToggle() {
        return activity != null ? activity.getFilterToggle() : null;
    }

    public String getEventRoute() {
        return activity != null ? activity.getEventRoute() : null;
    }

    /**
     * Builds tabs only when the activity has at least one tab item and the pager has no adapter
     * yet, so a repeat call on the same view does not rebuild them; with no tab items the strip
     * and pager stay empty.
     */
    private void setupIndicator() {
        if (activity.getTabItems() != null
                && !activity.getTabItems().isEmpty()
                && search_result_view_pager.getAdapter() == null) {
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The count is read from the activity on every call rather than cached.
                    return activity.getTabItems().size();
                }

                @Override
                public IPagerTitleView getTitleView(final Context context, final int index) {
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setNormalColor(context.getResources().getColor(R.color.color_888888));
                    titleView.setSelectedColor(context.getResources().getColor(R.color.color_333333));
                    // index stays in range only while the activity's tab list matches the count
                    // returned above.
                    titleView.setText(activity.getTabItems().get(index).getTitle());
                    titleView.setTextSize(15f);
                    // Pads each title by 20dp on both sides, converted to pixels for the screen
                    // density.
                    titleView.setPadding(UIUtil.dip2px(context, 20), 0,
                            UIUtil.dip2px(context, 20), 0);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title switches the pager; the strip follows through the
                            // ViewPagerHelper binding below.
                            search_result_view_pager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 17dp width set next rather than
                    // spanning the title text.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 17));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }
            });
            search_result_indicator.setNavigator(commonNavigator);
            // With the limit equal to the tab count, for example 4 for 4 tabs, every other page is
            // within range from any position, so created pages stay alive while swiping.
            search_result_view_pager.setOffscreenPageLimit(activity
                    .getTabItems().size());
            // Child pages are owned by this fragment's child manager; the shared fragments list is
            // passed in so pages made by getItem become visible to hideAllChildMenus.
            search_result_view_pager.setAdapter(new SearchTabAdapter(getChildFragmentManager(),
                    activity.getTabItems(), fragments));
            // Links the strip to the pager so scrolling and selection move the indicator.
            ViewPagerHelper.bind(search_result_indicator, search_result_view_pager);
            // Must follow setAdapter, since the pager has no pages to select before it.
            search_result_view_pager.setCurrentItem(activity.getCurrentPosition());
        }
    }

    private void setupListeners() {
        linearHelpTao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no help info is configured; otherwise it opens the jump route
                // from that info with an empty extra argument.
                if (AppConfig.getInstance().getHelpTaoInfo() != null) {
                    BrandRouter.jump(getActivity(), AppConfig.getInstance().getHelpTaoInfo().getJump(),
                            "");
                }
            }
        });

        search_result_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page index is passed to the activity as the chosen tab.
                if (activity != null) {
                    activity.selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // If activity is unset, the last stored position is kept.
        if (activity != null) {
            currentPosition = activity.getCurrentPosition();
        }
        // Any exception here, such as activity being null or currentPosition lying outside the tab
        // list, is swallowed; because the post comes first, a failure there also skips the page
        // switch.
        try {
            // Announces the title of the tab at currentPosition on the default EventBus.
            EventBus
                    .getDefault()
                    .post(new SearchResultFgVisibleChangePoster(
                            activity.getTabItems().get(currentPosition).getTitle()));
            search_result_view_pager.setCurrentItem(currentPosition);
        } catch (Exception ignored) {

        }
    }

    protected void loadData() {
        // Searches only when both flags hold; isPrepared is set in initView, and isFragmentVisible
        // is inherited from the base class.
        if (isFragmentVisible && isPrepared) {
            ((SearchResultPresenter) getPresenter()).search(getActivity().getApplicationContext(),
                    activity.getSearchBean());
        }
    }

    /**
     * 隐藏所有的子选项菜单
     */
    protected void hideAllChildMenus() {
        // Turns off menu visibility on each child page created so far; with no pages created yet
        // nothing changes.
        if (fragments != null && !fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).setMenuVisibility(false);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Only becoming visible hides child menus; becoming hidden just runs the base behavior.
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            hideAllChildMenus();
        }
    }

    /**
     * Static, so it holds no reference to the outer fragment and works only on the two lists
     * passed to its constructor.
     */
    private static class SearchTabAdapter extends FragmentPagerAdapter {
        private List<SearchTabItem> tabItems;
        /**
         * Replaced in the constructor by the caller's list, so pages added here are shared with
         * the outer fragment.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public SearchTabAdapter(FragmentManager fm,
                                List<SearchTabItem> tabItems,
                                List<Fragment> fragments) {
            super(fm);
            this.tabItems = tabItems;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager has no page for the position;
            // each new page is appended to the shared list before being returned.
            BaseMvpLazyFragment fragment;
            // tab type: 0 Taobao results, 1 Pinduoduo, 2 JD, anything else the Taobao pre-search page
            switch (tabItems.get(position).getType()) {
                case 0:
                    fragment = SearchResultTbFragment.newInstance();
                    break;
                case 1:
                    fragment = SearchResultPddFragment.newInstance();
                    break;
                case 2:
                    fragment = SearchResultJdFragment.newInstance();
                    break;
                default:
                    fragment = SearchPreTbFragment.newInstance();
                    break;
            }
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows the tab item list, so it must agree with the strip's count.
            return tabItems.size();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }

    @Override
    public void showToast(String msg) {
        // Presenter toasts are shown briefly through ToastUtils, while showMessage and hideLoading
        // are no-ops and errors go to the base class.
        ToastUtils.showShort(msg);
    }
}
