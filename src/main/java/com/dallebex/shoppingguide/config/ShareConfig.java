/*
 * Singleton that reads share switches from the ConfigStore through the application context. Each
 * channel method passes its own key to isOn.
 */
package com.dallebex.shoppingguide.config;

import com.dallebex.shoppingguide.GuideApplication;
import com.dtk.lib_base.storage.ConfigStore;

/**
 * Share channel switches from the cached app config; a channel is on unless set to "0".
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    private boolean isOn(String key) {
        // Only the exact value "0" turns a channel off; null, empty or any other value leaves it
        // on.
        return !"0".equals(ConfigStore.getInstance(GuideApplication.getAppContext()).getString(key));
    }

    public boolean isWechatEnabled() {
        return isOn("share_wechat");
    }

    public boolean isQqEnabled() {
        return isOn("share_qq");
    }

    public boolean isWeiboEnabled() {
        return isOn("share_weibo");
    }

    public boolean isPosterAndMulPicEnabled() {
        return isOn("share_poster");
    }
}
