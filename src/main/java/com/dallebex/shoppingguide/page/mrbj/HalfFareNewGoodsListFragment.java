/*
 * Shows one round's half-price goods list as a lazily loaded page, built from arguments packed by
 * newInstance. initRootView unpacks the round, page index and source stat string and derives two
 * stat paths; initData sets up the recycler and then calls lazyLoad, which loads only when the
 * fragment is both visible and prepared. The first load, pull-to-refresh and retry all go to
 * HalfFareListPresenter, which gets this fragment as its view. The floating counter and
 * back-to-top views are not owned here; their getters read HalfFareNewActivity's static fields.
 */
package com.dallebex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.model.RushBuyRoundBean;
import com.dallebex.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.dallebex.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.dallebex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareGoodsListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private String statArgs;
    private SkeletonScreen skeletonScreen;

    private HalfFareListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean so getRoundBean returns an object until initRootView replaces it
     * with the page_obj argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShowText;
    private int pageIndex;
    private int pageCount = 0;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, String pageFromStat) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        // putSerializable boxes the int as an Integer; getInt still reads it back because a Bundle
        // keeps every value in one map.
        bundle.putSerializable("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", pageFromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    String pageSource;
    String roundShow;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // page_obj must be present: a null round would fail on getRound_show just below.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShowText = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // The source path joins the caller's stat string, empty when absent, with the fixed name
        // of the daily half-price column page; statArgs then appends the round text. If
        // getRound_show returns null, roundShow becomes the text "null".
        pageSource = EventTracker.buildStatPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        roundShow = "" + roundShowText;
        statArgs = EventTracker.buildStatPath(false, pageSource, roundShow);
    }

    @Override
    protected void initData() {
        setRetryListener();
        // setHasFixedSize tells the recycler that adapter changes do not alter its own size.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // isPrepared is set only once the layout manager exists, because lazyLoad can call
        // layoutManager.findLastVisibleItemPosition; the refresh listener is attached after this
        // first load attempt.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null roundShowText reruns the same unpacking as initRootView; when the round's own
        // show text is null this repeats on every visit.
        if (roundShowText == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShowText = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            pageSource = EventTracker.buildStatPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundShow = "" + roundShowText;
            statArgs = EventTracker.buildStatPath(false, pageSource, roundShow);
        }
        // Tracking errors are swallowed so they cannot stop the page record below.
        try {
            EventTracker.trackEvent(hostActivity.getApplicationContext(), "click", roundShow, pageSource, "normal", null);
        } catch (Exception e) {
        }
        PageStatHelper.recordPage(hostActivity.getApplicationContext(), "" + roundShowText);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: isPrepared is set in initData and isFragmentVisible comes from the
        // base fragment.
        if (isFragmentVisible && isPrepared) {
            if (recyclerGoodsList != null) {
                // Position is reset to 1 first; a visit with no adapter yet builds the list and
                // loads it with code 70004, while a later visit keeps the list and reports the
                // last visible item position instead.
                presenter.setCurrentPosition(1);
                if (recyclerGoodsList.getAdapter() == null) {
                    if (getActivity() != null) {
                        presenter.initList();
                        presenter.loadGoodsList(70004);
                    }
                } else {
                    presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShowText;
    }

    @Override
    public String getStatArgs() {
        return statArgs;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Returns HalfFareNewActivity's static view, which is null before that activity's initView or
     * after its onDestroy.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getNumLayout() {
        return HalfFareNewActivity.getNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with code 70001, distinct from the first-load code 70004 and the
        // retry code 70002.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void showLoading(String tag) {
        // Clears any earlier skeleton and status first, then overlays a new skeleton without
        // shimmer on loadStatusView; the handle is kept so hideLoading can remove it.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView).load(R.layout.view_layout_skeleton_half_fare).shimmer(false).show();
    }

    @Override
    public void hideLoading() {
        // showError and showEmpty both call this first, so the skeleton is gone before the new
        // status is shown.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> presenter.loadGoodsList(70002));
        }
    }
}
