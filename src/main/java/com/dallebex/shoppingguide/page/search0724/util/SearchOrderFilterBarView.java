/*
 * Builds a horizontal sort bar in code: one equal-width text tab per order, then the coupon check
 * box, all in one row. A tab tap first recolours the tabs through select, then passes that order
 * string to the order listener. A change of the box goes to the coupon listener. Both listeners
 * are optional and can be set at any time after construction.
 */
package com.dallebex.shoppingguide.page.search0724.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * The sort bar of the TB results: overall ("average"), sales ("sell_num") and price ("price",
 * lowest first), and the coupon-only box. The chosen order is shown in the dark colour.
 */
public class SearchOrderFilterBarView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String orderValue);
    }

    public interface OnCouponFilterListener {
        void onCouponFilterChanged(boolean isChecked);
    }

    /**
     * ORDERS and TITLES are read by the same index, so they must keep the same length and order.
     */
    private static final String[] ORDERS = {"average", "sell_num", "price"};
    private static final String[] TITLES = {"综合", "销量", "价格"};

    private final TextView[] tabs = new TextView[ORDERS.length];
    private final CheckBox coupon;
    private OnOrderChangeListener orderListener;
    private OnCouponFilterListener couponListener;

    public SearchOrderFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < ORDERS.length; i++) {
            // Each tab's click handler keeps its own order string, fixed when the tab is built.
            final String order = ORDERS[i];
            tabs[i] = new TextView(context);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already chosen still notifies the listener again.
                    select(order);
                    if (orderListener != null) {
                        orderListener.onOrderChange(order);
                    }
                }
            });
            // Width 0 with weight 1 splits the row into four equal parts: the three tabs and the
            // box.
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        coupon = new CheckBox(context);
        coupon.setText(R.string.search_coupon_only);
        coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (couponListener != null) {
                    couponListener.onCouponFilterChanged(isChecked);
                }
            }
        });
        addView(coupon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Marks the first order as chosen; no listener can be set yet, so nothing is notified.
        select(ORDERS[0]);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        orderListener = listener;
    }

    public void setOnCouponFilterListener(OnCouponFilterListener listener) {
        couponListener = listener;
    }

    /** Back to the overall order with the coupon box cleared; no listener is told. */
    public void reset() {
        select(ORDERS[0]);
        OnCouponFilterListener listener = couponListener;
        // setChecked calls the checked-change listener at once when the state changes, so the
        // field is cleared around that call and restored after it.
        couponListener = null;
        coupon.setChecked(false);
        couponListener = listener;
    }

    private void select(String order) {
        for (int i = 0; i < ORDERS.length; i++) {
            tabs[i].setSelected(ORDERS[i].equals(order));
            // An order string that matches none of ORDERS leaves every tab unselected and in the
            // other colour.
            tabs[i].setTextColor(getResources().getColor(ORDERS[i].equals(order) ? R.color.color_333333 : R.color.color_888888));
        }
    }
}
