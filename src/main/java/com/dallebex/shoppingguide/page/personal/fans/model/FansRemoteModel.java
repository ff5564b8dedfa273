/*
 * Builds the form parameters for the two follower requests and hands them to ApiManager. Each
 * request runs on the IO scheduler, and results are delivered on the Android main thread, so
 * subscribers can touch views directly.
 */
package com.dallebex.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.dallebex.shoppingguide.page.personal.fans.contract.FansContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FansRemoteModel implements FansContract.Model {
    @Override
    public Observable<BaseResult<UserFansResponse>> fetchFans(Context context, String type, int page) {
        // The page number is sent as decimal text together with the type code, for example type
        // "1" and page "3".
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page + "");
        // RequestParams.build combines the map with the context before the call, and the
        // schedulers are attached to the returned stream.
        return ApiManager.INSTANCE.getFansList(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ArrayList<UserFansEntity>>> fetchAgentFans(Context context, int page, String agentId) {
        // Agent requests send the agent id in place of a type, with the same page parameter.
        Map<String, String> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("page", page + "");
        return ApiManager.INSTANCE.getAgentFansList(RequestParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
