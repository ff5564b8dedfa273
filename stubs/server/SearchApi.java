package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the search calls: hot words, banner and hot rank (data/search.json), and the TB, JD
 * and PDD goods searches over data/goods.json (platform 1, 2, 3) with sort, coupon and activity
 * filters, pages, total, the matching brand, the theme card of a rank word and the refine words;
 * picture paths are sent as full addresses.
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register() {
        ApiServer.base("search/hot", req -> db().get("hot"));
        ApiServer.base("search/banner", req -> withUrl(db().getAsJsonArray("banner"), "pic"));
        ApiServer.route("cms_java", "/api/category/get-host-search-list", req -> db().get("rank"));
        ApiServer.base("search/goods", SearchApi::searchTb);
        ApiServer.base("search/sub-filter", SearchApi::subFilter);
        ApiServer.route("cms_go", "/dtk_go_app_api/cms/v1/jd/goods-list", req -> searchPlatform(req, 2));
        ApiServer.route("cms_go", "/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search", req -> searchPlatform(req, 3));
    }

    private static JsonObject db() {
        return ApiServer.data("search.json").getAsJsonObject();
    }

    /** A copy of each object with its picture path {@code key} as a full address. */
    private static List<JsonObject> withUrl(com.google.gson.JsonArray items, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ApiServer.list(items)) {
            out.add(ApiServer.withUrl(o, key));
        }
        return out;
    }

    private static String text(JsonObject g) {
        return ApiServer.string(g, "title") + ApiServer.string(g, "dtitle") + ApiServer.string(g, "brand")
                + ApiServer.string(g, "cname") + ApiServer.string(g, "label") + g.get("tags");
    }

    /** Every space-separated part of the keyword is in the text, whole or as pieces of 2+ characters. */
    static boolean matches(String text, String keyword) {
        for (String part : keyword.trim().split("\\s+")) {
            if (!pieces(text, part)) {
                return false;
            }
        }
        return true;
    }

    private static boolean pieces(String text, String word) {
        if (text.contains(word)) {
            return true;
        }
        for (int i = 2; i <= word.length() - 2; i++) {
            if (text.contains(word.substring(0, i)) && pieces(text, word.substring(i))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> found(ApiServer.Req req, int platform) {
        String keyword = req.str("keyword", "");
        if (keyword.trim().isEmpty()) {
            throw new ApiServer.Fail("请输入搜索词");
        }
        List<JsonObject> all = ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"));
        return ApiServer.where(all, g -> g.get("platform").getAsInt() == platform && matches(text(g), keyword));
    }

    private static Map<String, Object> row(JsonObject g, String origin) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", ApiServer.string(g, "id"));
        r.put("image", ApiServer.url(ApiServer.string(g, "mainPic")));
        r.put("title", ApiServer.string(g, "title"));
        r.put("price", ApiServer.string(g, "actualPrice"));
        r.put("coupon_value", ApiServer.string(g, "couponPrice"));
        r.put("sell_num", ApiServer.string(g, "monthSales"));
        r.put("origin", origin);
        return r;
    }

    /** TB goods: order average (data order), sell_num (most first) or price (lowest first); page from 1. */
    private static Object searchTb(ApiServer.Req req) {
        List<JsonObject> goods = found(req, 1);
        if ("1".equals(req.str("filter_coupon", "0"))) {
            goods = ApiServer.where(goods, g -> Double.parseDouble(ApiServer.string(g, "couponPrice")) > 0);
        }
        if ("1".equals(req.str("filter_activity", "0"))) {
            goods = ApiServer.where(goods, g -> "1".equals(ApiServer.string(g, "activity")));
        }
        String order = req.str("order", "average");
        if ("sell_num".equals(order)) {
            goods = ApiServer.sort(goods, "monthSales", true);
        } else if ("price".equals(order)) {
            goods = ApiServer.sort(goods, "actualPrice", false);
        }
        int page = req.num("page", 1);
        int size = req.num("page_size", 10);
        List<Object> list = new ArrayList<>();
        for (JsonObject g : ApiServer.page(goods, page, size)) {
            list.add(row(g, "dtk"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", goods.size());
        data.put("page", page);
        data.put("pageType", goods.size() > size ? 1 : 0);
        String keyword = req.str("keyword", "");
        for (JsonObject b : ApiServer.list(db().getAsJsonArray("brands"))) {
            if (keyword.contains(ApiServer.string(b, "brand_name"))) {
                data.put("brand", ApiServer.withUrl(b, "brand_logo"));
            }
        }
        JsonObject card = card(req.str("rank_id", ""), keyword);
        data.put("showCard", card == null ? 0 : 1);
        data.put("card", card);
        return data;
    }

    /** The theme card of the rank word with this id, or else with this word; null when none. */
    private static JsonObject card(String rankId, String keyword) {
        List<JsonObject> rank = ApiServer.list(db().getAsJsonArray("rank"));
        for (int i = 0; i < rank.size(); i++) {
            JsonObject r = rank.get(i);
            if (rankId.isEmpty() ? keyword.equals(ApiServer.string(r, "word")) : rankId.equals(ApiServer.string(r, "id"))) {
                JsonObject card = new JsonObject();
                card.addProperty("sortNum", i + 1);
                card.addProperty("theme", ApiServer.string(r, "word"));
                card.addProperty("count", ApiServer.string(r, "count"));
                card.add("hotType", r.get("hotType"));
                card.addProperty("descWord", ApiServer.string(r, "descWord"));
                com.google.gson.JsonArray subs = new com.google.gson.JsonArray();
                for (JsonObject o : rank) {
                    if (o != r && o.get("rankWordType").equals(r.get("rankWordType"))) {
                        subs.add(o);
                    }
                }
                card.add("rankSearchWordSubRespVOS", subs);
                return card;
            }
        }
        return null;
    }

    /** Words that narrow the keyword: the tags, brands and categories of its TB goods it lacks. */
    private static Object subFilter(ApiServer.Req req) {
        String keyword = req.str("keyword", "");
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject g : found(req, 1)) {
            for (JsonElement t : g.getAsJsonArray("tags")) {
                words.add(t.getAsString());
            }
            words.add(ApiServer.string(g, "brand"));
            words.add(ApiServer.string(g, "cname"));
        }
        words.removeIf(keyword::contains);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("words", new ArrayList<>(words));
        return data;
    }

    /** JD (2) or PDD (3) goods of the keyword, in data order; page from 1. */
    private static Object searchPlatform(ApiServer.Req req, int platform) {
        List<JsonObject> goods = found(req, platform);
        List<Object> list = new ArrayList<>();
        for (JsonObject g : ApiServer.page(goods, req.num("page", 1), req.num("page_size", 10))) {
            list.add(row(g, platform == 2 ? "jd" : "pdd"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", goods.size());
        return data;
    }
}
