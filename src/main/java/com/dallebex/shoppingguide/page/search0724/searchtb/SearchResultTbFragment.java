/*
 * Shows one tab of search results inside a parent search-results fragment. It uses a grid-based
 * RecyclerView, a sort and coupon filter bar, a load-status view and an optional header card, and
 * runs searches through SearchResultPresenter2. User actions (sort order, coupon or activity
 * filter, hot word, retry) change orderBy or searchParams and then call loadData, or filterSearch
 * when pageType is not 1. The presenter answers through showSearchResult, appendResults and the
 * load-state callbacks. Loading is lazy: initView sets isPrepared, and lazyLoad searches only once
 * the tab is also marked visible. EventBus events switch the layout mode, reset the data or mark
 * this tab visible, and scroll events page in results and drive the parent's floating counter and
 * to-top buttons.
 */
package com.dallebex.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dallebex.shoppingguide.page.search0724.SearchActivity;
import com.dallebex.shoppingguide.page.search0724.SearchResultFragment;
import com.dallebex.shoppingguide.page.search0724.adapter.SearchCardSubRecAdapter;
import com.dallebex.shoppingguide.page.search0724.adapter.SearchResultListAdapterTb;
import com.dallebex.shoppingguide.page.search0724.bean.SearchResultItem;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchResultPresenter2;
import com.dallebex.shoppingguide.page.search0724.util.SearchListSpaceItemDecoration;
import com.dallebex.shoppingguide.page.search0724.util.SearchOrderFilterBarView;
import com.dallebex.shoppingguide.page.search0724.util.SearchParamsUtil;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.intent.SearchRouter;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dallebex.shoppingguide.util.ui.RecyclerViewUtil;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.entity.SearchResultFatherVisibleChangePoster;
import com.dtk.lib_base.entity.SearchResultFgVisibleChangePoster;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.entity.SearchResultLayoutChangePoster;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝搜索结果页
 */
public class SearchResultTbFragment extends BaseMvpLazyFragment
        implements com.dallebex.shoppingguide.page.search0724.contract.SearchResultContract.SearchResultTbView {

    /**
     * Set by showSearchResult. A value of 1 makes order and coupon changes run a full loadData,
     * and any other value sends them to filterSearch instead. A value of 0 also makes a first page
     * with a card end in load state 17.
     */
    private int pageType;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;//loading、无网、重试

    @Bind(R.id.frame_add_view1)
    FrameLayout frame_add_view1;

    //主页面搜索条件
    @Bind(R.id.search_order_by)
    SearchOrderFilterBarView orderByFilterView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//上拉加载、下拉刷新

    @Bind(R.id.swipe_target)
    RecyclerView recyclerViewResult;//结果数据

    private GridLayoutManager layoutManager;//GridLayoutManager  recyclerViewResult的布局管理器

    private RecyclerView.ItemDecoration itemDecoration;//item分割线

    private SearchResultListAdapterTb adapter;//搜索结果条目的适配器

    private SkeletonScreen skeletonScreen;//骨架屏加载框

    /**
     * Taken from getParentFragment in initView. It supplies the search bean, the event route, the
     * float-button views and the layout toggle, and most methods that use it do nothing when it is
     * null.
     */
    private SearchResultFragment parentFragment;

    /**
     * Total result count from the latest showSearchResult, reset to 0 by resetData. It feeds the
     * counter text and decides whether the counter replaces the to-top layout while scrolling.
     */
    private int totalNum;
    /**
     * Refreshed on every scroll and reused by onVisible, so the counter can be redrawn without a
     * scroll event.
     */
    private int lastVisiblePosition;

    private String orderBy = "average";//排序方式，默认综合排序
    private boolean isGridMode = false;//true网格模式、false列表模式

    /**
     * Holds keys such as filter_coupon and filter_activity with "1" or "0" values. It is passed to
     * every search and filterSearch call, and resetData replaces it with an empty map.
     */
    private Map<String, String> searchParams = new HashMap<>();//过滤条件参数

    /**
     * Card data kept from the last first page that had showCard set, and read by addCardView and
     * bindCardView.
     */
    private SearchResultCardBean cardBean;

    /**
     * The inflated card inside frame_add_view1. removeCardView detaches it before each new result
     * set, so cards do not stack up.
     */
    private View cardView;

    /**
     * createSearchPresenter is protected and can be overridden, but the rest of the class casts
     * getPresenter() to SearchResultPresenter2, so any replacement must be that type.
     */
    protected MvpPresenter createPresenter() {

        return createSearchPresenter();
    }

    /**
     * The bundle is empty, so the fragment takes its search state from the parent fragment and not
     * from arguments.
     */
    public static SearchResultTbFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchResultTbFragment fragment = new SearchResultTbFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SearchResultPresenter2 createSearchPresenter() {
        return new SearchResultPresenter2();
    }

    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_result_tb;
    }

    /**
     * True only until the first initView runs resetData. Later initView calls on the same instance
     * keep the current order and filters.
     */
    private boolean needReset = true;
    /**
     * Starts true so the first lazyLoad always searches. lazyLoad and showSearchResult clear it,
     * and after that lazyLoad skips the search while the adapter holds more than 2 items.
     */
    private boolean isDoSearch = true;

    private String eventRoute;

    @Override
    protected void initView(View view) {
        // eventRoute is read once here and attached to the goods detail, brand and rank-search
        // navigation.
        parentFragment = (SearchResultFragment) getParentFragment();
        if (parentFragment != null) eventRoute = parentFragment.getEventRoute();

        // The check stops a second registration. onDestroyView unregisters, so each new view
        // registers again here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        //上拉加载、下拉刷新
        swipeToLoadLayout.setRefreshEnabled(false);
        // Retry reruns the full page-0 search with the current order and filters.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });//loading、无网、重试

        //结果
        initRecyclerView();

        //排序方式条件  默认综合排序
        orderByFilterView.setOnOrderChangeListener(new SearchOrderFilterBarView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String orderValue) {
                orderBy = orderValue;
                // pageType 1 reloads from page 0. Otherwise filterSearch re-filters with the new
                // order, but only once the adapter exists.
                if (pageType == 1) {
                    loadData();
                } else {
                    if (adapter != null) {
                        ((SearchResultPresenter2) getPresenter()).filterSearch(
                                getActivity().getApplicationContext(),
                                searchParams,
                                orderBy
                        );
                    }
                }
            }
        });

        orderByFilterView.setOnCouponFilterListener(new SearchOrderFilterBarView.OnCouponFilterListener() {
            @Override
            public void onCouponFilterChanged(boolean isChecked) {
                // The flag is stored before either path runs, because both search and filterSearch
                // read it from searchParams.
                SearchParamsUtil.putParam(
                        searchParams,
                        "filter_coupon",
                        isChecked ? "1" : "0"
                );
                if (pageType == 1) {
                    loadData();
                } else {
                    ((SearchResultPresenter2) getPresenter()).filterSearch(
                            getActivity().getApplicationContext(),
                            searchParams,
                            orderBy
                    );
                }
            }
        });

        //重置数据
        if (needReset) {
            // Clears the counts, the items, the card, the order, the filters and the filter bar,
            // once per fragment instance.
            resetData();
            needReset = false;
        }

        // 将 isPrepared 标志位变成 true
        isPrepared = true;

        // isPrepared must already be true here, because lazyLoad does nothing until both
        // isPrepared and isFragmentVisible hold.
        lazyLoad();
    }

    /**
     * Builds the result list in this order: a 2-span GridLayoutManager and an adapter with an
     * empty list, then resetLayoutManager applies the spans for the current mode. It then adds the
     * click, filter, brand and hot-word listeners and the scroll listener that drives paging and
     * the float buttons.
     */
    private void initRecyclerView() {
        recyclerViewResult.setHasFixedSize(true); //使RecyclerView保持固定的大小
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerViewResult.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        adapter = new SearchResultListAdapterTb(getActivity(), new ArrayList<SearchResultItem>(), isGridMode);
        // resetLayoutManager replaces the layoutManager field with a new instance, and that new
        // one is what the scroll listener queries.
        resetLayoutManager();//按当前显示模式设置布局
        adapter.setOnItemClickListener(new SearchResultListAdapterTb.OnItemClickListener() {//条目点击监听器
            @Override
            public void onItemClick(View view, int position) {
                // Search type 1 is set only when the parent's description is longer than 12
                // characters and the tapped position is 0 to 12. For example, a 15-character
                // description with position 5 sets it, and position 13 does not.
                SearchResultGoodsBean bean = adapter.getItem(position).getGoodsBean();
                if (bean != null) {
                    if (parentFragment != null
                            && parentFragment.getSearchBean() != null
                            && !TextUtils.isEmpty(parentFragment.getSearchBean().getDesc())
                            && parentFragment.getSearchBean().getDesc().length() > 12
                            && position >= 0 && position <= 12) {
                        bean.setSearchType(1);
                    }
                    openGoodsDetail(bean);
                }
            }
        });
        adapter.setOnActivityFilterListener(new SearchResultListAdapterTb.OnActivityFilterListener() {
            @Override
            public void onActivityFilterChanged(boolean isChecked) {
                // The activity filter always runs a full loadData, unlike the coupon filter, whose
                // path depends on pageType.
                SearchParamsUtil.putParam(
                        searchParams,
                        "filter_activity",
                        isChecked ? "1" : "0"
                );
                loadData();
            }
        });
        adapter.setOnBrandClickListener(new SearchResultListAdapterTb.OnBrandClickListener() {
            @Override
            public void onBrandClick(SearchResultBrandBean brandBean) {
                if (brandBean != null) {
                    openBrandPage(brandBean);
                }
            }
        });
        //点击热搜词后追加到搜索词再查询
        adapter.setOnHotWordClickListener(new SearchResultListAdapterTb.OnHotWordClickListener() {
            @Override
            public void onHotWordClick(String value) {
                // 改变父页面描述词并重新加载
                if (parentFragment != null) {
                    // searchWord is set before desc changes, so both get the old desc plus the hot
                    // word. For example, desc "shoes" and value "red" give "shoesred" for both.
                    parentFragment.getSearchBean().setSearchWord(parentFragment.getSearchBean().getDesc() + value);
                    parentFragment.getSearchBean().setDesc(parentFragment.getSearchBean().getDesc() + value);
                    parentFragment.updateSearchBean(parentFragment.getSearchBean());

                    SearchActivity activity = (SearchActivity) getActivity();
                    // This fragment subscribes on the main thread and the post comes from the main
                    // thread, so its own handler resets the data for this searchEventId before
                    // loadData runs. That clears the order and filters first.
                    EventBus.getDefault().post(new SearchResultFatherVisibleChangePoster(false, activity.searchEventId));
                    loadData();
                }
            }
        });

        recyclerViewResult.setAdapter(adapter);
        recyclerViewResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change switches the parent's counter and to-top layouts.
                updateFloatBtn(newState);

                // Paging is checked only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // A single item leaves nothing to page, so state 17 is set instead of
                    // requesting more.
                    if (layoutManager.getItemCount() == 1) {
                        adapter.setLoadState(17);
                    } else {
                        // loadMore runs only when the last item is visible and the state is
                        // neither 0 nor 17. Setting 0 first stops further idle events from calling
                        // loadMore again before the presenter answers. For example, 21 items with
                        // last visible position 20 triggers it.
                        if (layoutManager.getItemCount() == lastVisiblePosition + 1) {
                            if (adapter.getLoadState() != 0
                                    && adapter.getLoadState() != 17) {
                                //加载更多
                                adapter.setLoadState(0);
                                ((SearchResultPresenter2) getPresenter()).loadMore(
                                        getActivity().getApplicationContext()
                                );
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updated on every scroll step so the counter follows the list during a fling.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                setFloatBtnVisible(lastVisiblePosition);

            }
        });
    }

    /**
     * Passes the current totalNum and the parent's counter and to-top layouts to
     * updateLayoutVisibility, and does nothing without a parent.
     */
    public void updateFloatBtn(int newState) {

        if (parentFragment != null) {
            updateLayoutVisibility(newState, totalNum, parentFragment.getLinearFloatBtnNum()
                    , parentFragment.getLinearFloatBtnToTop());
        }

    }

    /**
     * When idle, the to-top layout shows. While scrolling, the counter layout replaces it only above
     * 10 results, e.g. totalNum 8 keeps the to-top layout during a fling.
     */
    private void updateLayoutVisibility(int newState, int totalNum
            , LinearLayout numLayout, LinearLayout toTopLayout
    ) {
        // If either parent layout is missing, neither visibility changes.
        if (numLayout != null
                && toTopLayout != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                toTopLayout.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);
            } else {
                if (totalNum > 10) {
                    numLayout.setVisibility(View.VISIBLE);
                    toTopLayout.setVisibility(View.GONE);
                } else {
                    toTopLayout.setVisibility(View.VISIBLE);
                    numLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses 10 as the threshold for showing the parent's float button, and sends the total as a
     * string.
     */
    public void setFloatBtnVisible(int lastItem) {
        AppLogger.info("setFloatBtnVisible--lastItem--totalNum-tb->" + lastItem + "&&" + totalNum);
        if (parentFragment != null) {
            updateFloatBtnState(lastItem, "" + totalNum, 10
                    , parentFragment.getRelativeFloatBtn(), parentFragment.getTvFloatBtnNumCurrent(), parentFragment.getTvFloatBtnNumTotal(), parentFragment.getLinearFloatBtnToTop()
                    , recyclerViewResult
            );
        }

    }

    private void updateFloatBtnState(int lastItem, String totalNum, int visibleNum
            , RelativeLayout floatBtn, TextView tvCount, TextView tvTotalCount, LinearLayout toTopLayout
            , RecyclerView recyclerView
    ) {
        if (floatBtn != null
                && tvCount != null
                && tvTotalCount != null
                && toTopLayout != null
                && recyclerView != null
        ) {

            // The shown count is lastItem capped at the total. For example, lastItem 25 with total
            // "20" shows 20 of 20.
            int count = lastItem;
            if (totalNum != null) {
                count = Math.min(lastItem, Integer.parseInt(totalNum));
            }
            // The button appears only past position 10. For example, lastItem 11 shows it and
            // lastItem 10 hides it.
            if (lastItem > visibleNum) {
                floatBtn.setVisibility(View.VISIBLE);

                tvTotalCount.setText(totalNum);

                tvCount.setText("" + count);

                // The click listener is set again on each call. stopScroll comes before the jump
                // so a running fling cannot carry the list away from position 0.
                toTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.stopScroll();
                        recyclerView.scrollToPosition(0);
                    }
                });
            } else {
                floatBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Numeric fields become strings by concatenation, and fromType is fixed at 20011. The search
     * type carries the flag that the item click may have set.
     */
    private void openGoodsDetail(SearchResultGoodsBean bean) {
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId("" + bean.getId());
        intentGoodsDetailBean.setImage(bean.getImage());
        intentGoodsDetailBean.setFromType(20011);
        intentGoodsDetailBean.setGoodsName(bean.getTitle());
        intentGoodsDetailBean.setPrice("" + bean.getPrice());
        intentGoodsDetailBean.setCoupon_value("" + bean.getCoupon_value());
        intentGoodsDetailBean.setSell_num("" + bean.getSell_num());
        intentGoodsDetailBean.setOrigin(bean.getOrigin());
        intentGoodsDetailBean.setSearchType(bean.getSearchType());
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailRouter.openGoodsDetail(getActivity(), intentGoodsDetailBean);
    }

    /**
     * Jumps with BrandRouter's brand type, the brand id and this page's event route.
     */
    private void openBrandPage(SearchResultBrandBean bean) {
        JumpBean jumpBean = new JumpBean();
        jumpBean.setJump_type(BrandRouter.TYPE_BRAND);
        jumpBean.setJump_value(bean.getBrand_id());
        BrandRouter.jump(getActivity(), jumpBean, eventRoute);
    }

    /*
     *   按列表/网格模式重建布局管理器和分割线，并保持当前位置。
     * */
    private void resetLayoutManager() {
        if (adapter != null) {

            // Saves the first fully visible position from the old manager so the list can return
            // there after the swap. It stays 0 when no manager is set yet.
            int firstVisiblePosition = 0;
            if (recyclerViewResult.getLayoutManager() != null) {
                firstVisiblePosition = ((GridLayoutManager) recyclerViewResult.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            // The parent's toggle, when present, overrides isGridMode, including a value just set
            // by the layout-change event.
            if (parentFragment.getFilterToggle() != null) {
                isGridMode = parentFragment.getFilterToggle().isChecked();// 获取ToggleButton当前状态：选中或未选中，选中为true，未选中为false。
            }
            recyclerViewResult.setHasFixedSize(true);
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            layoutManager.setSmoothScrollbarEnabled(true);
            if (itemDecoration != null) {
                recyclerViewResult.removeItemDecoration(itemDecoration); //移除分割线
            }

            // In grid mode, view type 1004 takes one of two spans, so two fit in a row, and every
            // other type spans the full width. List mode makes every item full width.
            if (isGridMode) {
                // 切换为GridView数据列表
                layoutManager.setSpanSizeLookup(
                        new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (adapter.getItemViewType(position)) {
                                    case 1004:
                                        return 1;
                                    default:
                                        return 2;
                                }
                            }
                        }
                );
                // The decoration arguments depend on the mode: (2, 7) in grid mode and (1, 0) in
                // list mode.
                itemDecoration = new SearchListSpaceItemDecoration(getActivity().getApplicationContext(), 2, 7);
            } else {
                // 切换为ListView数据列表
                layoutManager.setSpanSizeLookup(
                        new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (adapter.getItemViewType(position)) {
                                    default:
                                        return 2;
                                }
                            }
                        }
                );
                itemDecoration = new SearchListSpaceItemDecoration(getActivity().getApplicationContext(), 1, 0);
            }

            // Removing before adding keeps the same decoration instance from being added twice.
            recyclerViewResult.removeItemDecoration(itemDecoration);
            recyclerViewResult.addItemDecoration(itemDecoration);
            recyclerViewResult.setLayoutManager(layoutManager);
            // The adapter is set again after the manager swap so items are laid out with the new
            // spans. The adapter is then told the mode, and the list scrolls back to the saved
            // position.
            recyclerViewResult.setAdapter(adapter);//使用新的布局管理器重设适配器
            adapter.setGridMode(isGridMode);
            recyclerViewResult.scrollToPosition(firstVisiblePosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The bottom view follows whether AppConfig holds help-tao info. The counter is then redrawn
        // from the last stored position.
        if (com.dallebex.shoppingguide.config.AppConfig.getInstance().getHelpTaoInfo() != null) {
            //底部
            if (parentFragment != null) {
                parentFragment.getLinearHelpTao().setVisibility(View.VISIBLE);
            }
        } else {
            //底部
            if (parentFragment != null) {
                parentFragment.getLinearHelpTao().setVisibility(View.GONE);
            }
        }

        setFloatBtnVisible(lastVisiblePosition);
    }

    @Override
    protected void lazyLoad() {
        AppLogger.info("searchResultGoodsListAdapter--lazyLoad--isVisible--tb->" + isFragmentVisible);
        AppLogger.info("searchResultGoodsListAdapter--lazyLoad---isPrepared--tb->" + isPrepared);

        // 可见且已初始化时才加载
        if (isFragmentVisible && isPrepared) {

            AppLogger.info("searchResultGoodsListAdapter--lazyLoad--getItemCount--tb->" + adapter.getItemCount());
            AppLogger.info("searchResultGoodsListAdapter--lazyLoad---isDoSearch--tb->" + isDoSearch);

            // The search is skipped only when the adapter has more than 2 items and no search is
            // pending. For example, returning to the tab with 20 items loaded runs no new search.
            if (adapter.getItemCount() > 2
                    && !isDoSearch) {
                //有数据
            } else {
                loadData();
            }

            // Cleared after every pass where the tab is visible and prepared, so later visits
            // reuse the loaded data.
            isDoSearch = false;
        }
    }

    /**
     * 加载本页面的数据。
     */
    @Deprecated
    private void loadData() {
        // Always searches from page 0 with the parent's search bean, the current filters and the
        // order. Without a parent it does nothing.
        if (parentFragment != null) {
            ((SearchResultPresenter2) getPresenter()).search(
                    getActivity().getApplicationContext(),
                    0,
                    parentFragment.getSearchBean(),
                    searchParams,
                    orderBy
            );
        }
    }

    /**
     * 重置数据
     */
    private boolean resetData() {
        try {
            // All steps share one try block. An exception in any step is logged, the steps after
            // it are skipped, and true is still returned.
            totalNum = 0;
            lastVisiblePosition = 0;
            adapter.setData(new ArrayList<SearchResultItem>());
            removeCardView();

            orderBy = "average";

            searchParams = new HashMap<>();

            orderByFilterView.reset();

        } catch (Exception e) {
            AppLogger.error("setDefaultData-tb->" + Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * 改变数据列表显示模式事件处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultLayoutChangePoster event) {
        // The event carries the grid flag, but resetLayoutManager re-reads the parent's toggle
        // when one exists, and that value wins.
        isGridMode = event.isGid();
        resetLayoutManager();
    }

    /**
     * 父页面隐藏且事件属于当前搜索时重置数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultFatherVisibleChangePoster event) {
        // The reset runs only when the parent is hidden and the event id matches the activity's
        // current searchEventId. Events from other searches are ignored.
        if (!event.isVisible()) {
            SearchActivity activity = (SearchActivity) getActivity();

            // 重置数据
            if (event.getEventId() == activity.searchEventId) {
                resetData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultFgVisibleChangePoster event) {
        // Only this tab's tag marks the page visible. Any other tag leaves isFragmentVisible unchanged.
        if ("淘宝".equals(event.getCurrentFgTag())) {
            //选中这个页面
            isFragmentVisible = true;
            // lazyLoad then searches, unless data from an earlier search is already loaded.
            lazyLoad();
        }
    }

    protected void onVisibleToUser() {
    }

    /**
     * 用于ViewPager fragment情况下的懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisibleToUser has no body in this class, so this call adds no work here.
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }


    @Override
    public void onDestroyView() {

        // Pairs with the registration in initView, so events stop arriving once the views are
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void showSearchResult(
            List<SearchResultItem> allItems,
            SearchResultCardBean cardBean,
            boolean showCard,
            boolean isFirstPage,
            int totalNum,
            int pageType
    ) {
        // Jumps to the top and clears any skeleton and the previous card before the new data is
        // shown.
        RecyclerViewUtil.moveToPosition(recyclerViewResult, 0);
        hideLoading();
        recyclerViewResult.scrollTo(0, 0);
        removeCardView();

        // Clearing the flag here lets lazyLoad skip the search on later visits.
        isDoSearch = false;
        this.pageType = pageType;
        this.totalNum = totalNum;
        // The card is added only for a first page with showCard set, and the load state is then 17
        // for pageType 0 and 3 otherwise. In every other case the state is 16. Both branches
        // replace the list instead of appending to it.
        if (showCard && isFirstPage) {
            if (cardBean != null) {
                this.cardBean = cardBean;
                addCardView();
            }
            adapter.setData(allItems);
            if (this.pageType == 0) {
                adapter.setLoadState(17);
            } else {
                adapter.setLoadState(3);
            }
        } else {
            adapter.setData(allItems);
            adapter.setLoadState(16);
        }
    }

    private void removeCardView() {
        if (cardView != null) {
            ViewGroup viewGroup = (ViewGroup) cardView.getParent();
            // A card that is already detached has no parent, so the resulting exception is caught
            // and ignored. cardView keeps its reference either way.
            try {
                viewGroup.removeView(cardView);
            } catch (Throwable t) {

            }
        }
    }

    private void addCardView() {
        if (cardBean != null) {
            // The view is inflated with no root, so the addView on the next line is what attaches
            // it.
            cardView = View.inflate(
                    frame_add_view1.getContext(),
                    R.layout.search_layout_modules_result_card,
                    null);
            frame_add_view1.addView(cardView);
            cardView.setAlpha(1.0f);
            bindCardView();
        }
    }

    private void bindCardView() {
        LinearLayout linearSearchNewCardBase = cardView.findViewById(R.id.linear_search_new_card_base);
        // Sets 15dp of top padding and 12dp of bottom padding on the card base.
        linearSearchNewCardBase.setPadding(0, ScreenUtil.dp2px(15.0), 0, ScreenUtil.dp2px(12.0));

        if (cardBean != null) {
            RelativeLayout relativeSearchCardRankBase = cardView.findViewById(R.id.relative_search_card_rank_base);
            relativeSearchCardRankBase.setVisibility(View.GONE);
            int sortNum = cardBean.getSortNum();
            int rankWidth = 0;
            // The rank shows only for sortNum 1 to 10, written with two digits (7 becomes "07"),
            // and it takes 41dp from the title width.
            if (sortNum > 0 && sortNum <= 10) {
                relativeSearchCardRankBase.setVisibility(View.VISIBLE);
                TextView tvSearchCardRankNum = cardView.findViewById(R.id.tv_search_card_rank_num);
                tvSearchCardRankNum.setText(String.format("%02d", sortNum));
                rankWidth = ScreenUtil.dp2px(41.0);
            }


            TextView tvSearchCardWord = cardView.findViewById(R.id.tv_search_card_word);
            String theme = cardBean.getTheme();
            // For example, a 1080px screen at density 3 with a rank gives 1080 − 123 − 72 − 120 =
            // 765px of title width.
            int widthDiv = ScreenUtil.getScreenWidth()
                    - rankWidth
                    - ScreenUtil.dp2px(24.0)
                    - ScreenUtil.dp2px(40.0);
            tvSearchCardWord.setMaxWidth(widthDiv);
            tvSearchCardWord.setText(theme + "");

            LinearLayout linearSearchCardHotCountBase = cardView.findViewById(R.id.linear_search_card_hot_count_base);
            linearSearchCardHotCountBase.setVisibility(View.GONE);
            String count = cardBean.getCount(); //count+趋势hotType
            // The count row shows only when count is non-empty. Inside it, the trend image shows
            // only when hotType is 1.
            if (!TextUtils.isEmpty(count)) {
                linearSearchCardHotCountBase.setVisibility(View.VISIBLE);
                ImageView imgSearchCardHotTrend = cardView.findViewById(R.id.img_search_card_hot_trend);
                imgSearchCardHotTrend.setVisibility(View.GONE);
                if (cardBean.getHotType() == 1) { //hotType=1，显示趋势图片
                    imgSearchCardHotTrend.setVisibility(View.VISIBLE);
                }
                TextView tvSearchCardHotCount = cardView.findViewById(R.id.tv_search_card_hot_count);
                tvSearchCardHotCount.setText(count + "");
            }

            RelativeLayout relativeSearchCardDescBase = cardView.findViewById(R.id.relative_search_card_desc_base);
            relativeSearchCardDescBase.setVisibility(View.GONE);
            String descWord = cardBean.getDescWord();
            // The description goes into both the plain TextView and the expandable view.
            if (!TextUtils.isEmpty(descWord)) {
                relativeSearchCardDescBase.setVisibility(View.VISIBLE);
                TextView tvSearchCardDesc = cardView.findViewById(R.id.tv_search_card_desc);
                tvSearchCardDesc.setText(descWord + "");

                ExpandableTextView exTvSearchCardDesc = cardView.findViewById(R.id.ex_tv_search_card_desc);
                exTvSearchCardDesc.setContent(descWord);

            }

            List<SearchResultCardBean.RankSearchWordSubCardBean> rankSearchWordSubRespVOS = cardBean.getRankSearchWordSubRespVOS();
            BetterRecyclerView recSearchCardSublist = cardView.findViewById(R.id.rec_search_card_sublist);
            recSearchCardSublist.setVisibility(View.GONE);
            if (rankSearchWordSubRespVOS != null && rankSearchWordSubRespVOS.size() > 0) {
                recSearchCardSublist.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recSearchCardSublist.setLayoutManager(layoutManager);
                // The count check adds the spacing decoration only when the list has none yet.
                SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10102, 9);
                recSearchCardSublist.removeItemDecoration(spaceDecoration);
                if (recSearchCardSublist.getItemDecorationCount() == 0) {
                    recSearchCardSublist.addItemDecoration(spaceDecoration);
                }
                final SearchCardSubRecAdapter searchCardSubRecAdapter = new SearchCardSubRecAdapter(getActivity().getApplicationContext(), rankSearchWordSubRespVOS);
                // Tapping a sub word starts a new search for it through openRankSearch.
                searchCardSubRecAdapter.setOnItemClickListener(new SearchCardSubRecAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openRankSearch(searchCardSubRecAdapter.getItem(position));
                    }
                });
                recSearchCardSublist.setAdapter(searchCardSubRecAdapter);
            }
        }
    }

    /**
     * Builds a hot-search record from the sub word, with act 1, name and describe both set to the
     * word, and the rank id and type. It then opens the search page with the hot-rank entry key
     * and the event route.
     */
    private void openRankSearch(SearchResultCardBean.RankSearchWordSubCardBean bean) {
        if (bean != null) {
            Goods_Search_Hot_New gshn = new Goods_Search_Hot_New();
            gshn.setAct(1);
            gshn.setName(bean.getWord());
            gshn.setDescribe(bean.getWord());
            gshn.setRank_id(bean.getId());
            gshn.setRank_type(bean.getRankWordType());
            SearchRouter.openSearch(
                    getActivity(),
                    "intent_search_from_hot_rank_level_one",
                    eventRoute,
                    gshn);
        }
    }

    @Override
    public void appendResults(List<SearchResultItem> results) {
        // A non-empty page is appended with state 3. A null or empty page sets 17, and the scroll
        // listener never calls loadMore in that state.
        if (results != null && !results.isEmpty()) {
            adapter.addData(results);
            adapter.setLoadState(3);
        } else {
            adapter.setLoadState(17);
        }
    }


    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading(String msg) {
        // Any current skeleton is hidden first so two cannot overlap. The skeleton layout follows
        // isGridMode.
        hideLoading();
        if (isGridMode) {
            skeletonScreen = Skeleton.bind(loadStatusView).load(R.layout.view_layout_skeleton_search_gird).shimmer(false).show();
        } else {
            skeletonScreen = Skeleton.bind(loadStatusView).load(R.layout.view_layout_skeleton_search_linear).shimmer(false).show();
        }
    }

    @Override
    public void hideLoading() {
        // loadStatusView switches to its content even when no skeleton was ever shown.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable throwable) {
        // After the base handling, the retry view is shown, and its click reruns loadData.
        super.showError(throwable);
        hideLoading();
        loadStatusView.showError();//loading、无网、重试
    }

    @Override
    public void showEmpty() {
        // showEmpty, showContent and showLoadFailed only change the adapter's load state. State 17
        // stops paging from the scroll listener.
        adapter.setLoadState(17);
    }

    @Override
    public void showContent() {
        adapter.setLoadState(3);
    }

    @Override
    public void showLoadFailed() {
        if (adapter != null) {
            // State 4 is neither 0 nor 17, so the next idle scroll at the end of the list calls
            // loadMore again.
            adapter.setLoadState(4);
        }
    }

}
