package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One goods of a 9.9, home category, brand or half-price list, and (Page) one page of such goods with the
 * list's total.
 */
public class NineGoodsBean {

    private String id;
    private String dtitle;
    private String mainPic;
    private String actualPrice;
    private String originalPrice;
    private String couponPrice;
    private int monthSales;

    public String getId() {
        return id;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public static class Page {
        private int total;
        private List<NineGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<NineGoodsBean> getList() {
            return list;
        }
    }
}
