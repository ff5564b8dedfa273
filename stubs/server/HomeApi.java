package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the home tab's calls: the home config (data/home.json, with the category tabs taken
 * from the categories of data/goods.json after the pick tab, id 0), a category's goods paged and
 * sorted (data/goods.json), and the modules of the pick page (data/home.json); picture paths and
 * the privilege page's path are sent as full addresses on this machine.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/home/config", HomeApi::config);
        ApiServer.route("cms_java", "/api/home/category-goods", HomeApi::categoryGoods);
        ApiServer.route("cms_java", "/api/home/pick-modules", HomeApi::pickModules);
    }

    private static JsonObject db() {
        return ApiServer.data("home.json").getAsJsonObject();
    }

    private static List<JsonObject> goods() {
        return ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"));
    }

    private static Object config(ApiServer.Req req) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("0", ApiServer.string(db(), "pickTab"));
        for (JsonObject g : goods()) {
            names.put(ApiServer.string(g, "cid"), ApiServer.string(g, "cname"));
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, String> e : names.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.parseInt(e.getKey()));
            c.addProperty("name", e.getValue());
            categories.add(c);
        }
        JsonObject data = db().getAsJsonObject("config").deepCopy();
        data.add("categories", categories);
        JsonObject ad = data.getAsJsonObject("floatAd");
        ad.addProperty("img", ApiServer.url(ApiServer.string(ad, "img")));
        JsonObject settings = data.getAsJsonObject("settings");
        for (String key : new String[]{"backTopImg", "privilegeUrl"}) {
            settings.addProperty(key, ApiServer.url(ApiServer.string(settings, key)));
        }
        return data;
    }

    /** Goods of category cid, page from 1; sort 0 as listed, 1 by month sales (most first), 2 by price (lowest first). */
    private static Object categoryGoods(ApiServer.Req req) {
        String cid = req.str("cid", "");
        List<JsonObject> goods = ApiServer.where(goods(), g -> cid.equals(ApiServer.string(g, "cid")));
        if (goods.isEmpty()) {
            throw new ApiServer.Fail("分类不存在: " + cid);
        }
        int sort = req.num("sort", 0);
        if (sort == 1) {
            goods = ApiServer.sort(goods, "monthSales", true);
        } else if (sort == 2) {
            goods = ApiServer.sort(goods, "actualPrice", false);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : ApiServer.page(goods, req.num("page", 1), db().get("pageSize").getAsInt())) {
            list.add(ApiServer.withUrl(g, "mainPic"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", goods.size());
        return data;
    }

    /** The modules, each with its data as the JSON text the app parses itself. */
    private static Object pickModules(ApiServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ApiServer.list(db().getAsJsonArray("modules"))) {
            JsonObject row = new JsonObject();
            row.addProperty("moduleTitle", ApiServer.string(m, "moduleTitle"));
            row.addProperty("moduleStyle", m.get("moduleStyle").getAsInt());
            JsonObject data = m.getAsJsonObject("data").deepCopy();
            for (JsonElement item : data.getAsJsonArray("bannerItemList")) {
                JsonObject banner = item.getAsJsonObject();
                banner.addProperty("bannerImgUrl", ApiServer.url(ApiServer.string(banner, "bannerImgUrl")));
            }
            row.addProperty("moduleDataJsonStr", data.toString());
            out.add(row);
        }
        return out;
    }
}
