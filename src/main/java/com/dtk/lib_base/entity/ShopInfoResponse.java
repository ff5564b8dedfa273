/*
 * Serializable holder for the shop section of a goods response: the outer object only wraps Shop,
 * and getShop() returns null when that section was absent. Both classes are Serializable, so the
 * pair can go into a Bundle.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * The shop that sells a goods, wrapped as the server sends it.
 */
public class ShopInfoResponse implements Serializable {
    private Shop shop;

    public Shop getShop() {
        return shop;
    }

    public static class Shop implements Serializable {
        private String shopName;
        /**
         * The three scores stay strings as received; reading them as numbers is up to the caller.
         */
        private String descScore;
        private String serviceScore;
        private String shipScore;

        public String getShopName() {
            return shopName;
        }

        public String getDescScore() {
            return descScore;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public String getShipScore() {
            return shipScore;
        }
    }
}
