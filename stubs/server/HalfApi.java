/*
 * Registers two "cms_java" handlers over the rounds in half.json. rounds compares each round's
 * start hour with the current local hour, and goods pages a round's goods by monthSales with
 * actualPrice halved to two decimals. An unknown round id throws ApiServer.Fail.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the half price calls (data/half.json: the day's rounds by start hour, each with its
 * goods categories; goods from data/goods.json at half their price).
 */
final class HalfApi {
    private HalfApi() {
    }

    static void register() {
        ApiServer.route("cms_java", "/api/half/rounds", HalfApi::rounds);
        ApiServer.route("cms_java", "/api/half/goods", HalfApi::goods);
    }

    private static List<JsonObject> db() {
        return ApiServer.list(ApiServer.data("half.json").getAsJsonObject().getAsJsonArray("rounds"));
    }

    /** The rounds; status 0 over, 1 on now (the last one started), 2 to come. */
    private static Object rounds(ApiServer.Req req) {
        int hour = LocalTime.now().getHour();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rounds = db();
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject r = rounds.get(i);
            boolean started = r.get("hour").getAsInt() <= hour;
            boolean nextStarted = i + 1 < rounds.size() && rounds.get(i + 1).get("hour").getAsInt() <= hour;
            JsonObject copy = new JsonObject();
            copy.add("id", r.get("id"));
            copy.add("round_show", r.get("round_show"));
            copy.addProperty("status", !started ? 2 : nextStarted ? 0 : 1);
            out.add(copy);
        }
        return out;
    }

    /** A page of a round's (round) goods, best sellers first, at half price. */
    private static Object goods(ApiServer.Req req) {
        JsonObject round = null;
        for (JsonObject r : db()) {
            if (ApiServer.string(r, "id").equals(req.str("round", ""))) {
                round = r;
            }
        }
        if (round == null) {
            throw new ApiServer.Fail("参数错误: round");
        }
        JsonArray cids = round.getAsJsonArray("cids");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : ApiServer.sort(ApiServer.where(ApiServer.list(ApiServer.data("goods.json").getAsJsonObject()
                .getAsJsonArray("goods")), g -> cids.contains(g.get("cid"))), "monthSales", true)) {
            JsonObject copy = ApiServer.withUrl(g, "mainPic");
            copy.addProperty("actualPrice", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(ApiServer.string(g, "actualPrice")) / 2));
            items.add(copy);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add("list", new com.google.gson.Gson().toJsonTree(ApiServer.page(items, req.num("page", 1),
                req.num("page_size", ApiServer.data("half.json").getAsJsonObject().get("pageSize").getAsInt()))));
        return data;
    }
}
