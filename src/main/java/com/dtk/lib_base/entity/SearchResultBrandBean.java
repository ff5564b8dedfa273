package com.dtk.lib_base.entity;

/**
 * The brand that matches a keyword, shown as one row above the goods.
 */
public class SearchResultBrandBean {

    private String brand_id;
    private String brand_name;
    private String brand_logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }
}
