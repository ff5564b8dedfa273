/*
 * Fetches the day's rounds once per requestData call, on an IO thread, with results delivered on
 * the main thread and bound to the host's lifecycle. A failed status becomes an error and an
 * absent or empty list becomes the empty state. Otherwise show fills the pager with one
 * HalfFareNewGoodsListFragment per round, picks the starting tab, links the tab strip and reveals
 * its container, and only then is the loading view hidden.
 */
package com.dallebex.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.RushBuyRoundBean;
import com.dallebex.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.dallebex.shoppingguide.page.mrbj.HalfFareNewView;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the rounds of the day and builds a tab and a goods page per round, opening on the round
 * that is on now (status 1).
 */
public class HalfFareNewPresenterImpl implements HalfFareNewPresenter {

    private final HalfFareNewView view;

    public HalfFareNewPresenterImpl(HalfFareNewView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        view.showLoading("");
        ApiManager.INSTANCE.getHalfFareRounds(RequestParams.build(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.getHostActivity().bindToLifecycle())
                .subscribe(result -> {
                    // The server message travels inside an IllegalStateException, so a failed
                    // status and a transport failure both end in showError.
                    if (result.getStatus() != ApiStatus.SUCCESS) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() == null || result.getData().isEmpty()) {
                        view.showEmpty();
                    } else {
                        show(result.getData());
                        view.hideLoading();
                    }
                }, view::showError);
    }

    /**
     * Each page fragment is built from the round at the same index, and each tab title comes from
     * that round's getRound_show.
     */
    private void show(final List<RushBuyRoundBean> rounds) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position), position, "");
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        // The loop does not stop at the first match, so when several rounds have status 1 the last
        // one wins; when none does, the pager stays on its first page.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                view.getViewPager().setCurrentItem(i);
            }
        }
        // Runs after the adapter and the current item are set, so the strip is built from the full
        // round list.
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getTabContainer().setVisibility(View.VISIBLE);
    }
}
