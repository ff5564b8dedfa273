package com.dallebex.shoppingguide.page.search0724.net;

import com.dtk.lib_net.RetrofitClient;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 类描述：京东、拼多多商品搜索
 */
public enum SearchGoodsRepository {
    INSTANCE;

    /**
     * Same SearchExApi interface, built from the same RetrofitClient; only the cms_go JD and PDD
     * searches are exposed here.
     */
    private SearchExApi api = RetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);

    public Observable<BaseResult<SearchResultJdData>> searchJd(Map<String, String> map) {
        return api.searchJdGo(map);
    }

    public Observable<BaseResult<SearchResultPddData>> searchPdd(Map<String, String> map) {
        return api.searchPddGo(map);
    }
}
