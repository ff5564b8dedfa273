package com.dallebex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dallebex.shoppingguide.page.search0724.SearchActivity;

/**
 * Opens the search screen. With a hot word of act 1 the screen searches its describe at once;
 * without one it opens on the history, hot words and rank.
 */
public class SearchRouter {

    public static final String KEY_FROM = "intent_from";
    public static final String KEY_EVENT_ROUTE = "intent_event_route";
    public static final String KEY_HOT = "intent_hot";

    public static void openSearch(Activity activity, String from, String eventRoute, Goods_Search_Hot_New hot) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_EVENT_ROUTE, eventRoute);
        intent.putExtra(KEY_HOT, hot);
        activity.startActivity(intent);
    }
}
