/*
 * Shows a two-column goods grid for one top category of the home page, while a presenter loads the
 * data and drives the views. newInstance stores the arguments, and initData reads them into
 * fields, builds the grid and raises isPrepared. lazyLoad then starts loading once the fragment is
 * also visible. The presenter reaches this page's views, and the parent page's shared float and
 * snap views, through the HomeCategoryView getters. It reports progress back through showSkeleton,
 * hideLoading, showError and showNoData, which switch loadStatusView between skeleton, content,
 * error and empty. Login changes arrive over EventBus, registered in onCreateView and unregistered
 * in onDestroyView.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dallebex.shoppingguide.widget.GoodsListOrderByView;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    private String pageId = "";
    private String pageName = "";
    private int pageIndex = 1;
    private String pageFromStat = "";
    private String statParam = "";
    private IHomeCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    private SkeletonScreen skeletonScreen;

    /**
     * pageName and pageId are stored as strings by concatenation, so an int id of 5 becomes "5"
     * and a null name becomes "null". pageFromStat is stored as given.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("page_id", "" + pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new com.dallebex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter(this);
    }

    @Override
    protected void initData() {
        // Each string field takes its argument only when the argument is non-empty; otherwise it
        // keeps its initial value.
        String pageId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(pageId)) {
            this.pageId = pageId;
        }
        String pageName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(pageName)) {
            this.pageName = pageName;
        }
        // Falls back to 1 when no index was stored.
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // The stat label ends in pageIndex + 1, so pageIndex 0 yields the suffix 1.
        statParam = EventTracker.buildStatPath(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));

        // The retry listener is set before the first load so that an error state can already
        // trigger a reload.
        initRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
                10024, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        // Pull-to-refresh calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // lazyLoad does nothing until this flag is set, so it is raised only after the grid,
        // decoration and refresh listener are in place.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed, so nothing loads before initData has finished or while the
        // fragment is hidden.
        if (isFragmentVisible && isPrepared) {
            // The position is first reset to 1. When data is already present, it is then
            // overwritten with the last visible item.
            presenter.updateScrollPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // On the first load the presenter prepares the loading state and the float
                // controls before requesting goods with code 70002.
                presenter.prepareLoading();
                presenter.initFloatControls();
                presenter.loadGoods(70002);
            } else {
                // 已有数据时不重新加载
                presenter.updateScrollPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (pageId == null) {
            this.pageName = getArguments().getString("page_name");
            this.pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            pageFromStat = getArguments().getString("page_from_stat", "");
            statParam = EventTracker.buildStatPath(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        }
        // Runs on each visibility change, so every showing of the page logs one click event and
        // one page record under pageName.
        EventTracker.trackEvent(hostActivity.getApplicationContext(), "click",
                "首页顶部分类" + (pageIndex + 1), pageFromStat, "normal", null);
        PageStatHelper.recordPage(hostActivity.getApplicationContext(), pageName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Delivered on the main thread. It is skipped while presenter is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        if (presenter != null) {
            presenter.onLoginChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, which is why the loading-state methods check
        // loadStatusView before using it.
        ButterKnife.unbind(this);
        // Unregisters only if the fragment was registered in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStatParam() {
        return statParam;
    }

    /**
     * 首页
     */
    @Override
    public View getSnapTopLine() {
        // The snap lines and the float controls below come from static accessors of
        // IndexHomeNewFragment. The presenter of this category page therefore works on views owned
        // by the parent page, not on views in this layout.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatAdView() {
        return IndexHomeNewFragment.getDragFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeNewFragment.getFloatToTopLayout();
    }

    /**
     * A refresh requests goods with code 70001, whereas the first load and retry use 70002.
     */
    @Override
    public void onRefresh() {
        presenter.loadGoods(70001);
    }

    @Override
    public void showSkeleton(String loadMsg) {
        // Calling hideLoading first hides any earlier skeleton before skeletonScreen is replaced,
        // so an old skeleton is not left showing. The new skeleton shimmers over loadStatusView
        // with a 1000 ms cycle at a 30 degree angle.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_home_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Each reference is checked because this can run after unbind or before any skeleton
        // exists.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The skeleton is cleared first so that the error state is not covered by it.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showNoData() {
        // As with errors, the skeleton is cleared before the empty state is shown.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        // loadStatusView must already be bound here; initData calls this after binding.
        loadStatusView.setRetryClickListener(v -> {
            // A retry is ignored once the fragment has no host activity.
            if (hostActivity != null) {
                presenter.loadGoods(70002);
            }
        });
    }


}
