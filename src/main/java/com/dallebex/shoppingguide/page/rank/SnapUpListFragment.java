/*
 * Shows one category page of a ranked goods list: the first three goods form one header item, and
 * each later good becomes its own row. SnapUpListPresenter feeds the page through the
 * SnapUpListView callbacks. initView reads the arguments, wires the adapter, retry and scroll
 * listeners, marks the view prepared and calls lazyLoad, which requests data only while the page
 * is visible and still empty. onSnapUpListLoaded rebuilds the item list, may scroll once to a
 * highlighted good, and records loadedCount, which the scroll listener uses to drive floating
 * buttons owned by the host SnapUpActivity. The host is held from attach to detach, and each
 * presenter request checks it first.
 */
package com.dallebex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dallebex.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.dallebex.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dallebex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.dallebex.shoppingguide.util.ExposureReporter;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {

    /**
     * Host activity, set in both onAttach overloads and cleared in onDetach. The cast fails if the
     * fragment is attached to any other activity.
     */
    private SnapUpActivity snapUpActivity;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;

    // 页面参数
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String fromStat;
    private String categoryTitle;// "疯抢榜分类" + (pageIndex + 1)
    private String statPath;// fromStat + categoryTitle

    /**
     * Id of a good to scroll to after loading; an empty or null value disables the anchor scroll.
     */
    private String highlightGoodsId = "";

    private SkeletonScreen skeletonScreen;

    private SnapUpListMultiAdapter snapUpAdapter;
    /**
     * Current item list, which lazyLoad treats as "not loaded yet" while it is empty.
     * onSnapUpListLoaded replaces it with a new list on each response.
     */
    private List <SnapUpListMultiItemPhp> multiItems = new ArrayList();

    /**
     * Packs the page parameters into the arguments bundle, and initView reads them back by the
     * same keys, so the fragment's state comes from its arguments alone.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStat, String highlightGoodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("PAGE_STR_PARAM1", highlightGoodsId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Both overloads assign the same field, so the host is set whichever one the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        snapUpActivity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        snapUpActivity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        snapUpActivity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        // If an argument is missing, the page id defaults to -1 and the index defaults to 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = EventTracker.buildStatPath(false, getArguments().getString("page_from_stat", ""), "\u75af\u62a2\u699c\u680f\u76ee\u9875");
        // "疯抢榜分类" + (pageIndex + 1)
        categoryTitle = "\u75af\u62a2\u699c\u5206\u7c7b" + (pageIndex + 1);
        // statPath extends fromStat with the category title (index 0 gives suffix 1) and is the
        // event route attached to every opened goods detail.
        statPath = EventTracker.buildStatPath(false, fromStat, categoryTitle);

        highlightGoodsId = getArguments().getString("PAGE_STR_PARAM1");

        // Pull-to-refresh is off, so data is only requested again through the retry listeners or
        // lazyLoad.
        swipeToLoadLayout.setRefreshEnabled(false);

        // Retry from the error state requests the same page id again, but only while the fragment
        // is attached.
        loadStatusView.setRetryClickListener(v -> {
            if (snapUpActivity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), "" + pageId);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The adapter starts on the initial empty list; onSnapUpListLoaded later hands it each new
        // list through setNewData.
        snapUpAdapter = new SnapUpListMultiAdapter(multiItems, pageId);
        snapUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {// 列表点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        // List rows start at adapter position 1, behind the header, so position +
                        // 3 maps the first row to rank 4. The header's three cells pick goods 0 to
                        // 2 of the top item.
                        openGoodsDetail(position + 3, snapUpAdapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, snapUpAdapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, snapUpAdapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, snapUpAdapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        snapUpAdapter.setRetryListener(() -> {// 重试点击事件
            if (snapUpActivity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), "" + pageId);
            }
        });
        // The listener does nothing because the whole list arrives in one response;
        // onSnapUpListLoaded calls loadMoreEnd right after filling the adapter.
        snapUpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 无分页加载更多
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(snapUpAdapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Last visible adapter position; the header counts as position 0.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The threshold of 10 is compared against loadedCount inside updateFloatBtn, not
                // against the scroll position.
                updateFloatBtn(lastVisibleItem, 10);
            }
        });
        // Marks the view ready before calling lazyLoad so its check can pass; if the page is not
        // yet visible, nothing loads here.
        isPrepared = true;
        lazyLoad();
    }

    private void updateFloatBtn(int lastVisibleItem, int threshold) {
        // Any exception is swallowed and the button left as it was, including when snapUpActivity
        // was cleared by onDetach.
        try {
            // The buttons are only updated for lists of more than threshold items, e.g. 18 items
            // with a threshold of 10; with 10 or fewer they stay as they are.
            if (loadedCount > threshold) {// 加载触发门槛
                ExposureReporter.updateFloatBtn(
                        lastVisibleItem,
                        loadedCount + "",
                        threshold,
                        snapUpActivity.getRelativeFloatBtn(),
                        snapUpActivity.getTvFloatBtnNumCurrent(),
                        snapUpActivity.getTvFloatBtnNumTotal(),
                        snapUpActivity.getLinearFloatBtnToTop(),
                        recyclerGoodsList);
                ExposureReporter.setFloatBtnVisible(
                        RecyclerView.SCROLL_STATE_IDLE,
                        snapUpActivity.getLinearFloatBtnNum(),
                        snapUpActivity.getLinearFloatBtnToTop());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            // Skips the request once items exist, so a loaded page is not requested again. After
            // an empty result the list stays empty and the next call requests again.
            if (multiItems == null || multiItems.size() == 0) {
                if (snapUpActivity != null) {
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), "" + pageId);
                }
            }
        }
    }

    private void openGoodsDetail(int position, NormGoodsBean dataBean) {
        // Builds the detail intent from the good's id, image and title, and tags it with statPath
        // as its event route.
        IntentGoodsDetailBean goodsDetail = new IntentGoodsDetailBean();
        goodsDetail.setId(dataBean.getId());
        goodsDetail.setImage(dataBean.getImage());
        goodsDetail.setGoodsName(dataBean.getTitle());
        goodsDetail.setEventRoute(statPath);
        GoodsDetailRouter.openGoodsDetail(getActivity(), goodsDetail);
    }

    /**
     * Item count of the last load that had goods (header plus rows), read by updateFloatBtn.
     */
    private int loadedCount = 0;
    /**
     * Set to 1 after the first anchor scroll, so later loads of this fragment never scroll again.
     */
    private int anchorScrolled = 0;
    /**
     * Adapter index to scroll to for highlightGoodsId. It is not reset between loads.
     */
    private int anchorPosition = 0;
    @Override
    public void onSnapUpListLoaded(SnapUpListItemEntityPhp data) {
        // Resets the list and count before parsing, so an empty or null response leaves
        // loadedCount at 0 and lets lazyLoad request again.
        multiItems = new ArrayList();
        loadedCount = 0;
        if (data != null) {
            // The header entity carries the banner, deadline and server time from the response,
            // plus only the first three goods.
            SnapUpListItemEntityPhp rankTop = new SnapUpListItemEntityPhp();
            rankTop.setBanner(data.getBanner());
            rankTop.setDeadline(data.getDeadline());
            rankTop.setServer_time(data.getServer_time());
            List <NormGoodsBean> goodsList = data.getData();
            if (goodsList != null && goodsList.size() > 0) {
                List <NormGoodsBean> rankTopList = new ArrayList<>();
                int max = goodsList.size();
                // With more than three goods the list gets one header plus one row per remaining
                // good; e.g. 20 goods give 1 header and 17 rows, so loadedCount is 18.
                if (max > 3) {// 1、2、3
                    SnapUpListMultiItemPhp top = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        if (!TextUtils.isEmpty(highlightGoodsId)) {
                            if (highlightGoodsId.equals(goodsList.get(i).getId())) {
                                anchorPosition = 0;
                            }
                        }
                        rankTopList.add(goodsList.get(i));
                    }
                    rankTop.setData(rankTopList);
                    top.setRankTopSnap(rankTop);
                    multiItems.add(top);

                    // position counts the rows already added, so position + 1 is that row's
                    // adapter index with the header at 0. For example, a match at goods index 5
                    // gives anchor 3.
                    int position = 0;
                    for (int i = 3; i < max; i++) {
                        if (!TextUtils.isEmpty(highlightGoodsId)) {
                            if (highlightGoodsId.equals(goodsList.get(i).getId())) {
                                anchorPosition = position + 1;
                            }
                        }
                        position++;

                        SnapUpListMultiItemPhp rankList = new SnapUpListMultiItemPhp(2);
                        rankList.setRankListSnap(goodsList.get(i));
                        multiItems.add(rankList);
                    }
                    // 刷新适配器
                    snapUpAdapter.setNewData(multiItems);
                    // The scroll runs only for a nonzero anchor and only once per fragment
                    // instance, guarded by anchorScrolled.
                    if (anchorPosition != 0 && anchorScrolled == 0) {
                        anchorScrolled = 1;
                        // The scroll is posted to the recycler 100 ms later instead of running
                        // during the data update.
                        recyclerGoodsList.postDelayed(() -> {
                            layoutManager.scrollToPositionWithOffset(anchorPosition, 0);
                        }, 100);
                    }
                    // There is no paging, so load-more is ended at once with the no-more-goods
                    // text from the host's resources.
                    snapUpAdapter.loadMoreEnd(snapUpActivity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = multiItems.size();
                } else {// <= 3
                    SnapUpListMultiItemPhp top = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean snapUpItemBean : goodsList) {
                        rankTopList.add(snapUpItemBean);
                    }
                    rankTop.setData(rankTopList);
                    top.setRankTopSnap(rankTop);
                    multiItems.add(top);
                    // 刷新适配器
                    snapUpAdapter.setNewData(multiItems);
                    snapUpAdapter.loadMoreEnd(snapUpActivity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = multiItems.size();
                }
            } else {
                // An empty goods list or a null response shows the empty state without calling
                // setNewData, so the adapter keeps its previous data.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void showLoading(String msg) {
        // Hides any skeleton that is still shown before a new one replaces the skeletonScreen
        // reference.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // loadStatusView is null after the view binder's unbind, so this check lets the method run
        // after the view is gone.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // hideLoading switches to the content state, so showError must come after it, or the error
        // state would be replaced.
        hideLoading();
        loadStatusView.showError();
    }
}
