/*
 * Builds a one-field login form in code: a title, a name field and a button. The button refuses a
 * blank name. Otherwise it hands the trimmed name to AppConfig's login with the application
 * context and closes the screen.
 */
package com.dallebex.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.config.AppConfig;

/**
 * Stands in for the sign-in service: the user enters a name and logs in; AppConfig keeps the
 * logged-in state and posts LoginPoster, and the screen closes.
 */
public class LoginActivity extends FragmentActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px of padding on each side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("登录");
        title.setTextSize(20);
        root.addView(title);
        EditText name = new EditText(this);
        name.setHint("手机号/用户名");
        name.setSingleLine(true);
        root.addView(name);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty and is refused with
            // an error on the field.
            String userName = name.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                name.setError("请输入手机号/用户名");
                return;
            }
            // Uses the application context, which outlives this activity; the activity finishes on
            // the next line.
            AppConfig.getInstance().login(getApplicationContext(), userName);
            finish();
        });
        root.addView(login);
        setContentView(root);
    }
}
