/*
 * Each load method builds its parameters through params and passes the call and a callback to
 * request, which does the shared work. request skips the call when no view is attached, subscribes
 * on the io scheduler, observes on the main thread and binds the call to the view's lifecycle. It
 * checks attachment again before each callback and turns a non-success status into null data
 * before the callback sees it.
 */
package com.dallebex.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.detail0715.contract.DetailContract;
import com.dallebex.shoppingguide.page.search0724.net.SearchExApi;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.RetrofitClient;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the parts of a Taobao/Tmall goods detail that come after the detail itself: comment
 * summary, shop, detail pictures, hot recommendations and recent buyers. Each result (null when
 * the server refuses) goes to its DetailView callback on the main thread; a failed request to
 * showError.
 */
public class DetailPresenter extends MvpPresenter<DetailContract.DetailView> {

    public void loadCommentIntro(Context context, String goodsId) {
        request(ApiManager.INSTANCE.getCommentIntro(params(context, "goodsId", goodsId)), data -> getView().bindComments(data));
    }

    public void loadShopInfo(Context context, String goodsId) {
        // A null response yields a null shop instead of calling getShop on nothing.
        request(ApiManager.INSTANCE.getShopInfo(params(context, "goodsId", goodsId)),
                data -> getView().bindShopInfo(data == null ? null : data.getShop()));
    }

    public void loadDetailPics(Context context, String goodsId) {
        // An empty list instead of null, keeping the contract's promise that bindPics never
        // receives null.
        request(ApiManager.INSTANCE.getDetailPics(params(context, "goodsId", goodsId)),
                data -> getView().bindPics(data == null ? new ArrayList<>() : data));
    }

    public void loadRecommendHot(Context context, String id, String goodsId, String origin) {
        Map<String, String> map = params(context, "goodsId", goodsId);
        // id and origin join goodsId in the same map, and a null becomes an empty string, as in
        // params.
        map.put("id", id == null ? "" : id);
        map.put("origin", origin == null ? "" : origin);
        request(ApiManager.INSTANCE.getRecommendHot(map), data -> getView().bindRecommend(data));
    }

    /** Recent buyers of the goods with app id {@code id}. */
    public void loadOthersBuy(Context context, String id) {
        // This call goes through a SearchExApi service created from the shared Retrofit on every
        // call, not through ApiManager.
        SearchExApi api = RetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);
        request(api.getOthersBuyData(params(context, "id", id)), data -> getView().bindOthersBuy(data));
    }

    private Map<String, String> params(Context context, String key, String value) {
        Map<String, String> map = new HashMap<>();
        // A null value becomes "", so the map passed to RequestParams.build never holds null.
        map.put(key, value == null ? "" : value);
        return RequestParams.build(map, context);
    }

    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> onData) {
        // With no view attached, the call is never subscribed, so nothing is sent.
        if (!isViewAttached()) {
            return;
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    // The view can detach while the request runs, so attachment is checked again
                    // before each callback.
                    if (isViewAttached()) {
                        onData.accept(result.getStatus() == ApiStatus.SUCCESS ? result.getData() : null);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                });
    }
}
