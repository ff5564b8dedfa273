/*
 * Supplies the fans screen's ViewPager with the given fragment list and fixed Chinese tab titles.
 * Each page's fragment and title are looked up by position.
 */
package com.dallebex.shoppingguide.page.personal.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dtk.lib_base.mvp.BaseMvpFragment;

import java.util.ArrayList;

public class FansTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * There are exactly three titles, so the fragment list passed in must hold no more than three
     * entries, or getPageTitle throws for the extra positions.
     */
    private String[] titles = new String[]{"全部", "直属", "间接"};
    private ArrayList<BaseMvpFragment> fragments = new ArrayList<>();

    public FansTabPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> fragments) {
        super(fm);
        // The supplied list replaces the empty default, and getCount and getItem read it directly.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as removed on
        // notifyDataSetChanged, so all fragments are rebuilt rather than kept.
        return POSITION_NONE;
    }
}
