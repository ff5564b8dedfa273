/*
 * Builds toasts with a custom layout. makeArrivalToast inflates an arrival layout, puts the
 * message into its text view and pins the toast near the top of the screen. It does not show the
 * toast, so the caller must call show() on the returned Toast.
 */
package com.dallebex.shoppingguide.widget.c;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;

public class CustomToast extends Toast {
    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context the context to use
     */
    public CustomToast(Context context) {
        super(context);
    }

    public static Toast makeArrivalToast(Context context, CharSequence message,
                                         int duration) {
        Toast result = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_toast_news_arrival, null);
        TextView tv = v.findViewById(R.id.tv_toast_arrival);
        tv.setText(message);

        result.setView(v);
        result.setDuration(duration);

        // The y offset is ScreenUtil.getStatusBarHeight() plus ScreenUtil.dp2px(75.0), so the
        // toast sits that far below the top edge, below the status bar.
        result.setGravity(Gravity.TOP, 0, ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(75.0));

        return result;
    }
}
