package com.dallebex.shoppingguide.page.brand.presenter;

/**
 * Loads a brand category tab: initList() sets up its lists, loadData(70004 first, 70001 refresh,
 * 70002 retry) fetches its brands and goods.
 */
public interface BrandListPresenter {

    void initList();

    void loadData(int loadType);
}
