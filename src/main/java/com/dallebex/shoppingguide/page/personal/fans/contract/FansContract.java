/*
 * Defines the MVP roles for the follower lists. The Model returns Rx streams of server results,
 * the Presenter drives loading by page, and the View receives either a full response with totals
 * or a bare list for agent followers.
 */
package com.dallebex.shoppingguide.page.personal.fans.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface FansContract {
    interface FansView extends BaseView {
        /**
         * 展示粉丝列表
         */
        void showFans(UserFansResponse userFans);

        /**
         * 展示粉丝列表
         */
        void showFansList(ArrayList<UserFansEntity> fansList);
    }

    /**
     * The type strings "1" to "3" match the fragment's TYPE_ALL, TYPE_DIRECT and TYPE_INDIRECT
     * values, converted to text.
     */
    interface Presenter {
        /**
         * 获取粉丝列表
         *
         * @param type    1为全部 2为直属 3间接
         */
        void loadFans(Context context, String type, int page);

        /**
         * 获取代理商的粉丝列表
         */
        void loadAgentFans(Context context, int page, String agentId);
    }

    /**
     * The two fetches return different payloads: a response object that also carries the counts,
     * and a plain list for an agent.
     */
    interface Model {
        /**
         * 获取粉丝列表
         */
        Observable<BaseResult<UserFansResponse>> fetchFans(Context context, String type, int page);

        /**
         * 获取代理商的粉丝列表
         */
        Observable<BaseResult<ArrayList<UserFansEntity>>> fetchAgentFans(Context context, int page, String agentId);
    }
}
