/*
 * Gives callers one shared access point to the search endpoints declared in SearchExApi. The
 * enum's single constant builds a Retrofit proxy for that interface once, from RetrofitClient's
 * shared Retrofit. Each method passes its query map straight to one interface call and returns the
 * resulting Observable unchanged. Nothing here adds or checks parameters, so the caller's map is
 * the whole query.
 */
package com.dallebex.shoppingguide.page.search0724.net;

import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;
import com.dtk.lib_net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 类描述：基本搜索模块Repository，使用动态地址
 */
public enum SearchExRepository {
    INSTANCE;

    /**
     * Created when the enum constant is initialized, on first use of SearchExRepository, so
     * RetrofitClient must already be usable at that point.
     */
    private SearchExApi api = RetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);

    /**
     * 搜索淘宝商品
     */
    public Observable<BaseResult<SearchResultData>> searchTb(Map<String, String> map) {
        // Maps to searchTbPhp, which goes to the "/" path with the base urlname header, like most
        // of the calls exposed here.
        return api.searchTbPhp(map);
    }

    /**
     * 搜索导航
     */
    public Observable<BaseResult<List<SearchBannerBean>>> searchBanner(Map<String, String> map) {
        return api.getSearchBannerList(map);
    }

    /**
     * 热搜榜
     */
    public Observable<BaseResult<List<SearchRankBean>>> searchRank(Map<String, String> map) {
        return api.getSearchRankList(map);
    }

    /**
     * 新热搜词
     */
    public Observable<BaseResult<List<Goods_Search_Hot_New>>> hotSearch(Map<String, String> map) {
        return api.getHotSearchList(map);
    }


    /**
     * 完整联想词
     */
    public Observable<BaseResult<List<SearchWordRelativeBean>>> completeSearchWords(Map<String, String> map) {
        return api.getCompleteSearchWordsList(map);
    }

    /**
     * 动态地址获取搜索结果子筛选条件词
     */
    public Observable<BaseResult<SearchResultSubFilterWords>> subFilterList(Map<String, String> map) {
        return api.getSubFilterList(map);
    }


}
