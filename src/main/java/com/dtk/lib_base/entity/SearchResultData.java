package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the TB search: goods, the matching brand, the theme card, the total and the page
 * type (0 a single page, 1 sort and filters re-run the whole search).
 */
public class SearchResultData {

    private List<SearchResultGoodsBean> list;
    private SearchResultBrandBean brand;
    private SearchResultCardBean card;
    private int showCard;
    private int total;
    private int pageType;

    public List<SearchResultGoodsBean> getList() {
        return list;
    }

    public SearchResultBrandBean getBrand() {
        return brand;
    }

    public SearchResultCardBean getCard() {
        return card;
    }

    public int getShowCard() {
        return showCard;
    }

    public int getTotal() {
        return total;
    }

    public int getPageType() {
        return pageType;
    }
}
