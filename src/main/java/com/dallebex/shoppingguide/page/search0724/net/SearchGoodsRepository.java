package com.dallebex.shoppingguide.page.search0724.net;

import com.dallebex.shoppingguide.util.AppRetrofitClient;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;

import io.a.l_2;

import java.util.Map;

/**
 * 类描述：京东、拼多多商品搜索
 */
public enum SearchGoodsRepository {
    INSTANCE;

    /**
     * Same SearchExApi interface, but built from AppRetrofitClient; only the cms_go JD and PDD
     * searches are exposed here.
     */
    private SearchExApi api = AppRetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);

    public l_2<BaseResult<SearchResultJdData>> searchJd(Map<String, String> map) {
        return api.searchJdGo(map);
    }

    public l_2<BaseResult<SearchResultPddData>> searchPdd(Map<String, String> map) {
        return api.searchPddGo(map);
    }
}
