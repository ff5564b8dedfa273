package com.dallebex.shoppingguide.page.index.home.obj;

import java.util.List;

/**
 * A goods item of a home category page.
 */
public class HomeGoodsBean {

    private String id;
    private String dtitle;
    private String mainPic;
    private String actualPrice;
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

    public String getCouponPrice() {
        return couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    /** One page of a category's goods and the category's goods count. */
    public static class PageData {
        private List<HomeGoodsBean> list;
        private int total;

        public List<HomeGoodsBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
