/*
 * Reads and writes string settings in a private preferences file named "config_store". A missing
 * key reads as the empty string, and writes are applied in the background.
 */
package com.dtk.lib_base.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached app settings (string values) kept in SharedPreferences.
 */
public class ConfigStore {

    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them open the same preferences file through the
     * application context.
     */
    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
