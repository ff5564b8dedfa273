/*
 * Holds the values for the price row as plain fields with setters, and getters for some of them,
 * and no logic of its own. Prices, counts and times are all Strings, kept exactly as given, so any
 * formatting or parsing is left to whoever fills or reads the model. Nothing is checked on set,
 * and a field that is never set stays null, or 0 for the two int fields.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

import java.util.List;

/**
 * The price row of a goods detail: prices, sales, coupon, tags and rebate.
 */
public class GoodsDetailInfoModel {
    private String goodsId;
    private String platform;
    /**
     * An int rather than a boolean, so the model puts no rule on which values it takes;
     * showUltimateRebate is held the same way.
     */
    private int isTmall;
    private String platformName;
    private String title;
    private String goodsPriceText;
    /**
     * price, originalPrice and quanPrice are Strings, so this class does no arithmetic or
     * comparison between them; any discount math happens where they are read.
     */
    private String price;
    private String goodsSaleText;
    private String sellNum;
    private String goodsPriceType;
    private String originalPrice;
    /**
     * The only list field; the setter stores the caller's list by reference, so later changes to
     * that list show through getGoodsTag.
     */
    private List<String> goodsTag;
    private String quanPrice;
    private String quanTime;
    private String url;
    /**
     * startTime, goodsEndTime and quanTime are Strings that are parsed nowhere in this class, so
     * their format is whatever the caller sets.
     */
    private String startTime;
    private String goodsEndTime;
    private String goodsQuanText;
    private String redPacket;
    private String details;
    private String shareCount;
    /**
     * rebateStr, ultimateRebate and specialText are display strings kept apart from the price
     * fields; only rebateStr and specialText can be read back here.
     */
    private String rebateStr;
    private int showUltimateRebate;
    private String ultimateRebate;
    private String specialText;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setIsTmall(int isTmall) {
        this.isTmall = isTmall;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsPriceText() {
        return goodsPriceText;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsSaleText() {
        return goodsSaleText;
    }

    public void setGoodsSaleText(String goodsSaleText) {
        this.goodsSaleText = goodsSaleText;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(List<String> goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getQuanPrice() {
        return quanPrice;
    }

    public void setQuanPrice(String quanPrice) {
        this.quanPrice = quanPrice;
    }

    public String getQuanTime() {
        return quanTime;
    }

    public void setQuanTime(String quanTime) {
        this.quanTime = quanTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setGoodsEndTime(String goodsEndTime) {
        this.goodsEndTime = goodsEndTime;
    }

    public String getGoodsQuanText() {
        return goodsQuanText;
    }

    public void setGoodsQuanText(String goodsQuanText) {
        this.goodsQuanText = goodsQuanText;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public void setRebateStr(String rebateStr) {
        this.rebateStr = rebateStr;
    }

    public void setShowUltimateRebate(int showUltimateRebate) {
        this.showUltimateRebate = showUltimateRebate;
    }

    public void setUltimateRebate(String ultimateRebate) {
        this.ultimateRebate = ultimateRebate;
    }

    public String getSpecialText() {
        return specialText;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }
}
