package com.dallebex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * The one way every list opens a goods: starts the goods detail screen with the tapped goods.
 */
public class GoodsDetailRouter {

    public static final String KEY_INTENT_BEAN = "intentBean";

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(KEY_INTENT_BEAN, bean);
        activity.startActivity(intent);
    }
}
