/*
 * Feeds the pre-search view. History is read from the local store right away. Hot words, banner
 * and rank come from the server through one shared request helper. It runs the call on an I/O
 * thread, delivers on the main thread bound to the view's lifecycle, and hands the view the data,
 * the server message or the error. Clearing history posts a change event rather than updating the
 * view directly.
 */
package com.dallebex.shoppingguide.page.search0724.presenter;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.db.Goods_Search_History;
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract;
import com.dallebex.shoppingguide.page.search0724.net.SearchExRepository;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The pre-search tabs' data: the history from the local store, hot words, banner and hot rank
 * from the server.
 */
public class SearchPrePresenter extends MvpPresenter<SearchContract.SearchPreView> {

    /**
     * Does nothing when no view is attached; otherwise the stored history is read on the calling
     * thread.
     */
    public void loadHistory(Context context) {
        if (isViewAttached()) {
            getView().showHistoryList(Goods_Search_History.load(context));
        }
    }

    /** Every tab (and any other screen) hears of it through SearchPreHistoryChangePoster. */
    public void clearHistory(Context context) {
        Goods_Search_History.clear(context);
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
    }

    public void loadHotSearch(Context context) {
        // Hot words and banner send their route as "r"; the rank call builds its parameters from
        // an empty map with no route entry.
        request(SearchExRepository.INSTANCE.hotSearch(params(context, "search/hot")), list -> getView().showHotList(list));
    }

    public void loadBanner(Context context) {
        request(SearchExRepository.INSTANCE.searchBanner(params(context, "search/banner")), list -> getView().showBannerList(list));
    }

    public void loadRank(Context context) {
        request(SearchExRepository.INSTANCE.searchRank(RequestParams.build(new HashMap<String, String>(), context)),
                list -> getView().showRankList(list));
    }

    /**
     * Puts the route under "r" and passes the map to RequestParams.build for the final request
     * parameters.
     */
    static Map<String, String> params(Context context, String call) {
        Map<String, String> map = new HashMap<>();
        map.put("r", call);
        return RequestParams.build(map, context);
    }

    private <T> void request(Observable<BaseResult<T>> call, final Consumer<T> onData) {
        // Without an attached view nothing is subscribed, because bindToLifecycle needs the view.
        if (!isViewAttached()) {
            return;
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    // Checked again because the view can detach while the request is running.
                    if (!isViewAttached()) {
                        return;
                    }
                    // On a non-success status the server's message is shown as a toast and onData
                    // is not called.
                    if (result.getStatus() == ApiStatus.SUCCESS) {
                        onData.accept(result.getData());
                    } else {
                        getView().showToast(result.getMsg());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                });
    }
}
