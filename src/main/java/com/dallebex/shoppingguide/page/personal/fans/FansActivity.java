/*
 * Shows the user's fans in three pages: all, direct and indirect. Each page is an AllFansFragment
 * built with its type constant and held by FansTabPagerAdapter. The tab strip takes its labels
 * from that adapter through setupWithViewPager, and the back image closes the screen.
 */
package com.dallebex.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.base.BaseActivity;
import com.dallebex.shoppingguide.page.personal.fans.adapter.FansTabPagerAdapter;
import com.dallebex.shoppingguide.page.personal.fans.fragment.AllFansFragment;
import com.dtk.lib_base.mvp.BaseMvpFragment;

import java.util.ArrayList;

/**
 * "My fans": three tabs (all, direct, indirect), each an AllFansFragment.
 */
public class FansActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, FansActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView imgBack = findViewById(R.id.img_fans_back);
        TextView tvTitle = findViewById(R.id.tv_fans_title);
        TabLayout tabLayout = findViewById(R.id.tab_fans);
        ViewPager viewPager = findViewById(R.id.viewpager_fans);
        tvTitle.setText("我的粉丝");
        // The activity itself is the click listener; onClick reacts only to this view's id.
        imgBack.setOnClickListener(this);
        ArrayList<BaseMvpFragment> fragments = new ArrayList<>();
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_ALL));
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_DIRECT));
        fragments.add(AllFansFragment.newInstance(AllFansFragment.TYPE_INDIRECT));
        // A limit equal to the page count keeps all three fragments alive, so switching tabs never
        // rebuilds a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FansTabPagerAdapter(getSupportFragmentManager(), fragments));
        // Must follow setAdapter, because the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_fans_back) {
            finish();
        }
    }
}
