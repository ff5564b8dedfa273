package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the 9.9 tab's calls (data/nine.json: navigation, tabs by category id, gather lists
 * as a price cap and a sort; goods from data/goods.json); picture paths are sent as full addresses.
 */
final class NineApi {
    private NineApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/nine/config", NineApi::config);
        ApiServer.route("cms_java", "/api/nine/tab-goods", NineApi::tabGoods);
        ApiServer.route("cms_java", "/api/nine/gather-goods", NineApi::gatherGoods);
    }

    private static JsonObject db() {
        return ApiServer.data("nine.json").getAsJsonObject();
    }

    private static List<JsonObject> goods() {
        return ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"));
    }

    private static Object config(ApiServer.Req req) {
        JsonObject data = new JsonObject();
        data.add("navigation", db().get("navigation"));
        data.add("tabs", db().get("tabs"));
        return data;
    }

    /** A tab's goods (cid 0: all), best sellers first. */
    private static Object tabGoods(ApiServer.Req req) {
        JsonObject tab = find("tabs", "id", req.str("tab_id", ""));
        int cid = tab.get("cid").getAsInt();
        List<JsonObject> items = ApiServer.where(goods(), g -> cid == 0 || g.get("cid").getAsInt() == cid);
        return page(req, ApiServer.sort(items, "monthSales", true));
    }

    /** A gather list's goods: under its price cap (0: none), in its order. */
    private static Object gatherGoods(ApiServer.Req req) {
        JsonObject gather = find("gathers", "tag", req.str("tag", ""));
        double max = gather.get("maxPrice").getAsDouble();
        List<JsonObject> items = ApiServer.where(goods(),
                g -> max <= 0 || Double.parseDouble(ApiServer.string(g, "actualPrice")) <= max);
        return page(req, ApiServer.sort(items, ApiServer.string(gather, "sort"), gather.get("desc").getAsBoolean()));
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : db().getAsJsonArray(list)) {
            if (value.equals(ApiServer.string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail("参数错误: " + key);
    }

    private static JsonObject page(ApiServer.Req req, List<JsonObject> items) {
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject g : ApiServer.page(items, req.num("page", 1), req.num("page_size", db().get("pageSize").getAsInt()))) {
            list.add(ApiServer.withUrl(g, "mainPic"));
        }
        data.add("list", list);
        return data;
    }
}
