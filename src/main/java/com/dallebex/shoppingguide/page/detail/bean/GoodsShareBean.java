/*
 * Copies eight poster fields from a GoodsDetailNewBean once, in the constructor; every field is
 * final, so later changes to the detail never reach it. Only goods_end_time is converted, from its
 * string to a long.
 */
package com.dallebex.shoppingguide.page.detail.bean;

import com.dtk.lib_base.utinity.NumberUtil;

import java.io.Serializable;

/**
 * What a share poster shows of a goods, taken from its detail.
 */
public class GoodsShareBean implements Serializable {
    private final String quan_price;
    private final String original_price;
    private final String price;
    private final String goods_price_text;
    private final String goods_price_type;
    private final int is_tmall;
    private final String title;
    /** Seconds. */
    private final long goods_end_time;

    /**
     * The detail must not be null, since every field is read from it.
     */
    public GoodsShareBean(GoodsDetailNewBean goods) {
        quan_price = goods.getQuan_price();
        original_price = goods.getOriginal_price();
        price = goods.getPrice();
        goods_price_text = goods.getGoods_price_text();
        goods_price_type = goods.getGoods_price_type();
        is_tmall = goods.getIs_tmall();
        title = goods.getTitle();
        goods_end_time = (long) NumberUtil.toDouble(goods.getGoods_end_time());
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
