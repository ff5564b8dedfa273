/*
 * Holds one results row as a type tag plus at most one payload. Each factory sets the goods, brand
 * or words payload together with the matching type. A filter row is built with the constructor
 * alone and carries no payload. The other getters return null, and the adapter relies on a null
 * goods bean to tell head rows from goods.
 */
package com.dallebex.shoppingguide.page.search0724.bean;

import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultGoodsBean;

import java.util.List;

/**
 * One row of a results list: the activity filter, the matching brand, the refine words or a goods.
 */
public class SearchResultItem {

    /**
     * Item types; the adapter maps each to its own view type, and TYPE_GOODS or any unknown value
     * becomes a goods row.
     */
    public static final int TYPE_FILTER = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_WORDS = 3;
    public static final int TYPE_GOODS = 4;

    /**
     * Final, so an item's row kind never changes after construction and getItemViewType stays
     * stable.
     */
    private final int type;
    private SearchResultGoodsBean goodsBean;
    private SearchResultBrandBean brandBean;
    private List<String> words;

    /**
     * Leaves every payload null; used for the filter row, which needs no data.
     */
    public SearchResultItem(int type) {
        this.type = type;
    }

    public static SearchResultItem goods(SearchResultGoodsBean bean) {
        SearchResultItem item = new SearchResultItem(TYPE_GOODS);
        item.goodsBean = bean;
        return item;
    }

    public static SearchResultItem brand(SearchResultBrandBean bean) {
        SearchResultItem item = new SearchResultItem(TYPE_BRAND);
        item.brandBean = bean;
        return item;
    }

    public static SearchResultItem words(List<String> words) {
        SearchResultItem item = new SearchResultItem(TYPE_WORDS);
        item.words = words;
        return item;
    }

    public int getType() {
        return type;
    }

    public SearchResultGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public SearchResultBrandBean getBrandBean() {
        return brandBean;
    }

    public List<String> getWords() {
        return words;
    }
}
