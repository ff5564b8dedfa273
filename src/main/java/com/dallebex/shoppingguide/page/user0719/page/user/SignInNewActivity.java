/*
 * Shows the sign-in screen as a single title view, centred horizontally; newIntent gives the
 * intent that opens it.
 */
package com.dallebex.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The daily sign-in screen (签到) of a logged-in user.
 */
public class SignInNewActivity extends FragmentActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The text is fixed in code, and the size of 18 is in sp, the unit setTextSize uses by
        // default.
        title.setText("签到");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        setContentView(title);
    }
}
