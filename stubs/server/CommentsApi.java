package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the comments screen and poster calls: a goods' reviews (data/detail.json) with the
 * keywords (data/comments.json) they mention, its questions, and its share link and poster pictures
 * (full addresses).
 */
final class CommentsApi {
    private CommentsApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/goods/comments-keywords", CommentsApi::comments);
        ApiServer.route("cms_java", "/api/goods/questions", CommentsApi::questions);
        ApiServer.route("cms_java", "/api/goods/share-link", CommentsApi::shareLink);
    }

    private static JsonObject data() {
        return ApiServer.data("comments.json").getAsJsonObject();
    }

    /** The goods whose member {@code key} equals the request parameter {@code param}. */
    private static JsonObject goods(ApiServer.Req req, String param, String key) {
        String value = req.str(param, "");
        for (JsonObject g : ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"))) {
            if (ApiServer.string(g, key).equals(value)) {
                return g;
            }
        }
        throw new ApiServer.Fail("商品不存在: " + value);
    }

    /** Reviews newest first; keywords mentioned by at least one of them, most mentioned first. */
    private static Object comments(ApiServer.Req req) {
        String id = ApiServer.string(goods(req, "goodsId", "goodsId"), "id");
        List<JsonObject> comments = ApiServer.sort(ApiServer.where(
                ApiServer.list(ApiServer.data("detail.json").getAsJsonObject().getAsJsonArray("comments")),
                c -> ApiServer.string(c, "goodsId").equals(id)), "date", true);
        List<JsonObject> keywords = new ArrayList<>();
        for (JsonObject k : ApiServer.list(data().getAsJsonArray("keywords"))) {
            int count = ApiServer.where(comments, c -> ApiServer.string(c, "content").contains(ApiServer.string(k, "match"))).size();
            if (count > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("word", ApiServer.string(k, "word"));
                o.addProperty("count", count);
                keywords.add(o);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("keywords", ApiServer.sort(keywords, "count", true));
        d.put("comments", comments);
        return d;
    }

    /** Questions with their first answer and answer count, most answered first. */
    private static Object questions(ApiServer.Req req) {
        String id = ApiServer.string(goods(req, "goodsId", "goodsId"), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : ApiServer.where(ApiServer.list(data().getAsJsonArray("questions")),
                q -> ApiServer.string(q, "goodsId").equals(id))) {
            JsonArray answers = q.getAsJsonArray("answers");
            JsonObject o = new JsonObject();
            o.addProperty("question", ApiServer.string(q, "question"));
            o.addProperty("answer", answers.size() == 0 ? "" : answers.get(0).getAsString());
            o.addProperty("answerCount", answers.size());
            out.add(o);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("questions", ApiServer.sort(out, "answerCount", true));
        return d;
    }

    /** The goods' share link ("" when it has none) and its pictures followed by its detail pictures. */
    private static Object shareLink(ApiServer.Req req) {
        JsonObject g = goods(req, "id", "id");
        String link = "";
        for (JsonObject l : ApiServer.list(data().getAsJsonArray("shareLinks"))) {
            if (ApiServer.string(l, "id").equals(ApiServer.string(g, "id"))) {
                link = ApiServer.string(l, "link");
            }
        }
        List<String> pics = new ArrayList<>();
        for (String key : new String[]{"pics", "detailPics"}) {
            if (g.has(key)) {
                pics.addAll(ApiServer.urls(g.getAsJsonArray(key)));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("link", link);
        d.put("pics", pics);
        return d;
    }
}
