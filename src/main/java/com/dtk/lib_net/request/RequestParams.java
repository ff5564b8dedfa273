package com.dtk.lib_net.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: the caller's own ones plus the common ones every call sends.
 */
public final class RequestParams {
    private RequestParams() {
    }

    public static Map<String, String> build(Map<String, String> params, Context context) {
        Map<String, String> map = new HashMap<>(params);
        map.put("platform", "android");
        map.put("app_id", context.getPackageName());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }
}
