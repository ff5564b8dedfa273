/*
 * Maps a jump type and its value onto a screen and starts that screen. jump reads a JumpBean and
 * route reads an IntentDataBean. Both feed the private open, which switches on the type and puts
 * the value, title and event route into that screen's intent or router. A null bean or activity,
 * or an unlisted type, opens nothing.
 */
package com.dallebex.shoppingguide.util.router.jump;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dallebex.shoppingguide.page.brand.BrandActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dallebex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.dallebex.shoppingguide.page.rank.SnapUpActivity;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.intent.SearchRouter;
import com.dallebex.shoppingguide.util.route.page.PageRouter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;

/**
 * The app's jump router: opens the screen a configured target names. A {@link JumpBean} carries
 * the type and its value (goods id, brand id, url, keyword, list tag); an {@link IntentDataBean}
 * carries the same as type and url, plus a title.
 */
public class BrandRouter {

    /**
     * Only these nine type values open a screen; any other value, such as 7 or 10, falls to the
     * default and does nothing.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_HALF_FARE = 4;
    public static final int TYPE_SNAP_UP = 5;
    public static final int TYPE_HOME_CATEGORY = 6;
    public static final int TYPE_NINE_GATHER = 9;
    public static final int TYPE_HOME_PICK = 13;
    public static final int TYPE_BRAND = 17;

    public static void jump(Activity activity, JumpBean jumpBean, String eventRoute) {
        // No title is passed, so screens that show one get null.
        jump(activity, jumpBean, eventRoute, null);
    }

    /** As {@link #jump(Activity, JumpBean, String)}, with the title of the page it opens (the entry's name). */
    public static void jump(Activity activity, JumpBean jumpBean, String eventRoute, String title) {
        if (jumpBean == null) {
            return;
        }
        open(activity, jumpBean.getJump_type(), jumpBean.getJump_value(), title, eventRoute);
    }

    public static void route(IntentDataBean bean, Activity activity) {
        if (bean == null) {
            return;
        }
        // The bean's url plays the part of the jump value, so a goods bean carries its id in url.
        open(activity, bean.getType(), bean.getUrl(), bean.getTitle(), bean.getEventRoute());
    }

    private static void open(Activity activity, int type, String value, String title, String eventRoute) {
        if (activity == null) {
            return;
        }
        switch (type) {
            case TYPE_GOODS:
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                // The value goes in as the goods id without a check; a null value still opens the
                // detail screen.
                goods.setId(value);
                goods.setEventRoute(eventRoute);
                GoodsDetailRouter.openGoodsDetail(activity, goods);
                break;
            case TYPE_SEARCH:
                Goods_Search_Hot_New keyword = null;
                // An empty value gives a null hot word, so search opens on its history and hot
                // words. For example, the value "phone" gives act 1 and describe "phone", which
                // the search screen runs at once.
                if (!TextUtils.isEmpty(value)) {
                    keyword = new Goods_Search_Hot_New();
                    keyword.setAct(1);
                    keyword.setDescribe(value);
                }
                // The title goes in as the search screen's from extra.
                SearchRouter.openSearch(activity, title, eventRoute, keyword);
                break;
            case TYPE_HOME_CATEGORY:
            case TYPE_HOME_PICK:
                // The launcher (singleTask) hands the bean to the home tab's onNewIntent.
                IntentDataBean bean = new IntentDataBean();
                bean.setType(type);
                bean.setUrl(value);
                bean.setEventRoute(eventRoute);
                Intent home = new Intent(activity, IndexActivity.class);
                // Without an event route, the home screen is told the jump came from "jump".
                home.putExtra("INTENT_FROM_TYPE", TextUtils.isEmpty(eventRoute) ? "jump" : eventRoute);
                home.putExtra("intentBean", bean);
                activity.startActivity(home);
                break;
            case TYPE_NINE_GATHER:
                Intent gather = new Intent(activity, NineGatherGoodsListActivity.class);
                gather.putExtra("intent_title", title);
                // For this list the value is a tag, not an id.
                gather.putExtra("intent_tag", value);
                activity.startActivity(gather);
                break;
            case TYPE_BRAND:
                Intent brand = new Intent(activity, BrandActivity.class);
                brand.putExtra("intent_title", title);
                brand.putExtra("intent_id", value);
                activity.startActivity(brand);
                break;
            case TYPE_SNAP_UP:
                Intent rank = new Intent(activity, SnapUpActivity.class);
                rank.putExtra("intent_title", title);
                rank.putExtra("intent_goods_id", value);
                rank.putExtra("intent_from", eventRoute);
                activity.startActivity(rank);
                break;
            case TYPE_HALF_FARE:
                // Only the title is passed; the value is not used.
                activity.startActivity(new Intent(activity, HalfFareNewActivity.class).putExtra("intent_title", title));
                break;
            case TYPE_WEB:
                IntentDataBean web = new IntentDataBean();
                web.setUrl(value);
                web.setTitle(title);
                // The web screen always shows its title bar; a null event route leaves the new
                // bean's route unset.
                PageRouter.openWebPage(activity, true, eventRoute, web);
                break;
            default:
                break;
        }
    }
}
