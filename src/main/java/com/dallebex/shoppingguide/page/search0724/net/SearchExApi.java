package com.dallebex.shoppingguide.page.search0724.net;

import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 类描述：搜索模块Api-动态地址
 */
public interface SearchExApi {

    /**
     * 获取热搜榜
     */
    @GET("/api/category/get-host-search-list")
    @Headers({"urlname:cms_java", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<List<SearchRankBean>>> getSearchRankList(@QueryMap Map<String, String> map);

    /**
     * 获取最新热搜榜
     */
    @GET("/")
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> map);

    /**
     * 获取联想词
     */
    @GET("/")
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<List<SearchWordRelativeBean>>> getCompleteSearchWordsList(@QueryMap Map<String, String> map);

    /**
     * 搜索商品
     */
    @GET("/")
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<SearchResultData>> searchTbPhp(@QueryMap Map<String, String> map);

    /**
     * 搜索商品筛选项
     */
    @GET("/")
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<SearchResultSubFilterWords>> getSubFilterList(@QueryMap Map<String, String> map);

    //动态地址：cms-go/搜索专用接口***********************************************************************************************************

    /**
     * 搜索：同步调用京东
     */
    @GET("/dtk_go_app_api/cms/v1/jd/goods-list")
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    Observable<BaseResult<SearchResultJdData>> searchJdGo(@QueryMap Map<String, String> map);

    /**
     * 搜索：同步调用拼多多
     */
    @GET("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search")
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    Observable<BaseResult<SearchResultPddData>> searchPddGo(@QueryMap Map<String, String> map);


    /**
     * 搜索导航词
     */
    @GET("/")
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseResult<List<SearchBannerBean>>> getSearchBannerList(@QueryMap Map<String, String> map);


    //动态地址：cms-go/商品购买记录

    /**
     * 获取商品购买记录
     */
    @GET("/dtk_go_app_api/cms/v1/get-goods-buy-history")
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuyData(@QueryMap Map<String, String> map);

}
