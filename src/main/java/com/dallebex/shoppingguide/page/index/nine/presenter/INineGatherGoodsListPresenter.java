package com.dallebex.shoppingguide.page.index.nine.presenter;

/**
 * Loads the gather list the page's intent names: 70002 first load or retry, 70001 pull refresh.
 */
public interface INineGatherGoodsListPresenter {

    void initData();

    void loadData(int type);
}
