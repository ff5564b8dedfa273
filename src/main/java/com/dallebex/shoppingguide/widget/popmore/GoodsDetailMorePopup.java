/*
 * Inflates the more layout into a focusable, wrap-content PopupWindow, fills its list with three
 * fixed entries and shows it below the anchor. A tap on an entry dismisses the popup, then
 * branches on the entry's type. Home restarts the index activity with CLEAR_TOP, search opens the
 * search page with the goods' event route, and any other type opens the share poster for the
 * goods' id.
 */
package com.dallebex.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.util.intent.SearchRouter;
import com.dataoke.shoppingguide.app1380344.R;

import java.util.Arrays;

/**
 * The goods detail's "more" popup under the title bar's more button: back to the home page, to
 * search, or make a share poster of the goods.
 */
public class GoodsDetailMorePopup {

    public static PopupWindow show(Activity activity, IntentGoodsDetailBean goods, View anchor) {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_goods_detail_more, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        RecyclerView list = content.findViewById(R.id.pop_more_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PopShareAdapter(Arrays.asList(new PopShareBean(PopShareBean.HOME, "首页"),
                new PopShareBean(PopShareBean.SEARCH, "搜索"), new PopShareBean(PopShareBean.SHARE, "分享")), item -> {
            popup.dismiss();
            // A null goods is allowed; the route and the poster id both fall back to null.
            String route = goods == null ? null : goods.getEventRoute();
            if (item.getType() == PopShareBean.HOME) {
                activity.startActivity(new Intent(activity, IndexActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (item.getType() == PopShareBean.SEARCH) {
                SearchRouter.openSearch(activity, "goods_detail", route, null);
            } else {
                GoodsSharePosterActivity.open(activity, goods == null ? null : goods.getId());
            }
        }));
        popup.showAsDropDown(anchor);
        // The popup is returned so the caller can dismiss it later.
        return popup;
    }
}
