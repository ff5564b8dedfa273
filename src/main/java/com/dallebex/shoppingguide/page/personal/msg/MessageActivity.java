/*
 * Builds a fixed screen in code: a centred title bar 48 dp high above a centred placeholder text.
 * Nothing is loaded, so the screen always shows the empty placeholder.
 */
package com.dallebex.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The user's messages: a title bar over the message list, which is empty.
 */
public class MessageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("消息");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        TextView empty = new TextView(this);
        empty.setText("暂无消息");
        empty.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the placeholder take all the height left under the title.
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
