/*
 * Puts plain text on the system clipboard through the application context, so no screen is needed.
 */
package com.dallebex.shoppingguide.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dallebex.shoppingguide.GuideApplication;

public class ClipboardHelper {

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) GuideApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text becomes an empty clip, and a missing clipboard service skips the copy.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
