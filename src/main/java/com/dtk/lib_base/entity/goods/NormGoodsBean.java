package com.dtk.lib_base.entity.goods;

/**
 * One goods of a ranking: id, picture, title, price after coupon, coupon and monthly sales.
 */
public class NormGoodsBean {

    private String id;
    private String image;
    private String title;
    private String actualPrice;
    private String couponPrice;
    private int monthSales;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }
}
