/*
 * Drives one round's goods tab. initList builds a NineGoodsListLoader with two parts: a request
 * lambda that asks the API for the view's round page by page, and a callback that picks the error,
 * empty or content state. loadGoodsList must come after initList, because only initList sets the
 * loader. Each response's total is stored so that setCurrentPosition can show it on the shared
 * float counter.
 */
package com.dallebex.shoppingguide.page.mrbj.presenter;

import com.dallebex.shoppingguide.page.index.nine.presenter.NineGoodsListLoader;
import com.dallebex.shoppingguide.page.mrbj.HalfFareGoodsListView;
import com.dallebex.shoppingguide.util.ExposureReporter;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A half price round's goods, paged (a tap opens the goods detail), with the page's float buttons.
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    private final HalfFareGoodsListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineGoodsListLoader loader;
    /**
     * Written in the request stream's doOnNext and read by setCurrentPosition, hence volatile. It
     * is "0" before any response and keeps its old value when a response carries no data.
     */
    private volatile String total = "0";

    public HalfFareListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    /** The float counter is shared by the rounds: it shows this round's position when the tab shows. */
    @Override
    public void setCurrentPosition(int position) {
        ExposureReporter.updateFloatBtn(position, total, NineGoodsListLoader.PAGE_SIZE, view.getFloatBtnLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout(), view.getRecyclerView());
    }

    @Override
    public void initList() {
        // The loader supplies page and pageSize, and the lambda turns them into the round, page
        // and page_size parameters; for example, page 2 with size 20 sends page "2" and page_size
        // "20".
        loader = new NineGoodsListLoader(view.getHostActivity(), view.getRecyclerView(), disposables, (page, pageSize) -> {
            Map<String, String> params = new HashMap<>();
            params.put("round", view.getRoundBean().getId());
            params.put("page", String.valueOf(page));
            params.put("page_size", String.valueOf(pageSize));
            return ApiManager.INSTANCE.getHalfFareGoods(RequestParams.build(params, view.getHostActivity()))
                    .doOnNext(result -> total = result.getData() == null ? total : String.valueOf(result.getData().getTotal()));
        }, (success, error) -> {
            // With no swipe layout the callback does nothing at all, not even a state change.
            if (view.getSwipeLayout() == null) {
                return;
            }
            view.getSwipeLayout().setRefreshing(false);
            if (!success) {
                view.showError(error);
            } else if (view.getRecyclerView().getAdapter().getItemCount() == 0) {
                view.showEmpty();
            } else {
                view.hideLoading();
            }
        });
        view.getRecyclerView().setLayoutManager(view.getLayoutManager());
        loader.setFloatButtons(view.getFloatBtnLayout(), view.getNumLayout(), view.getCurrentNumView(),
                view.getTotalNumView(), view.getToTopLayout());
    }

    /** 70004 first load and 70002 retry show the skeleton; 70001 (pull refresh) keeps the list. */
    @Override
    public void loadGoodsList(int loadType) {
        // Any value other than 70001 shows the loading view, not only the two named ones.
        if (loadType != 70001) {
            view.showLoading("");
        }
        loader.refresh();
    }
}
