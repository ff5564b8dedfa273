/*
 * Singleton for the signed-in user and a few settings reads. login and logout write the private
 * "user_login" preferences and then post a LoginPoster on the default EventBus, while isLoggedIn
 * and getUserName read the same file with false and "" as defaults. getPrivilegeUrl reads the
 * cached config store.
 */
package com.dallebex.shoppingguide.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallebex.shoppingguide.GuideApplication;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.storage.ConfigStore;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide state: the signed-in user (kept in SharedPreferences) and cached app settings.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private HelpTaoInfo helpTaoInfo;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so any Context, an activity included, reaches the
        // same preferences file.
        return context.getApplicationContext().getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("logged_in", false);
    }

    public String getUserName(Context context) {
        return prefs(context).getString("user_name", "");
    }

    /**
     * Records the signed-in user and tells the screens through LoginPoster.
     */
    public void login(Context context, String userName) {
        // apply() writes to disk later but updates the in-memory preferences at once, so listeners
        // of the event already read the new login state.
        prefs(context).edit().putBoolean("logged_in", true).putString("user_name", userName).apply();
        EventBus.getDefault().post(new LoginPoster());
    }

    public void logout(Context context) {
        // Clears the whole file, not just the two login keys.
        prefs(context).edit().clear().apply();
        EventBus.getDefault().post(new LoginPoster());
    }

    public String getPrivilegeUrl() {
        return ConfigStore.getInstance(GuideApplication.getAppContext()).getString("privilegeUrl");
    }

    /**
     * The search help bar's target; null while the app config holds none.
     */
    public HelpTaoInfo getHelpTaoInfo() {
        return helpTaoInfo;
    }

    public static class HelpTaoInfo {
        private JumpBean jump;

        public JumpBean getJump() {
            return jump;
        }
    }
}
