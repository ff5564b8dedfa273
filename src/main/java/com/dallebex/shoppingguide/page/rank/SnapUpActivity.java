/*
 * Hosts the snap-up ranking. initView wires the title, back and retry; loadData fetches the
 * ranking categories; showCategories turns them into one SnapUpListFragment page per category with
 * a linked tab strip. The LoadStatusView moves through loading, then error, empty or content, as
 * the request goes. Every fragment gets the same highlighted goods id and opener route from the
 * intent. The float button getters let the fragments reach views that live in this activity's
 * layout.
 */
package com.dallebex.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.base.BaseActivity;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SnapUpCategoryBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The snap-up ranking: a tab per ranking category, each a SnapUpListFragment, with the float
 * buttons its lists use. Extras: "intent_title", "intent_goods_id" (goods to highlight),
 * "intent_from" (the opener's stat route).
 */
public class SnapUpActivity extends BaseActivity {

    private ViewPager viewPager;
    private LoadStatusView loadStatusView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewpager);
        loadStatusView = findViewById(R.id.load_status_view);
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("intent_title"));
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        // Retry reruns the whole category request, not just one list.
        loadStatusView.setRetryClickListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        // Loading is shown before the request, so a retry also passes through the loading state.
        loadStatusView.showLoading();
        // Runs on an IO thread, delivers on the main thread and is bound to the activity's
        // lifecycle, so the status view is only touched from the main thread.
        ApiManager.INSTANCE.getSnapUpCategories(RequestParams.build(new HashMap<>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // A failed status and a network error both end at the same error view; the
                    // server message is not shown.
                    if (result.getStatus() != ApiStatus.SUCCESS) {
                        loadStatusView.showError();
                    } else if (result.getData() == null || result.getData().isEmpty()) {
                        loadStatusView.showEmpty();
                    } else {
                        showCategories(result.getData());
                        loadStatusView.showContent();
                    }
                }, e -> loadStatusView.showError());
    }

    private void showCategories(final List<SnapUpCategoryBean> categories) {
        // Both extras are read once per category load and shared by every page; an absent extra
        // passes through as null.
        final String highlight = intent.getStringExtra("intent_goods_id");
        final String from = intent.getStringExtra("intent_from");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryBean category = categories.get(position);
                // The position is passed along so each list knows its index among the tabs.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, from, highlight);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_snap_up)).setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }

    /**
     * Each getter calls findViewById afresh, so a fragment always gets the view from the
     * activity's current layout.
     */
    public RelativeLayout getRelativeFloatBtn() {
        return findViewById(R.id.relative_float_btn);
    }

    public TextView getTvFloatBtnNumCurrent() {
        return findViewById(R.id.tv_float_btn_num_current);
    }

    public TextView getTvFloatBtnNumTotal() {
        return findViewById(R.id.tv_float_btn_num_total);
    }

    public LinearLayout getLinearFloatBtnToTop() {
        return findViewById(R.id.linear_float_btn_to_top);
    }

    public LinearLayout getLinearFloatBtnNum() {
        return findViewById(R.id.linear_float_btn_num);
    }
}
