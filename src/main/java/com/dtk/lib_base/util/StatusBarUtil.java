package com.dtk.lib_base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.dallebex.shoppingguide.util.screen.ScreenUtil;

public class StatusBarUtil {

    /**
     * Lets the window draw under a translucent status bar and pads the title bar by the status
     * bar height, so its contents stay below the bar. darkText asks for dark status icons.
     */
    public static void setStatusBarView(Activity activity, View titleBar, boolean darkText) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (titleBar != null) {
            titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
