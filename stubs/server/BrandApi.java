package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the brand column and share content calls (data/brand.json: column, categories as
 * sets of goods categories, share contents by page; goods from data/goods.json, brands from the
 * "brands" of data/search.json).
 */
final class BrandApi {
    private BrandApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/brand/column", BrandApi::column);
        ApiServer.route("cms_java", "/api/brand/category-list", BrandApi::categoryList);
        ApiServer.route("cms_java", "/api/share/content", BrandApi::share);
    }

    private static JsonObject db() {
        return ApiServer.data("brand.json").getAsJsonObject();
    }

    private static List<JsonObject> brands() {
        return ApiServer.list(ApiServer.data("search.json").getAsJsonObject().getAsJsonArray("brands"));
    }

    /** The goods of a column category: those of its goods categories, best sellers first. */
    private static List<JsonObject> goods(JsonObject category) {
        JsonArray cids = category.getAsJsonArray("cids");
        return ApiServer.sort(ApiServer.where(
                ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods")),
                g -> cids.contains(g.get("cid"))), "monthSales", true);
    }

    private static List<JsonObject> brandsOf(List<JsonObject> goods) {
        return ApiServer.where(brands(), b -> goods.stream()
                .anyMatch(g -> ApiServer.string(g, "brand").equals(ApiServer.string(b, "brand_name"))));
    }

    /** The column; current is the tab whose goods carry the brand brand_id (0 when none). */
    private static Object column(ApiServer.Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("title", ApiServer.string(db(), "title"));
        data.addProperty("topImg", ApiServer.url(ApiServer.string(db(), "topImg")));
        JsonArray categories = new JsonArray();
        String brandId = req.str("brand_id", "");
        int current = 0;
        for (JsonObject c : ApiServer.list(db().getAsJsonArray("categories"))) {
            if (brandsOf(goods(c)).stream().anyMatch(b -> ApiServer.string(b, "brand_id").equals(brandId))) {
                current = categories.size();
            }
            categories.add(ApiServer.withUrl(c, "img"));
        }
        data.addProperty("current", current);
        data.add("categories", categories);
        return data;
    }

    /** A page of a category's (cid) goods, its total and the category's brands. */
    private static Object categoryList(ApiServer.Req req) {
        JsonObject category = find("categories", "id", req.str("cid", ""));
        List<JsonObject> goods = goods(category);
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject b : brandsOf(goods)) {
            brands.add(ApiServer.withUrl(b, "brand_logo"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", goods.size());
        data.add("list", new com.google.gson.Gson().toJsonTree(
                ApiServer.page(goods, req.num("page", 1), req.num("page_size", db().get("pageSize").getAsInt()))));
        data.add("brands", new com.google.gson.Gson().toJsonTree(brands));
        return data;
    }

    /** What a page shares, its picture as a full address. */
    private static Object share(ApiServer.Req req) {
        return ApiServer.withUrl(find("share", "page", req.str("page", "")), "img");
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : db().getAsJsonArray(list)) {
            if (value.equals(ApiServer.string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail("参数错误: " + key);
    }
}
