/*
 * Holds process-wide statics. onCreate stores the application context and hands it to the toast
 * manager, and setSystemData swaps in the server's system config.
 */
package com.dallebex.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.dallebex.shoppingguide.model.SystemDt;
import com.dallebex.shoppingguide.widget.c.ToastManager;

public class GuideApplication extends Application {

    private static Context appContext;
    private static SystemDt.DataEntity systemData = new SystemDt.DataEntity();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ToastManager.getInstance().init(appContext);
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /** The app's system config from the server (empty until the home config has arrived). */
    public static SystemDt.DataEntity getSystemData() {
        return systemData;
    }

    public static void setSystemData(SystemDt.DataEntity data) {
        // A null argument keeps the previous config, so getSystemData never returns null.
        if (data != null) {
            systemData = data;
        }
    }
}
