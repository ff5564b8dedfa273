/*
 * Builds a horizontal bar of three equal-width text tabs, tracks which one is selected and
 * recolors the tabs when that changes. The constructor adds one TextView per entry in ORDERS, and
 * each tap calls select with that tab's index. select updates order, repaints through showOrder
 * and only then notifies the listener.
 */
package com.dallebex.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The order bar over a goods list: default, by sales, by price. A tap on another order selects it
 * and tells the listener (0 default, 1 sales, 2 price).
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] ORDERS = {"综合", "销量", "价格"};
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE62828;

    /**
     * Index into ORDERS of the selected tab. It starts at 0, so the first tab is shown selected
     * and no callback fires for it.
     */
    private int order;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ORDERS.length; i++) {
            TextView item = new TextView(context);
            item.setText(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            // A width of 0 with weight 1 splits the bar into equal thirds.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showOrder();
    }

    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Tapping the tab that is already selected is ignored, so the listener only hears real
        // changes.
        if (index == order) {
            return;
        }
        order = index;
        showOrder();
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void showOrder() {
        // The cast relies on every child being one of the TextViews added in the constructor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }
}
