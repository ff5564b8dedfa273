/*
 * Builds the pre-search pager from the host SearchActivity's tab list, choosing the TB, PDD or JD
 * page by each item's type, and links a tab strip to it. The pager opens on the activity's stored
 * position and reports later selections back, so the chosen tab survives a search and a return.
 * startSearch lets the child pages start a search through the activity.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallebex.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.dallebex.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.dallebex.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchBean;

/**
 * The search screen before a search: one pre-search tab per platform (TB, PDD, JD, as the
 * activity's tabs), whose chips start a search through the activity.
 */
public class SearchPreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_search_pre, container, false);
        // The cast requires the fragment to sit in a SearchActivity; the adapter reads that
        // activity's tab list on each call.
        final SearchActivity activity = (SearchActivity) getActivity();
        ViewPager pager = view.findViewById(R.id.search_pre_pager);
        // The child fragment manager makes the platform pages belong to this fragment, so hiding
        // this fragment hides them too.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (activity.getTabItems().get(position).getType()) {
                    case 1:
                        return SearchPrePddFragment.newInstance();
                    case 2:
                        return SearchPreJdFragment.newInstance();
                    // Any type other than 1 or 2 gets the TB page.
                    default:
                        return SearchPreTbFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return activity.getTabItems().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return activity.getTabItems().get(position).getTitle();
            }
        });
        ((TabLayout) view.findViewById(R.id.search_pre_tabs)).setupWithViewPager(pager);
        // Restores the tab chosen before. It is set before the listener is added, so the restore
        // itself is not reported back.
        pager.setCurrentItem(activity.getCurrentPosition());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stores the selection on the activity, which outlives this fragment's view.
                activity.selectTab(position);
            }
        });
        return view;
    }

    /**
     * Delegates to the activity, so a search started here goes through the same steps as one typed
     * in the box.
     */
    public void startSearch(SearchBean bean) {
        ((SearchActivity) getActivity()).startSearch(bean);
    }
}
