package com.dallebex.shoppingguide.page.index.home.presenter;

/**
 * Loads and pages a home category's goods (load code 70002 first load or retry, 70001 pull to
 * refresh) and drives the shared float buttons.
 */
public interface IHomeCategoryPresenter {

    void updateScrollPosition(int position);

    void prepareLoading();

    void initFloatControls();

    void loadGoods(int loadType);

    void onLoginChanged();
}
