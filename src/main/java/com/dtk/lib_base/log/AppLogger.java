/*
 * Static android.util.Log wrappers under one tag; String.valueOf logs a null message as the text
 * "null".
 */
package com.dtk.lib_base.log;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
