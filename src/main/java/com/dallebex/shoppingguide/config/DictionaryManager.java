package com.dallebex.shoppingguide.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Code-to-label dictionary; the fans list shows member levels through it.
 */
public class DictionaryManager {

    private static final DictionaryManager INSTANCE = new DictionaryManager();
    private final Map<String, String> values = new HashMap<>();

    private DictionaryManager() {
        values.put("1", "普通会员");
        values.put("2", "超级会员");
        values.put("3", "运营商");
        values.put("4", "合伙人");
    }

    public static DictionaryManager getInstance() {
        return INSTANCE;
    }

    /**
     * The label for key, or "" when the dictionary holds none.
     */
    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
