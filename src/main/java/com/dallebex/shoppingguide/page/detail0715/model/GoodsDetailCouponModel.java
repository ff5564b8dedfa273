/*
 * Wraps the shop taken from a shop info response for the shop row; getShop returns null until
 * setShop is called.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

import com.dtk.lib_base.entity.ShopInfoResponse;

/**
 * The shop row of a goods detail.
 */
public class GoodsDetailCouponModel {
    private ShopInfoResponse.Shop shop;

    public ShopInfoResponse.Shop getShop() {
        return shop;
    }

    public void setShop(ShopInfoResponse.Shop shop) {
        this.shop = shop;
    }
}
