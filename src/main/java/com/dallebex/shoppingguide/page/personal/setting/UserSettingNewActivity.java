/*
 * A settings screen with two actions, back and log out. The log out entry is shown only when
 * AppConfig reports a login at the moment the screen is built, and every click handled here ends
 * by closing the screen.
 */
package com.dallebex.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dallebex.shoppingguide.base.BaseActivity;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.util.StatusBarUtil;

/**
 * Settings: back, and (while logged in) log out, which clears the login state (AppConfig posts
 * LoginPoster) and closes the screen.
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarView(this, findViewById(R.id.linear_setting_title_bar), true);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        View logout = findViewById(R.id.tv_setting_logout);
        // Read once in initView; logging in or out elsewhere while this screen is open does not
        // update it.
        logout.setVisibility(AppConfig.getInstance().isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_setting_logout) {
            // Log out runs first; back and log out both go on to finish.
            AppConfig.getInstance().logout(getApplicationContext());
        }
        finish();
    }
}
