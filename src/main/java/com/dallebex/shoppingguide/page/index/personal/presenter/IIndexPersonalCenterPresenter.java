package com.dallebex.shoppingguide.page.index.personal.presenter;

/**
 * Fills the personal centre: loadPageData once when the page is set up, refreshData whenever the
 * login state or the user's numbers may have changed.
 */
public interface IIndexPersonalCenterPresenter {

    void loadPageData();

    void refreshData();
}
