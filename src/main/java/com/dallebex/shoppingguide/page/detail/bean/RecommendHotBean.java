/*
 * Holds the hot goods list shown at the end of a goods detail; each entry carries what a
 * recommendation row displays and the id used to open that goods' own detail.
 */
package com.dallebex.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot goods recommended under a goods' detail.
 */
public class RecommendHotBean implements Serializable {
    private List<Goods> sales;

    public List<Goods> getSales() {
        return sales;
    }

    /**
     * Prices and monthly sales are strings and are displayed as they come; id, title and mainPic
     * also fill the intent for opening the goods.
     */
    public static class Goods implements Serializable {
        private String id;
        private String title;
        private String mainPic;
        private String actualPrice;
        private String monthSales;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getMonthSales() {
            return monthSales;
        }
    }
}
