package com.dallebex.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The floating "current/total" counter and back-to-top button of the goods lists.
 */
public class ExposureReporter {

    /**
     * Shows the float button once position passes threshold, with the position (capped at the
     * total) over the total; a tap on to-top scrolls the list back to the start.
     */
    public static void updateFloatBtn(int position, String total, int threshold, RelativeLayout floatBtn,
                                      TextView current, TextView totalView, LinearLayout toTop,
                                      final RecyclerView list) {
        if (floatBtn == null || current == null || totalView == null || toTop == null || list == null) {
            return;
        }
        if (position <= threshold) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        int count = position;
        try {
            count = Math.min(position, Integer.parseInt(total));
        } catch (NumberFormatException ignored) {
        }
        floatBtn.setVisibility(View.VISIBLE);
        current.setText(String.valueOf(count));
        totalView.setText(total);
        toTop.setOnClickListener(v -> {
            list.stopScroll();
            list.scrollToPosition(0);
        });
    }

    /**
     * The idle scroll state shows the back-to-top button; while scrolling the counter shows.
     */
    public static void setFloatBtnVisible(int scrollState, LinearLayout num, LinearLayout toTop) {
        if (num == null || toTop == null) {
            return;
        }
        boolean idle = scrollState == RecyclerView.SCROLL_STATE_IDLE;
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
        num.setVisibility(idle ? View.GONE : View.VISIBLE);
    }
}
