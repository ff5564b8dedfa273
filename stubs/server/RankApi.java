package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the snap-up ranking calls (data/rank.json: banner, categories as goods categories,
 * cid 0 = all; goods from data/goods.json, ranked by monthly sales).
 */
final class RankApi {
    private RankApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/rank/categories", req -> ApiServer.data("rank.json").getAsJsonObject().get("categories"));
        ApiServer.route("cms_java", "/api/rank/goods", RankApi::goods);
    }

    /** A category's (id) goods, best sellers first; the ranking runs to the next full hour. */
    private static Object goods(ApiServer.Req req) {
        JsonObject db = ApiServer.data("rank.json").getAsJsonObject();
        int cid = -1;
        for (JsonElement e : db.getAsJsonArray("categories")) {
            if (ApiServer.string(e.getAsJsonObject(), "id").equals(req.str("id", ""))) {
                cid = e.getAsJsonObject().get("cid").getAsInt();
            }
        }
        if (cid < 0) {
            throw new ApiServer.Fail("参数错误: id");
        }
        final int wanted = cid;
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject g : ApiServer.sort(ApiServer.where(ApiServer.list(ApiServer.data("goods.json").getAsJsonObject()
                .getAsJsonArray("goods")), g -> wanted == 0 || g.get("cid").getAsInt() == wanted), "monthSales", true)) {
            JsonObject copy = g.deepCopy();
            copy.addProperty("image", ApiServer.url(ApiServer.string(g, "mainPic")));
            ranked.add(copy);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("banner", ApiServer.url(ApiServer.string(db, "banner")));
        data.addProperty("server_time", now);
        data.addProperty("deadline", now - now % 3600 + 3600);
        data.add("data", new com.google.gson.Gson().toJsonTree(ranked));
        return data;
    }
}
