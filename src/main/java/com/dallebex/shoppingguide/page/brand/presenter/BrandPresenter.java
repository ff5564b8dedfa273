package com.dallebex.shoppingguide.page.brand.presenter;

/**
 * Loads the brand column into the brand page.
 */
public interface BrandPresenter {

    void loadData();
}
