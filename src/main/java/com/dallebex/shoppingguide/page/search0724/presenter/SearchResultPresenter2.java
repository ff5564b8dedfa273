/*
 * Runs a results tab's first page and later pages. It remembers the last bean, filter map and
 * order so that loadMore and filterSearch can repeat the search. request builds the parameters and
 * picks the endpoint by type, and the static helpers turn each answer into a Page of
 * SearchResultItem rows. search answers through showLoading, showError or showSearchResult.
 * loadMore answers through appendResults or showLoadFailed. Both call showEmpty once page times
 * PAGE_SIZE reaches the total.
 */
package com.dallebex.shoppingguide.page.search0724.presenter;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.search0724.bean.SearchResultItem;
import com.dallebex.shoppingguide.page.search0724.contract.SearchResultContract;
import com.dallebex.shoppingguide.page.search0724.net.SearchExRepository;
import com.dallebex.shoppingguide.page.search0724.net.SearchGoodsRepository;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A results tab's search: the keyword, filters and order of the last search, then further pages.
 * Tab type 0 searches TB (the activity filter row, brand, refine words and theme card come with
 * its first page), 1 PDD and 2 JD (goods only).
 */
public class SearchResultPresenter2 extends MvpPresenter<SearchResultContract.SearchResultTbView> {

    /**
     * Also decides the last page: with page_size 10, page 3 covers up to 30 goods, so a total of
     * 25 ends there.
     */
    private static final int PAGE_SIZE = 10;

    private final int type;
    private SearchBean bean;
    private Map<String, String> params = new HashMap<>();
    private String orderBy;
    /**
     * The 1-based number of the last page asked for by search or fetched by loadMore; loadMore
     * requests page + 1.
     */
    private int page;

    public SearchResultPresenter2() {
        // Without a type, the presenter searches TB.
        this(0);
    }

    public SearchResultPresenter2(int type) {
        this.type = type;
    }

    /** The first page (page 0) of the keyword with these filters and this order. */
    public void search(Context context, int page, SearchBean bean, Map<String, String> params, String orderBy) {
        // The state is stored before the attached and null check, so a later filterSearch or
        // loadMore uses these values even if this call returns early.
        this.bean = bean;
        this.params = params;
        this.orderBy = orderBy;
        // Callers pass 0 for the first page and the server counts from 1, so 0 requests page 1.
        this.page = page + 1;
        if (!isViewAttached() || bean == null) {
            return;
        }
        getView().showLoading("");
        request(context, this.page).subscribe(result -> {
            if (!isViewAttached()) {
                return;
            }
            if (result.status != ApiStatus.SUCCESS) {
                getView().showError(new IllegalStateException(result.msg));
                return;
            }
            // showCard is true only when the answer had a card, and isFirstPage is always true on
            // this path.
            getView().showSearchResult(result.items, result.card, result.card != null, true, result.total,
                    result.pageType);
            // With total 25 the first page gives 1 × 10 < 25, so more pages remain. With total 0,
            // 10 ≥ 0 and the footer goes straight to the end state.
            if (this.page * PAGE_SIZE >= result.total) {
                getView().showEmpty(); // no goods, or no next page
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showError(throwable);
            }
        });
    }

    /** The last keyword again from the first page, with other filters or another order. */
    public void filterSearch(Context context, Map<String, String> params, String orderBy) {
        // Reuses the remembered bean; before any search it is null, and search returns without a
        // request.
        search(context, 0, bean, params, orderBy);
    }

    public void loadMore(Context context) {
        if (!isViewAttached() || bean == null) {
            return;
        }
        // page advances only on success, so a failed request leaves it unchanged and the next
        // loadMore asks for the same page. From page 2, the request asks for page 3, and a failure
        // keeps page at 2.
        final int next = page + 1;
        request(context, next).subscribe(result -> {
            if (!isViewAttached()) {
                return;
            }
            if (result.status != ApiStatus.SUCCESS) {
                getView().showLoadFailed();
                return;
            }
            page = next;
            getView().appendResults(result.items);
            // With total 25, reaching page 3 gives 30 ≥ 25, so the footer shows the end.
            if (page * PAGE_SIZE >= result.total) {
                getView().showEmpty();
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showLoadFailed();
            }
        });
    }

    private Observable<Page> request(Context context, int page) {
        // Works on a copy, so keyword, page and route entries never enter the remembered filter
        // map.
        Map<String, String> map = new HashMap<>(params);
        map.put("keyword", bean.getSearchWord());
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(PAGE_SIZE));
        Observable<Page> call;
        if (type == 0) {
            // Only TB sends an order, "average" when none is set, and a rank id when the bean has
            // one.
            map.put("order", orderBy == null ? "average" : orderBy);
            if (bean.getRankId() != null) {
                map.put("rank_id", bean.getRankId());
            }
            map.put("r", "search/goods");
            Observable<BaseResult<SearchResultData>> goods = SearchExRepository.INSTANCE.searchTb(RequestParams.build(map, context));
            // An empty list by default, so zip still has a second source on pages after the first.
            Observable<List<String>> words = Observable.just(new ArrayList<String>());
            if (page == 1) {
                // On page 1 the same map, with the route switched, also asks for refine words. A
                // null data answer yields an empty list.
                map.put("r", "search/sub-filter");
                words = SearchExRepository.INSTANCE.subFilterList(RequestParams.build(map, context))
                        .map(r -> r.getData() == null ? new ArrayList<String>() : r.getData().getWords());
            }
            // zip waits for both answers, and an error from either call reaches the subscriber's
            // error callback.
            call = Observable.zip(goods, words, (r, w) -> tbPage(r, w, page == 1));
        } else if (type == 1) {
            // PDD and JD get the keyword, page and filters but no order, rank id or route.
            call = SearchGoodsRepository.INSTANCE.searchPdd(RequestParams.build(map, context))
                    .map(SearchResultPresenter2::listPage);
        } else {
            call = SearchGoodsRepository.INSTANCE.searchJd(RequestParams.build(map, context))
                    .map(SearchResultPresenter2::listPage);
        }
        // Callers check that the view is attached before calling, because getView() is used here
        // for lifecycle binding.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Page>bindToLifecycle());
    }

    private static Page tbPage(BaseResult<SearchResultData> result, List<String> words, boolean first) {
        SearchResultData data = result.getData();
        // A null data answer gives a page with no rows and total 0, but its status and message are
        // still kept.
        Page page = goodsPage(result, data == null ? null : data.getList(), data == null ? 0 : data.getTotal());
        if (data == null) {
            return page;
        }
        // Only TB answers set pageType; other answers keep the default 1.
        page.pageType = data.getPageType();
        if (first) {
            // The card is kept only when showCard is 1.
            page.card = data.getShowCard() == 1 ? data.getCard() : null;
            List<SearchResultItem> head = new ArrayList<>();
            // The filter row always leads the first page, while brand and words rows appear only
            // when present. With a brand and two words, the rows run filter, brand, words row,
            // then the goods.
            head.add(new SearchResultItem(SearchResultItem.TYPE_FILTER));
            if (data.getBrand() != null) {
                head.add(SearchResultItem.brand(data.getBrand()));
            }
            if (words != null && !words.isEmpty()) {
                head.add(SearchResultItem.words(words));
            }
            page.items.addAll(0, head);
        }
        return page;
    }

    /** A JD or PDD answer: goods only. */
    private static Page listPage(BaseResult<? extends SearchResultJdData> result) {
        SearchResultJdData data = result.getData();
        return goodsPage(result, data == null ? null : data.getList(), data == null ? 0 : data.getTotal());
    }

    /**
     * Copies status, message and total from the answer. A null goods list adds no rows, so the
     * page is empty rather than null.
     */
    private static Page goodsPage(BaseResult<?> result, List<SearchResultGoodsBean> goods, int total) {
        Page page = new Page();
        page.status = result.getStatus();
        page.msg = result.getMsg();
        page.total = total;
        if (goods != null) {
            for (SearchResultGoodsBean g : goods) {
                page.items.add(SearchResultItem.goods(g));
            }
        }
        return page;
    }

    /** One answer as the tabs show it. */
    private static class Page {
        int status;
        String msg;
        final List<SearchResultItem> items = new ArrayList<>();
        SearchResultCardBean card;
        int total;
        /**
         * The page type used when the answer did not set one.
         */
        int pageType = 1;
    }
}
