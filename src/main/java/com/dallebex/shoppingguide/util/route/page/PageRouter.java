package com.dallebex.shoppingguide.util.route.page;

import android.app.Activity;
import android.content.Intent;

import com.dallebex.shoppingguide.page.web.WebPageActivity;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens pages that are web pages: the url and title of an IntentDataBean in the app's web screen.
 */
public class PageRouter {

    /**
     * @param showTitle  whether the web screen shows its title bar
     * @param eventRoute the event route of the tap, or null to keep the bean's
     */
    public static void openWebPage(Activity activity, boolean showTitle, String eventRoute, IntentDataBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        if (eventRoute != null) {
            bean.setEventRoute(eventRoute);
        }
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra(WebPageActivity.KEY_SHOW_TITLE, showTitle);
        intent.putExtra(WebPageActivity.KEY_BEAN, bean);
        activity.startActivity(intent);
    }
}
