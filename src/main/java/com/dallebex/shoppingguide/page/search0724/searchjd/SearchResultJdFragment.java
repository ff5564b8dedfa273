package com.dallebex.shoppingguide.page.search0724.searchjd;

import com.dallebex.shoppingguide.page.search0724.SearchResultGoodsFragment;

/**
 * The JD results tab of the search screen.
 */
public class SearchResultJdFragment extends SearchResultGoodsFragment {

    public static SearchResultJdFragment newInstance() {
        return new SearchResultJdFragment();
    }

    @Override
    protected int getType() {
        return 2;
    }
}
