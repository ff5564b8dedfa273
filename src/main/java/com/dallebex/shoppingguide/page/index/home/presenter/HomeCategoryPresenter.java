/*
 * Drives a home category's goods list. prepareLoading builds the adapter and hooks up taps,
 * load-more and the order bar. loadGoods or onLoginChanged then asks for page 1, and load-more
 * asks for the page after the last one loaded. Each request sends the category id, the page number
 * and the current sort. The answer either replaces the list (page 1) or appends to it, then ends
 * or reopens paging by comparing the list size with the server's total. The scroll listener from
 * initFloatControls feeds the last visible position to the shared float buttons.
 */
package com.dallebex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.index.home.HomeCategoryView;
import com.dallebex.shoppingguide.util.ExposureReporter;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A home category's goods grid: page 1 on first load, retry and pull to refresh, further pages as
 * the list end comes into view, the order bar's sort, a tap opens the goods detail.
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {

    /**
     * The load code for a pull to refresh; any other code shows the skeleton instead.
     */
    private static final int LOAD_REFRESH = 70001;
    /**
     * Passed unchanged to ExposureReporter.updateFloatBtn.
     */
    private static final int FLOAT_THRESHOLD = 6;

    private final HomeCategoryView view;
    private BaseQuickAdapter<NineGoodsBean, BaseViewHolder> adapter;
    /**
     * The last page loaded successfully; load-more asks for page + 1.
     */
    private int page;
    /**
     * The goods count the server reports for the category. It is shown on the float button and
     * used to end paging.
     */
    private int total;

    public HomeCategoryPresenter(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void updateScrollPosition(int position) {
        // Turns the 0-based last visible position into a count; for example, position 11 shows as
        // 12 of the total.
        ExposureReporter.updateFloatBtn(position + 1, String.valueOf(total), FLOAT_THRESHOLD,
                view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getFloatToTopLayout(), view.getRecyclerView());
    }

    @Override
    public void prepareLoading() {
        // Must run before loadGoods, because onGoods and onFailed use the adapter without checking
        // it.
        adapter = new BaseQuickAdapter<NineGoodsBean, BaseViewHolder>(R.layout.item_home_category_goods, null) {
            @Override
            protected void convert(BaseViewHolder holder, NineGoodsBean goods) {
                holder.setText(R.id.tv_home_goods_title, goods.getDtitle())
                        .setText(R.id.tv_home_goods_price, "¥" + goods.getActualPrice())
                        .setText(R.id.tv_home_goods_coupon, NumberUtil.toDouble(goods.getCouponPrice()) > 0 ? goods.getCouponPrice() + "元券" : "")
                        .setText(R.id.tv_home_goods_sales, "已售" + goods.getMonthSales());
                PicLoader.loadUrl(view.getHostActivity(), goods.getMainPic(), holder.getView(R.id.img_home_goods_pic));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> openGoods(adapter.getItem(position)));
        // page is read when load-more fires, so each trigger asks for the page after the last
        // successful one.
        adapter.setOnLoadMoreListener(() -> request(page + 1, false), view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        // Any order change reloads from page 1 as a pull to refresh, and request reads the new
        // order from the bar.
        view.getOrderView().setOnOrderChangeListener(order -> loadGoods(LOAD_REFRESH));
    }

    @Override
    public void initFloatControls() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ExposureReporter.setFloatBtnVisible(newState, view.getFloatBtnNumLayout(), view.getFloatToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateScrollPosition(view.getGridLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        if (loadType == LOAD_REFRESH) {
            view.getSwipeLayout().setRefreshing(true);
        } else {
            view.showSkeleton("");
        }
        request(1, true);
    }

    @Override
    public void onLoginChanged() {
        // Skips reloading while prepareLoading has not yet built the list.
        if (adapter != null) {
            request(1, true);
        }
    }

    private void request(int pageNo, boolean first) {
        Activity activity = view.getHostActivity();
        // No request is made without a host activity, since the request parameters are built from
        // it.
        if (activity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getPageId());
        params.put("page", String.valueOf(pageNo));
        params.put("sort", String.valueOf(view.getOrderView().getOrder()));
        ApiManager.INSTANCE.getHomeCategoryGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGoods(result, pageNo, first), e -> onFailed(e, first));
    }

    private void onGoods(BaseResult<NineGoodsBean.Page> result, int pageNo, boolean first) {
        // The page may have been torn down while the request ran; in that case the answer is
        // dropped.
        if (view.getHostActivity() == null || view.getRecyclerView() == null) {
            return;
        }
        if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
            onFailed(new IllegalStateException(result.getMsg()), first);
            return;
        }
        // page and total change only on success, so a failed load-more retries the same page.
        page = pageNo;
        total = result.getData().getTotal();
        List<NineGoodsBean> list = result.getData().getList();
        view.getSwipeLayout().setRefreshing(false);
        if (first) {
            // Page 1 replaces the list and scrolls to the top. An empty page 1 shows the empty
            // state and returns before the paging state is updated.
            adapter.setNewData(list);
            view.getRecyclerView().scrollToPosition(0);
            if (list == null || list.isEmpty()) {
                view.showNoData();
                return;
            }
            view.hideLoading();
        } else if (list != null) {
            adapter.addData(list);
        }
        // For example, with pages of 20 and a total of 45, the list holds 45 after page 3 and
        // load-more ends; at 40 it stays open.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onFailed(Throwable e, boolean first) {
        if (view.getHostActivity() == null || view.getRecyclerView() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        // A failed page 1 shows the error state. A failed later page only marks load-more as
        // failed and keeps the goods already shown.
        if (first) {
            view.showError(e);
        } else {
            adapter.loadMoreFail();
        }
    }

    private void openGoods(NineGoodsBean goods) {
        // Copies the list item's fields into the detail request and tags it with the page's stat
        // parameter as its event route.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getMainPic());
        bean.setGoodsName(goods.getDtitle());
        bean.setPrice(goods.getActualPrice());
        bean.setCoupon_value(goods.getCouponPrice());
        bean.setSell_num(String.valueOf(goods.getMonthSales()));
        bean.setEventRoute(view.getStatParam());
        GoodsDetailRouter.openGoodsDetail(view.getHostActivity(), bean);
    }
}
