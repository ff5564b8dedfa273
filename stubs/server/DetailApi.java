/*
 * Registers seven handlers with ApiServer, six under "cms_java" and one under "cms_go", each
 * answering from the JSON files read through ApiServer.data. Every handler first looks up one
 * goods by matching a request parameter against a goods member through find, which throws
 * ApiServer.Fail when no goods matches. Comment and order rows are then joined to that goods by
 * its app id, not by its platform goodsId. Map responses use LinkedHashMap, so members go out in
 * the order they are put.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the goods detail calls of the app's server: the detail of a goods, its comment
 * summary and comments, shop, detail pictures, hot recommendations and recent buyers, computed from
 * data/goods.json (the goods) and data/detail.json (comments and orders); picture and video paths
 * are sent as full addresses.
 */
final class DetailApi {
    private DetailApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/goods/get-goods-detail", DetailApi::detail);
        ApiServer.route("cms_java", "/api/goods/comment-intro", DetailApi::commentIntro);
        ApiServer.route("cms_java", "/api/goods/comment-list", DetailApi::comments);
        ApiServer.route("cms_java", "/api/goods/shop-info", DetailApi::shop);
        ApiServer.route("cms_java", "/api/goods/detail-pics", DetailApi::pics);
        ApiServer.route("cms_java", "/api/goods/recommend-hot", DetailApi::recommend);
        ApiServer.route("cms_go", "/dtk_go_app_api/cms/v1/get-goods-buy-history", DetailApi::othersBuy);
    }

    private static List<JsonObject> goods() {
        return ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"));
    }

    /** The goods whose member {@code key} equals the request parameter of that name. */
    private static JsonObject find(ApiServer.Req req, String param, String key) {
        String value = req.str(param, "");
        for (JsonObject g : goods()) {
            if (ApiServer.string(g, key).equals(value)) {
                return g;
            }
        }
        throw new ApiServer.Fail("商品不存在: " + value);
    }

    private static List<JsonObject> rows(String table, String goodsId) {
        return ApiServer.where(ApiServer.list(ApiServer.data("detail.json").getAsJsonObject().getAsJsonArray(table)),
                o -> ApiServer.string(o, "goodsId").equals(goodsId));
    }

    /** The detail of the goods with app id {@code id}. */
    private static Object detail(ApiServer.Req req) {
        JsonObject g = find(req, "id", "id");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("goods_id", ApiServer.string(g, "goodsId"));
        d.put("id", ApiServer.string(g, "id"));
        d.put("platform", g.get("platform").getAsInt());
        d.put("is_tmall", g.get("isTmall").getAsInt());
        d.put("video_url", ApiServer.url(ApiServer.string(g, "video")));
        d.put("pic_list", ApiServer.urls(g.getAsJsonArray("pics")));
        d.put("title", ApiServer.string(g, "title"));
        d.put("label", ApiServer.string(g, "label"));
        d.put("goods_price_text", "券后价");
        d.put("goods_price_type", g.get("isTmall").getAsInt() == 1 ? "天猫价" : "淘宝价");
        d.put("price", ApiServer.string(g, "actualPrice"));
        d.put("goods_sale_text", "月销");
        d.put("sell_num", ApiServer.string(g, "monthSales"));
        d.put("original_price", ApiServer.string(g, "originalPrice"));
        d.put("goods_tag", g.get("tags"));
        d.put("quan_price", ApiServer.string(g, "couponPrice"));
        d.put("quan_start_time", ApiServer.string(g, "couponStart"));
        d.put("quan_time", ApiServer.string(g, "couponEnd"));
        d.put("start_time", ApiServer.string(g, "couponStart"));
        d.put("goods_end_time", ApiServer.string(g, "endTime"));
        d.put("goods_quan_text", ApiServer.string(g, "couponPrice") + "元券");
        d.put("details", ApiServer.string(g, "desc"));
        d.put("share_count", String.valueOf(g.get("monthSales").getAsInt() / 10));
        d.put("rebateStr", ApiServer.string(g, "rebate"));
        return d;
    }

    /** How many comments a goods (platform id {@code goodsId}) has, its share of good ones and the first two. */
    private static Object commentIntro(ApiServer.Req req) {
        JsonObject g = find(req, "goodsId", "goodsId");
        List<JsonObject> list = rows("comments", ApiServer.string(g, "id"));
        int good = ApiServer.where(list, c -> c.get("star").getAsInt() >= 4).size();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalCount", list.size());
        d.put("goodRate", list.isEmpty() ? "" : (good * 100 / list.size()) + "%");
        d.put("list", ApiServer.page(list, 1, 2));
        return d;
    }

    /** Page {@code page} (from 1, {@code pageSize} default 10) of a goods' comments, newest first. */
    private static Object comments(ApiServer.Req req) {
        JsonObject g = find(req, "goodsId", "goodsId");
        List<JsonObject> list = ApiServer.sort(rows("comments", ApiServer.string(g, "id")), "date", true);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", list.size());
        d.put("list", ApiServer.page(list, req.num("page", 1), req.num("pageSize", 10)));
        return d;
    }

    private static Object shop(ApiServer.Req req) {
        JsonObject g = find(req, "goodsId", "goodsId");
        JsonObject shop = new JsonObject();
        shop.addProperty("shopName", ApiServer.string(g, "shopName"));
        shop.addProperty("shopLogo", "");
        for (String k : new String[]{"descScore", "serviceScore", "shipScore"}) {
            shop.addProperty(k, ApiServer.string(g, k));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shop", shop);
        return d;
    }

    private static Object pics(ApiServer.Req req) {
        JsonObject g = find(req, "goodsId", "goodsId");
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : g.getAsJsonArray("detailPics")) {
            JsonObject p = new JsonObject();
            p.addProperty("img", ApiServer.url(e.getAsString()));
            p.addProperty("width", 750);
            p.addProperty("height", 750);
            out.add(p);
        }
        return out;
    }

    /** The best sellers of the same category, the goods itself left out (at most 6). */
    private static Object recommend(ApiServer.Req req) {
        JsonObject g = find(req, "goodsId", "goodsId");
        List<JsonObject> same = ApiServer.where(goods(), o -> o.get("cid").equals(g.get("cid"))
                && !ApiServer.string(o, "id").equals(ApiServer.string(g, "id")));
        List<JsonObject> sales = new ArrayList<>();
        for (JsonObject o : ApiServer.page(ApiServer.sort(same, "monthSales", true), 1, 6)) {
            JsonObject s = new JsonObject();
            for (String k : new String[]{"id", "goodsId", "title", "mainPic", "actualPrice", "couponPrice", "monthSales"}) {
                s.addProperty(k, ApiServer.string(o, k));
            }
            s.addProperty("mainPic", ApiServer.url(ApiServer.string(o, "mainPic")));
            sales.add(s);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sales", sales);
        return d;
    }

    /** Who bought the goods with app id {@code id} lately, most recent first. */
    private static Object othersBuy(ApiServer.Req req) {
        JsonObject g = find(req, "id", "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ApiServer.sort(rows("orders", ApiServer.string(g, "id")), "minutes", false)) {
            JsonObject b = new JsonObject();
            b.addProperty("nick", ApiServer.string(o, "nick"));
            b.addProperty("time", ApiServer.string(o, "minutes") + "分钟前");
            out.add(b);
        }
        return out;
    }
}
