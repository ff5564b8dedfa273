/*
 * Reads the app label and the login-tip settings kept in ConfigStore. The tip counts as enabled
 * only when its stored value is exactly "1".
 */
package com.dtk.lib_base.utils;

import android.content.Context;

import com.dtk.lib_base.storage.ConfigStore;

public class AppUtil {

    public static String getAppTitle(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static boolean isLoginTipEnabled(Context context) {
        return "1".equals(ConfigStore.getInstance(context).getString("loginTipEnabled"));
    }

    public static int getLoginTipType(Context context) {
        try {
            // A missing key reads as "", and like any non-number it fails to parse, giving type 0.
            return Integer.parseInt(ConfigStore.getInstance(context).getString("loginTipType"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
