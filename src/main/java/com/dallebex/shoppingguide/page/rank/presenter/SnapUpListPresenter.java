/*
 * Requests one ranking category by id and hands the resulting entity to the attached view. The
 * view is checked and captured when the call is made. The request runs on an IO thread, returns on
 * the main thread and is bound to the view's lifecycle.
 */
package com.dallebex.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a ranking category's goods, best sellers first, into the tab.
 */
public class SnapUpListPresenter extends MvpPresenter<SnapUpListContract.SnapUpListView> {

    public void loadSnapUpList(Context context, String pageId) {
        // With no view attached, nothing is requested and no state changes.
        if (!isViewAttached()) {
            return;
        }
        SnapUpListContract.SnapUpListView view = getView();
        view.showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("id", pageId);
        ApiManager.INSTANCE.getSnapUpList(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    // A failed status returns right after showError, so the data callback only
                    // sees successful responses.
                    if (result.getStatus() != ApiStatus.SUCCESS) {
                        view.showError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    // Loading is hidden first, so onSnapUpListLoaded runs with the loading view
                    // already gone.
                    view.hideLoading();
                    view.onSnapUpListLoaded(result.getData());
                }, view::showError);
    }
}
