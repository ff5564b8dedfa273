/*
 * Runs a paged goods list. The constructor wires the RecyclerView to a NineGoodsAdapter and to the
 * adapter's load-more and tap callbacks. refresh asks the Source for page 1 and replaces the list,
 * and load-more asks for the page after the last loaded one and appends it. page and total are
 * shared between load and the float counter, and only page 1 outcomes reach the Listener.
 */
package com.dallebex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.index.nine.adapter.NineGoodsAdapter;
import com.dallebex.shoppingguide.util.ExposureReporter;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.NineGoodsBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged 9.9 goods list in a RecyclerView: page 1 on load or refresh, the next page when the
 * list's footer comes into view, the float counter while scrolling, a tap opens the goods.
 */
public class NineGoodsListLoader implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Items asked for per page; also passed to the float counter.
     */
    public static final int PAGE_SIZE = 10;

    /** Asks the server for one page of the list. */
    public interface Source {
        Observable<BaseResult<NineGoodsBean.Page>> load(int page, int pageSize);
    }

    /** Hears how page 1 went. */
    public interface Listener {
        void onFirstPage(boolean success, Throwable error);
    }

    private final RecyclerView list;
    private final CompositeDisposable disposables;
    private final Source source;
    private final Listener listener;
    private final NineGoodsAdapter adapter = new NineGoodsAdapter();
    /**
     * Last page that loaded successfully; a failed load leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private int page;
    /**
     * The server's total item count as text, read by the float counter on each scroll.
     */
    private String total = "0";

    public NineGoodsListLoader(final Activity activity, RecyclerView list, CompositeDisposable disposables,
                               Source source, Listener listener) {
        this.list = list;
        this.disposables = disposables;
        this.source = source;
        this.listener = listener;
        // setFloatButtons casts the layout manager to LinearLayoutManager, so it must stay one.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, list);
        adapter.setOnItemClickListener((a, view, position) -> {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            // The tapped item's id is all the goods detail page is given.
            bean.setId(adapter.getItem(position).getId());
            GoodsDetailRouter.openGoodsDetail(activity, bean);
        });
    }

    /** Shows "position/total" while scrolling and the to-top button when the list rests. */
    public void setFloatButtons(final RelativeLayout floatBtn, final LinearLayout num, final TextView current,
                                final TextView totalView, final LinearLayout toTop) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ExposureReporter.setFloatBtnVisible(newState, num, toTop);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // One-based count of items seen: a last visible index of 9 gives 10.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                ExposureReporter.updateFloatBtn(position, total, PAGE_SIZE, floatBtn, current, totalView, toTop, recyclerView);
            }
        });
    }

    /** Loads page 1 again; the list is replaced when it arrives. */
    public void refresh() {
        load(1);
    }

    @Override
    public void onLoadMoreRequested() {
        load(page + 1);
    }

    private void load(final int wanted) {
        disposables.add(source.load(wanted, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        failed(wanted, new IllegalStateException(result.getMsg()));
                        return;
                    }
                    NineGoodsBean.Page data = result.getData();
                    page = wanted;
                    total = String.valueOf(data.getTotal());
                    // Page 1 replaces the rows and is the only success the listener hears of.
                    if (wanted == 1) {
                        adapter.setNewData(data.getList());
                        listener.onFirstPage(true, null);
                    } else {
                        adapter.addData(data.getList());
                    }
                    // Stops paging once the rows reach the total: with a total of 23, the list
                    // holds 10, 20, then 23 rows, and the third page ends loading with the 没有更多了
                    // footer.
                    if (adapter.getData().size() >= data.getTotal()) {
                        adapter.loadMoreEnd("没有更多了");
                    } else {
                        adapter.loadMoreComplete();
                    }
                }, e -> failed(wanted, e)));
    }

    private void failed(int wanted, Throwable e) {
        // A failed page 1 goes to the listener; a failed later page puts the adapter into its
        // load-more failure state.
        if (wanted == 1) {
            listener.onFirstPage(false, e);
        } else {
            adapter.loadMoreFail();
        }
    }
}
