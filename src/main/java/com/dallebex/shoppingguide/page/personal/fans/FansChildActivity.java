/*
 * Shows one fan's own fans. The caller passes a nickname and an id through createIntent; the
 * nickname titles the screen and the id goes to an AllFansFragment of TYPE_AGENT placed in the
 * frame.
 */
package com.dallebex.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.base.BaseActivity;
import com.dallebex.shoppingguide.page.personal.fans.fragment.AllFansFragment;

/**
 * The fans of one fan (the agent list, AllFansFragment TYPE_AGENT).
 */
public class FansChildActivity extends BaseActivity {
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_ID = "id";

    public static Intent createIntent(Context context, String nickName, String id) {
        return new Intent(context, FansChildActivity.class)
                .putExtra(KEY_NICK_NAME, nickName)
                .putExtra(KEY_ID, id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView imgBack = findViewById(R.id.img_fans_back);
        TextView tvTitle = findViewById(R.id.tv_fans_title);
        String nickName = intent.getStringExtra(KEY_NICK_NAME);
        // A null or empty nickname falls back to a generic title; otherwise the nickname is
        // prefixed, so "Tom" gives "Tom的粉丝".
        tvTitle.setText(TextUtils.isEmpty(nickName) ? "TA的粉丝" : nickName + "的粉丝");
        imgBack.setOnClickListener(this);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_fans_child,
                            AllFansFragment.newInstance(AllFansFragment.TYPE_AGENT, intent.getStringExtra(KEY_ID)))
                    .commit();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_fans_back) {
            finish();
        }
    }
}
