/*
 * Keeps one flag, whether the things intro was shown, in the app's private "app_prefs" preferences
 * file.
 */
package com.dallebex.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallebex.shoppingguide.GuideApplication;

public class PreferenceHelper {

    private static SharedPreferences prefs() {
        return GuideApplication.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void setThingsIntroShown(boolean shown) {
        prefs().edit().putBoolean("things_intro_shown", shown).apply();
    }

    public static boolean isThingsIntroShown() {
        // Reads false until setThingsIntroShown stores a value; apply writes that value in the
        // background.
        return prefs().getBoolean("things_intro_shown", false);
    }
}
