/*
 * Backs the gather goods page: initData builds a NineGoodsListLoader whose source asks for pages
 * of the list tagged by the intent, and whose listener maps the page 1 result to the page's
 * states. loadData then loads page 1 again. initData must run first, because loadData uses the
 * loader it makes.
 */
package com.dallebex.shoppingguide.page.index.nine.presenter;

import com.dallebex.shoppingguide.page.index.nine.INineGatherGoodsListActivity;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the gather list named by the page's "intent_tag" extra, paged, into the page's list.
 */
public class NineGatherGoodsListPresenter implements INineGatherGoodsListPresenter {

    private final INineGatherGoodsListActivity view;
    private NineGoodsListLoader loader;

    public NineGatherGoodsListPresenter(INineGatherGoodsListActivity view) {
        this.view = view;
    }

    @Override
    public void initData() {
        final String tag = view.getPageIntent().getStringExtra("intent_tag");
        loader = new NineGoodsListLoader(view.getCurrentActivity(), view.getGoodsRecyclerView(), view.getDisposables(),
                (page, pageSize) -> {
                    Map<String, String> params = new HashMap<>();
                    // A missing extra is sent as an empty tag.
                    params.put("tag", tag == null ? "" : tag);
                    params.put("page", String.valueOf(page));
                    params.put("page_size", String.valueOf(pageSize));
                    return ApiManager.INSTANCE.getNineGatherGoods(RequestParams.build(params, view.getCurrentActivity()));
                },
                (success, error) -> {
                    // Called only for page 1; later pages report their outcome through the list's
                    // load-more footer.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (success) {
                        view.onLoadSuccess();
                    } else if (error instanceof IOException) {
                        view.onNetError();
                    } else {
                        view.onError(error);
                    }
                });
        loader.setFloatButtons(view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTop());
    }

    /** 70002: first load or retry (shows loading); 70001: pull refresh. */
    @Override
    public void loadData(int type) {
        // Any other type, such as 70001, reloads without showing the loading state.
        if (type == 70002) {
            view.onLoading("");
        }
        loader.refresh();
    }
}
