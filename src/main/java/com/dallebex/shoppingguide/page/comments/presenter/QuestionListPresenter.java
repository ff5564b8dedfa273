/*
 * Requests a goods' questions in the background, switches to the main thread and passes the answer
 * to showQuestions or showError on the attached view. The subscription follows the view's
 * lifecycle transformer. Attachment is checked before the request and again in each callback,
 * because the view may detach while the request is pending.
 */
package com.dallebex.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.comments.contract.QuestionListContract;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a goods' questions (by its platform goods id) into the view.
 */
public class QuestionListPresenter extends MvpPresenter<QuestionListContract.QuestionListView> {

    /**
     * Nothing is sent without an attached view, and a null id is sent as an empty string.
     */
    public void getQuestions(Context context, String tbId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", tbId == null ? "" : tbId);
        ApiManager.INSTANCE.getGoodsQuestions(RequestParams.build(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLifecycle())
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A failed status or absent data is turned into an IllegalStateException
                    // carrying the server's message, so the view sees one error path.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        getView().showQuestions(result.getData());
                    } else {
                        getView().showError(new IllegalStateException(result.getMsg()));
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showError(e);
                    }
                });
    }
}
