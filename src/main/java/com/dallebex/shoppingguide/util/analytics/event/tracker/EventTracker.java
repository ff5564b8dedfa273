package com.dallebex.shoppingguide.util.analytics.event.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.AppLogger;

import java.util.Properties;

/**
 * Analytics events and their routes. Events are logged through AppLogger; nothing is uploaded.
 */
public class EventTracker {

    public static void trackEvent(Context context, String eventType, String eventName, String pagePath,
                                  String targetType, Properties properties) {
        AppLogger.info("event type=" + eventType + " name=" + eventName + " path=" + pagePath
                + " target=" + targetType + " props=" + (properties == null ? "{}" : properties));
    }

    /**
     * The route of a page or event below parentPath: "parent/name". A new root, or an empty
     * parent, starts the route at name; an empty name leaves the parent as it is.
     */
    public static String buildStatPath(boolean newRoot, String parentPath, String name) {
        if (TextUtils.isEmpty(name)) {
            return parentPath == null ? "" : parentPath;
        }
        if (newRoot || TextUtils.isEmpty(parentPath)) {
            return name;
        }
        return parentPath + "/" + name;
    }

    /**
     * The properties of a jump to a page: its jump type and value.
     */
    public static Properties enablePage(Properties properties, JumpBean jumpBean) {
        Properties result = properties == null ? new Properties() : properties;
        if (jumpBean != null) {
            result.put("jump_type", String.valueOf(jumpBean.getJump_type()));
            if (jumpBean.getJump_value() != null) {
                result.put("jump_value", jumpBean.getJump_value());
            }
        }
        return result;
    }
}
