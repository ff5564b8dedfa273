/*
 * Builds a dark, semi-transparent bar in code: a white tip text that fills the remaining width and
 * a white login text at the right end. Callers attach their click handling to that login text
 * through setOnLoginClickListener.
 */
package com.dallebex.shoppingguide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home tab's bar that asks a logged-out user to log in; its button runs the login listener.
 */
public class HomeLoginTipView extends LinearLayout {

    private final TextView loginButton;

    public HomeLoginTipView(Context context) {
        this(context, null);
    }

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xCC000000);
        // 10dp is converted to pixels by hand, giving 30 px at density 3.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(context);
        tip.setText("登录后查看更多专属优惠");
        tip.setTextColor(Color.WHITE);
        // A width of 0 with weight 1 gives the tip all the space the login text leaves.
        addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loginButton = new TextView(context);
        loginButton.setText("立即登录");
        loginButton.setTextColor(Color.WHITE);
        addView(loginButton);
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        loginButton.setOnClickListener(listener);
    }
}
