package com.dallebex.shoppingguide.page.mrbj.presenter;

/**
 * A half price round's goods list. Load types: 70004 first load, 70001 pull refresh, 70002 retry.
 */
public interface HalfFareListPresenter {

    void setCurrentPosition(int position);

    void initList();

    void loadGoodsList(int loadType);
}
