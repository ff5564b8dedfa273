package server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the personal centre's calls (data/mine.json: the users with their sign-in state and
 * points, and the centre's config of banner and tool grids).
 */
final class MineApi {
    private MineApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/user/info", req -> user(req, "nickname", "avatar", "signed", "sign_days"));
        ApiServer.route("cms_java", "/api/user/points", req -> user(req, "points", "estimate_this_month", "estimate_last_month"));
        ApiServer.route("cms_java", "/api/personal/config", req -> ApiServer.withUrl(db().getAsJsonObject("config"), "act_img"));
    }

    private static JsonObject db() {
        return ApiServer.data("mine.json").getAsJsonObject();
    }

    /**
     * The named members of the user the request names (user_name); a name not in the data is a new
     * user: no points, not signed in yet. No name: 401.
     */
    private static Object user(ApiServer.Req req, String... keys) {
        String name = req.str("user_name", "");
        if (name.isEmpty()) {
            throw new ApiServer.Fail(401, "未登录");
        }
        List<JsonObject> found = ApiServer.where(ApiServer.list(db().getAsJsonArray("users")),
                u -> name.equals(ApiServer.string(u, "nickname")));
        JsonObject user = found.isEmpty() ? db().getAsJsonObject("newUser").deepCopy() : found.get(0);
        if (found.isEmpty()) {
            user.addProperty("nickname", name);
        }
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, user.get(key));
        }
        return out;
    }
}
