package com.dallebex.shoppingguide.util.stat.page;

import android.content.Context;

import com.dtk.lib_base.log.AppLogger;

/**
 * Page-view statistics, logged through AppLogger; nothing is uploaded.
 */
public class PageStatHelper {

    public static void recordPage(Context context, String pageName) {
        AppLogger.info("page view name=" + pageName);
    }
}
