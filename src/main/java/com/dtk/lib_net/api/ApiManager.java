package com.dtk.lib_net.api;

import com.dallebex.shoppingguide.page.detail.bean.DetailPicBean;
import com.dallebex.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dallebex.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.GoodsCommentListBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The app's API: every server call, routed by its urlname header (see RetrofitClient).
 */
public interface ApiManager {
    ApiManager INSTANCE = RetrofitClient.getInstance().getRetrofit().create(ApiManager.class);

    /** The user's fans, type 1 all, 2 direct, 3 indirect, paged from 1, with the header totals. */
    @GET("/api/user/fans-list")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<UserFansResponse>> getFansList(@QueryMap Map<String, String> map);

    /** The own fans of one fan (agentId), paged from 1. */
    @GET("/api/user/agent-fans-list")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<ArrayList<UserFansEntity>>> getAgentFansList(@QueryMap Map<String, String> map);

    /** The home config: category tabs, search words, sign and message state, float ad, colours. */
    @GET("/api/home/config")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dallebex.shoppingguide.page.index.home.obj.HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> map);

    /** A home category's goods (cid), paged from 1, sort 0 default, 1 sales, 2 price. */
    @GET("/api/home/category-goods")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.NineGoodsBean.Page>> getHomeCategoryGoods(@QueryMap Map<String, String> map);

    /** The modules of the home pick page. */
    @GET("/api/home/pick-modules")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<java.util.List<com.dallebex.shoppingguide.page.index.home.obj.HomePickData>>> getHomePickModules(@QueryMap Map<String, String> map);

    /** The detail of a goods by its app id ({@code id}); its platform picks the page. */
    @GET("/api/goods/get-goods-detail")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(@QueryMap Map<String, String> map);

    /** The comment summary of a goods ({@code goodsId}). */
    @GET("/api/goods/comment-intro")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<CommentIntroResponse>> getCommentIntro(@QueryMap Map<String, String> map);

    /** A page of a goods' comments ({@code goodsId}, {@code page} from 1, {@code pageSize}). */
    @GET("/api/goods/comment-list")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<GoodsCommentListBean>> getGoodsComments(@QueryMap Map<String, String> map);

    /** The shop selling a goods ({@code goodsId}). */
    @GET("/api/goods/shop-info")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<ShopInfoResponse>> getShopInfo(@QueryMap Map<String, String> map);

    /** The detail pictures of a goods ({@code goodsId}). */
    @GET("/api/goods/detail-pics")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<List<DetailPicBean>>> getDetailPics(@QueryMap Map<String, String> map);

    /** Hot goods recommended under a goods ({@code id}, {@code goodsId}, {@code origin}). */
    @GET("/api/goods/recommend-hot")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<RecommendHotBean>> getRecommendHot(@QueryMap Map<String, String> map);

    /** The 9.9 tab's config: top navigation items and goods tabs. */
    @GET("/api/nine/config")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.NineConfigBean>> getNineConfig(@QueryMap Map<String, String> map);

    /** A page of a 9.9 tab's goods ({@code tab_id}, {@code page} from 1, {@code page_size}). */
    @GET("/api/nine/tab-goods")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.NineGoodsBean.Page>> getNineTabGoods(@QueryMap Map<String, String> map);

    /** A page of a 9.9 gather list's goods ({@code tag}, {@code page} from 1, {@code page_size}). */
    @GET("/api/nine/gather-goods")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.NineGoodsBean.Page>> getNineGatherGoods(@QueryMap Map<String, String> map);

    /** The signed-in user ({@code user_id}): name, avatar, sign-in state. */
    @GET("/api/user/info")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.PersonalUserInfoBean>> getUserInfo(@QueryMap Map<String, String> map);

    /** The signed-in user's ({@code user_id}) points and estimated earnings. */
    @GET("/api/user/points")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.PersonalPointBean>> getUserPoints(@QueryMap Map<String, String> map);

    /** The personal centre's config: activity banner and tool grids. */
    @GET("/api/personal/config")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.PersonalCenterConfigBean>> getPersonalConfig(@QueryMap Map<String, String> map);

    /** The things tab's parent categories with their child categories. */
    @GET("/api/things/categories")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> map);

    /** A page of a child category's ({@code cid}) materials ({@code page} from 1, {@code page_size}). */
    @GET("/api/things/list")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.GoodsThingsBean>> getThingsList(@QueryMap Map<String, String> map);

    /** The brand column ({@code brand_id} picks the current tab): title, top image, category tabs. */
    @GET("/api/brand/column")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.BrandColumnBean>> getBrandColumn(@QueryMap Map<String, String> map);

    /** A page of a brand category's goods ({@code cid}, {@code page} from 1, {@code page_size}) with its brands. */
    @GET("/api/brand/category-list")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.BrandColumnBean.ListPage>> getBrandCategoryList(@QueryMap Map<String, String> map);

    /** What a page ({@code page}) shares: image, title, description and short link. */
    @GET("/api/share/content")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.ShareContentBean>> getShareContent(@QueryMap Map<String, String> map);

    /** A goods' reviews ({@code goodsId}, platform id) with the keywords they mention. */
    @GET("/api/goods/comments-keywords")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.GoodsDCommentsResponse>> getGoodsDComments(@QueryMap Map<String, String> map);

    /** A goods' questions ({@code goodsId}, platform id), most answered first. */
    @GET("/api/goods/questions")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.GoodsDCommentsResponse>> getGoodsQuestions(@QueryMap Map<String, String> map);

    /** A goods' ({@code id}) share link and poster pictures. */
    @GET("/api/goods/share-link")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dallebex.shoppingguide.page.detail.bean.GoodsShareLinkBean>> getGoodsShareLink(@QueryMap Map<String, String> map);

    /** The snap-up ranking categories. */
    @GET("/api/rank/categories")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<java.util.List<com.dtk.lib_base.entity.SnapUpCategoryBean>>> getSnapUpCategories(@QueryMap Map<String, String> map);

    /** A ranking category's ({@code id}) goods, best sellers first. */
    @GET("/api/rank/goods")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> map);

    /** The half price rounds of the day. */
    @GET("/api/half/rounds")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<java.util.List<com.dallebex.shoppingguide.model.RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> map);

    /** A page of a half price round's ({@code round}) goods ({@code page} from 1, {@code page_size}). */
    @GET("/api/half/goods")
    @Headers({"urlname:cms_java"})
    Observable<BaseResult<com.dtk.lib_base.entity.NineGoodsBean.Page>> getHalfFareGoods(@QueryMap Map<String, String> map);
}
