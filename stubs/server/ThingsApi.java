package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the things tab's calls (data/things.json: parent and child categories, materials by
 * child category; a material's goods, pictures and video come from data/goods.json).
 */
final class ThingsApi {
    private ThingsApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/things/categories", ThingsApi::categories);
        ApiServer.route("cms_java", "/api/things/list", ThingsApi::list);
    }

    private static JsonObject db() {
        return ApiServer.data("things.json").getAsJsonObject();
    }

    private static Object categories(ApiServer.Req req) {
        JsonObject data = new JsonObject();
        data.add("categories", db().get("categories"));
        return data;
    }

    /** A child category's ({@code cid}) materials, newest first, paged ({@code page} from 1, {@code page_size}). */
    private static Object list(ApiServer.Req req) {
        String cid = req.str("cid", "");
        if (cid.isEmpty()) {
            throw new ApiServer.Fail("参数错误: cid");
        }
        List<JsonObject> items = ApiServer.where(ApiServer.list(db().getAsJsonArray("things")),
                t -> cid.equals(ApiServer.string(t, "cid")));
        items = ApiServer.sort(items, "create_time", true);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject t : ApiServer.page(items, req.num("page", 1), req.num("page_size", db().get("pageSize").getAsInt()))) {
            page.add(withGoods(t));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add("list", new com.google.gson.Gson().toJsonTree(page));
        return data;
    }

    /** The material with its goods joined: the goods' pictures and video unless it has its own (as full addresses). */
    private static JsonObject withGoods(JsonObject thing) {
        JsonObject t = thing.deepCopy();
        String goodsId = ApiServer.string(t, "goodsId");
        for (JsonElement e : ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!goodsId.isEmpty() && goodsId.equals(ApiServer.string(g, "id"))) {
                JsonObject goods = new JsonObject();
                for (String key : new String[]{"id", "title", "mainPic", "actualPrice"}) {
                    goods.add(key, g.get(key));
                }
                goods.addProperty("mainPic", ApiServer.url(ApiServer.string(g, "mainPic")));
                t.add("goods", goods);
                if (!t.has("pics")) {
                    t.add("pics", g.get("pics"));
                }
                t.addProperty("video_url", ApiServer.url(ApiServer.string(g, "video")));
            }
        }
        if (t.has("pics")) {
            t.add("pics", new com.google.gson.Gson().toJsonTree(ApiServer.urls(t.getAsJsonArray("pics"))));
        }
        return t;
    }
}
