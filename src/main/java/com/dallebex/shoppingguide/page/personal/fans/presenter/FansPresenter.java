/*
 * Connects the fans view to FansRemoteModel. Each load first checks that a view is attached, shows
 * loading, subscribes to the model's stream bound to the view's lifecycle, and routes the outcome
 * to the view. A success status passes the data to showFans or showFansList. Any other status
 * shows the server message and then reports an IllegalStateException through showError. A stream
 * error goes straight to showError. The agent variant also treats a null result as an empty list,
 * so the view shows its empty state.
 */
package com.dallebex.shoppingguide.page.personal.fans.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.personal.fans.contract.FansContract;
import com.dallebex.shoppingguide.page.personal.fans.model.FansRemoteModel;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;

public class FansPresenter extends MvpPresenter<FansContract.FansView> implements FansContract.Presenter {
    /**
     * A single model instance serves every request from this presenter.
     */
    private FansContract.Model model = new FansRemoteModel();

    @Override
    public void loadFans(Context context, String type, int page) {
        if (isViewAttached()) {
            getView().showLoading("");
            // bindToLifecycle ties the subscription to the view's lifecycle, so results are not
            // delivered after the view ends.
            model.fetchFans(context, type, page)
                    .compose(getView().bindToLifecycle())
                    .subscribe(baseResult -> {
                        getView().hideLoading();
                        // On a non-success status the server message is shown and the view ends its
                        // loading in the error state (retry); loading is hidden in both cases.
                        if (baseResult.getStatus() == ApiStatus.SUCCESS) {
                            getView().showFans(baseResult.getData());
                        } else {
                            getView().showMessage(baseResult.getMsg());
                            getView().showError(new IllegalStateException(baseResult.getMsg()));
                        }
                    }, throwable -> {
                        // On a stream error, hideLoading is not called; only showError handles the
                        // view state.
                        getView().showError(throwable);
                    });
        }
    }

    @Override
    public void loadAgentFans(Context context, int page, String agentId) {
        // An empty or null agent id skips the request entirely, so no loading indicator or
        // callback follows.
        if (isViewAttached() && !TextUtils.isEmpty(agentId)) {
            getView().showLoading("");
            model.fetchAgentFans(context, page, agentId)
                    .compose(getView().bindToLifecycle())
                    .subscribe(baseResult -> {
                        getView().hideLoading();
                        // A null result is passed on as an empty list, which takes the view's
                        // empty-page path.
                        if (baseResult != null) {
                            if (baseResult.getStatus() == ApiStatus.SUCCESS) {
                                getView().showFansList(baseResult.getData());
                            } else {
                                getView().showMessage(baseResult.getMsg());
                                getView().showError(new IllegalStateException(baseResult.getMsg()));
                            }
                        } else {
                            getView().showFansList(new ArrayList<>());
                        }
                    }, throwable -> {
                        getView().showError(throwable);
                    });
        }
    }
}
