package com.dallebex.shoppingguide.page.search0724.util;

import java.util.Map;

/**
 * Sets one search filter ("filter_coupon", "filter_activity" ...) in the request parameters.
 */
public class SearchParamsUtil {

    public static Map<String, String> putParam(Map<String, String> params, String key, String value) {
        params.put(key, value);
        return params;
    }
}
