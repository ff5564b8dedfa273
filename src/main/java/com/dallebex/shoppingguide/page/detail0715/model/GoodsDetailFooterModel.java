/*
 * Holds the hot recommendation goods for the rows below the detail; the list is stored by
 * reference, not copied, and is null until setSales is called.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

import com.dallebex.shoppingguide.page.detail.bean.RecommendHotBean;

import java.util.List;

/**
 * The hot recommendations under a goods detail.
 */
public class GoodsDetailFooterModel {
    private List<RecommendHotBean.Goods> sales;

    public List<RecommendHotBean.Goods> getSales() {
        return sales;
    }

    public void setSales(List<RecommendHotBean.Goods> sales) {
        this.sales = sales;
    }
}
