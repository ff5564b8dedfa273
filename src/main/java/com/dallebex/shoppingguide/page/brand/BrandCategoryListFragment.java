/*
 * One brand-category page showing a header image and a list filled by a BrandListPresenterImpl,
 * with pull-to-refresh, retry and a shimmer skeleton while loading. newInstance packs the page
 * parameters into arguments and initData unpacks them and marks the fragment prepared. lazyLoad
 * starts the first load only once the page is prepared and visible and its list has no adapter
 * yet. The getters expose the page parameters and views to the presenter, and first load, refresh
 * and retry each pass it a different request code.
 */
package com.dallebex.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.dallebex.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * @desc 品牌分类列表页
 */

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, BrandListView {

    private BrandListPresenter presenter;
    // 页面ID
    private int pageId;
    // 页面序号
    private int pageIndex;
    // 页面标题
    private String pageName;
    private String pageParam1;
    private String pageParam2;
    // 统计参数
    private String pageStatParam;
    private int currentPage = 0;
    // 骨架屏
    private SkeletonScreen skeletonScreen;

    private String pageUrl;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    /**
     * Keys must match those read in initData and onVisible; the two param strings and the stat
     * path go in with putSerializable yet come back through getString, which works because the
     * stored values are Strings.
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, String pageParam1, String pageParam2, int pageIndex, String pageUrl, String pageStatParam) {
        Bundle b = new Bundle();
        b.putInt("page_id", pageId);
        b.putString("page_name", pageName);
        b.putSerializable("PAGE_STR_PARAM1", pageParam1);
        b.putSerializable("PAGE_STR_PARAM2", pageParam2);
        b.putInt("page_index", pageIndex);
        b.putSerializable("page_from_stat", pageStatParam);
        b.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_brand_list,
                container,
                false
        );
    }

    @Override
    protected void initData() {
        setRetryListener();
        // Defaults apply when an argument is absent: pageId -1 and pageIndex 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
        pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat path gets pageIndex plus one: index 0 yields "1", and the default of 1 yields
        // "2".
        pageStatParam = EventTracker.buildStatPath(
                false,
                getArguments().getString("page_from_stat"),
                "" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");
        // The header image loads from pageUrl, with a local placeholder drawable shown until it
        // arrives.
        Glide.with(getActivity()).load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);
        // isPrepared must be set before this lazyLoad call, which also needs the fragment to be
        // visible; otherwise the call does nothing.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 重置Tab页参数
        if (isFragmentVisible) {
            // A null pageName means initData has not filled the fields, so the page parameters
            // come straight from the arguments; pageStatParam and pageUrl are not restored here.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
                pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFragmentVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            // Any exception from the first load is caught and dropped, leaving the page as it was.
            try {
                // A null adapter marks a page that has never loaded, so becoming visible again
                // does not reload it; without a host activity the load is skipped.
                if (recyclerList.getAdapter() == null && this.hostActivity != null) {
                    // The list is set up before the first request, which uses code 70004.
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, distinct from the first-load and retry codes.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageParam1() {
        return pageParam1;
    }

    @Override
    public String getPageParam2() {
        return pageParam2;
    }

    @Override
    public String getPageStatParam() {
        return pageStatParam;
    }

    @Override
    public ImageView getImgBrandBac() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getRecyclerBrandBac() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        hideLoading();
        // hideLoading first removes any earlier skeleton so only one is on screen, then a shimmer
        // skeleton covers loadStatusView with a 1000 ms shimmer at a 30 degree angle.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)// 设置渐变色
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Both null checks cover calls made before any skeleton exists or after unbind has cleared
        // the view.
        if (loadStatusView != null)
            loadStatusView.showContent();
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void showError(Throwable e) {
        // The skeleton is hidden first so it does not cover the error view.
        hideLoading();
        if (loadStatusView != null)
            loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null)
            loadStatusView.showEmpty();
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads with code 70002; the listener is wired in initData before the
                    // first load.
                    presenter.loadData(70002);
                }
            });
        }
    }
}
