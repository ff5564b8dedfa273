package com.dtk.lib_base.entity;

/**
 * One goods row of a search result (TB, JD or PDD). searchType is set on the client only.
 */
public class SearchResultGoodsBean {

    private String id;
    private String image;
    private String title;
    private String price;
    private String coupon_value;
    private String sell_num;
    private String origin;
    private int searchType;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getOrigin() {
        return origin;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
