package com.dallebex.shoppingguide.model;

import java.io.Serializable;

/**
 * What a list screen hands to the goods detail screen: the goods' id, what the list already shows
 * of it, where it comes from (origin, e.g. "dtk") and the event route of the tap.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String relationId;
    private String origin;
    private String eventRoute;
    private String image;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;
    private int fromType;
    private int searchType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
