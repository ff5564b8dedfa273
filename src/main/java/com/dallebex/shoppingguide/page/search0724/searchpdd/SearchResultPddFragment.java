/*
 * A search results tab that reuses the shared goods-results fragment as it is, changing only the
 * type code it reports, 1.
 */
package com.dallebex.shoppingguide.page.search0724.searchpdd;

import com.dallebex.shoppingguide.page.search0724.SearchResultGoodsFragment;

/**
 * The PDD results tab of the search screen.
 */
public class SearchResultPddFragment extends SearchResultGoodsFragment {

    public static SearchResultPddFragment newInstance() {
        return new SearchResultPddFragment();
    }

    @Override
    protected int getType() {
        return 1;
    }
}
