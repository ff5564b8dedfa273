package com.dallebex.shoppingguide.page.mrbj.presenter;

/**
 * Loads the half price rounds of the day into the page.
 */
public interface HalfFareNewPresenter {

    void requestData();
}
