package com.dallebex.shoppingguide.page.search0724.contract;

import com.dallebex.shoppingguide.page.search0724.bean.SearchResultItem;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * A results tab (TB, JD or PDD): the first page with its card, further pages, empty and failed.
 */
public interface SearchResultContract {

    interface SearchResultTbView extends BaseView {
        void showSearchResult(List<SearchResultItem> allItems, SearchResultCardBean cardBean, boolean showCard,
                              boolean isFirstPage, int totalNum, int pageType);

        void appendResults(List<SearchResultItem> results);

        void showToast(String message);

        void showEmpty();

        void showContent();

        void showLoadFailed();
    }
}
