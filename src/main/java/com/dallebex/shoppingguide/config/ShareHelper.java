/*
 * Builds a four-field request (type, from, id, page) for the share content endpoint, runs it on
 * the io scheduler and delivers the answer on the main thread. A success with data goes to the
 * caller's Callback. A non-success status or null data toasts the server's message, and a
 * transport error toasts a fixed network message. The singleton keeps no state between calls.
 */
package com.dallebex.shoppingguide.config;

import android.content.Context;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server what a page shares; the answer reaches the callback on the main thread, a
 * failure is toasted.
 */
public class ShareHelper {

    /** The kind of content asked for: a link card. */
    public static final String SHARE_TYPE = "link";
    /** Where the share starts: the app. */
    public static final String SHARE_FROM = "app";

    private static final ShareHelper INSTANCE = new ShareHelper();

    public interface Callback {
        void onShareContent(ShareContentBean shareContent);
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void requestShareContent(Context context, String type, String from, String id, String page,
                                    Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("from", from);
        params.put("id", id);
        params.put("page", page);
        ApiManager.INSTANCE.getShareContent(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both checks are needed, because a 200 answer with null data would otherwise
                    // hand null to the callback.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        callback.onShareContent(result.getData());
                    } else {
                        // On any failure the callback is not called; the user only sees the toast.
                        ToastUtils.showShort(result.getMsg());
                    }
                }, e -> ToastUtils.showShort("网络不给力，请稍后重试"));
    }
}
