package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the fans calls of the app's server (data/fans.json: the signed-in owner and the
 * users, each with the id of the user who invited them).
 */
final class FansApi {
    private FansApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/user/fans-list", FansApi::fansList);
        ApiServer.route("cms_java", "/api/user/agent-fans-list", FansApi::agentFans);
    }

    private static JsonObject db() {
        return ApiServer.data("fans.json").getAsJsonObject();
    }

    /** Type 1 all, 2 direct (invited by the owner), 3 indirect (invited by a direct fan). */
    private static Object fansList(ApiServer.Req req) {
        String type = req.str("type", "");
        if (!type.matches("[123]")) {
            throw new ApiServer.Fail("参数错误: type");
        }
        List<JsonObject> users = ApiServer.list(db().getAsJsonArray("users"));
        List<JsonObject> direct = childrenOf(users, db().get("owner").getAsString());
        Set<String> directIds = ids(direct);
        List<JsonObject> indirect = ApiServer.where(users, u -> directIds.contains(ApiServer.string(u, "parent")));
        List<JsonObject> fans = new ArrayList<>();
        if (!type.equals("3")) {
            fans.addAll(direct);
        }
        if (!type.equals("2")) {
            fans.addAll(indirect);
        }
        JsonObject data = new JsonObject();
        data.add("fansList", rows(users, pageOf(req, ApiServer.sort(fans, "regTime", true))));
        data.addProperty("allNum", fans.size());
        data.addProperty("effectiveNum", ApiServer.where(fans, u -> u.get("effective").getAsBoolean()).size());
        return data;
    }

    /** The fans a given fan (agentId) invited. */
    private static Object agentFans(ApiServer.Req req) {
        String agentId = req.str("agentId", "");
        List<JsonObject> users = ApiServer.list(db().getAsJsonArray("users"));
        if (!ids(users).contains(agentId)) {
            throw new ApiServer.Fail("用户不存在");
        }
        return rows(users, pageOf(req, ApiServer.sort(childrenOf(users, agentId), "regTime", true)));
    }

    private static List<JsonObject> pageOf(ApiServer.Req req, List<JsonObject> items) {
        return ApiServer.page(items, req.num("page", 1), db().get("pageSize").getAsInt());
    }

    private static List<JsonObject> childrenOf(List<JsonObject> users, String id) {
        return ApiServer.where(users, u -> id.equals(ApiServer.string(u, "parent")));
    }

    private static Set<String> ids(List<JsonObject> users) {
        Set<String> ids = new HashSet<>();
        for (JsonObject u : users) {
            ids.add(ApiServer.string(u, "id"));
        }
        return ids;
    }

    /** The rows as the app reads them, each with the number of fans it has itself. */
    private static JsonArray rows(List<JsonObject> users, List<JsonObject> page) {
        JsonArray out = new JsonArray();
        for (JsonObject u : page) {
            JsonObject row = u.deepCopy();
            row.remove("parent");
            row.remove("effective");
            row.addProperty("fansNum", childrenOf(users, ApiServer.string(u, "id")).size());
            out.add(row);
        }
        return out;
    }
}
