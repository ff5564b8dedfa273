/*
 * Carries a goods' detail fields for the detail screen and the share poster, read only through
 * getters since no setters or constructor are declared. Most values, prices, counts and times
 * included, are strings that readers convert, as GoodsShareBean does with goods_end_time. Only JD
 * and PDD have constants, and GoodsDetailActivity and the poster activity treat every other
 * platform value as Taobao/Tmall.
 */
package com.dallebex.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods' detail as the server sends it; platform 1 Taobao/Tmall, 2 JD, 3 PDD.
 */
public class GoodsDetailNewBean implements Serializable {
    /**
     * Compared with getPlatform to choose the JD page and the poster's JD type.
     */
    public static final int PLATFORM_JD = 2;
    /**
     * Compared the same way for PDD; a platform matching neither constant takes the Taobao/Tmall
     * path.
     */
    public static final int PLATFORM_PDD = 3;

    private String goods_id;
    private String id;
    /**
     * Held as an int, unlike most fields, so it is compared directly with the constants.
     */
    private int platform;
    /**
     * An int flag copied as is into GoodsShareBean.
     */
    private int is_tmall;
    private String goods_price_type;
    private String video_url;
    /**
     * May be null; the poster activity uses it only when the share request gave no pictures.
     */
    private List<String> pic_list;
    private String title;
    private String allowance;
    private String label;
    private String goods_price_text;
    private String price;
    private String goods_sale_text;
    private String sell_num;
    private String original_price;
    private List<String> goods_tag;
    /**
     * Copied with original_price and price into GoodsShareBean for the poster's prices.
     */
    private String quan_price;
    private String quan_start_time;
    private String quan_time;
    private String url;
    private String start_time;
    /**
     * A string of seconds that GoodsShareBean parses into a long.
     */
    private String goods_end_time;
    private String goods_quan_text;
    private String red_packet;
    private String details;
    private String share_count;
    private String rebateStr;
    private int show_ultimate_rebate;
    private String ultimate_rebate;
    private String special_text;

    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public int getPlatform() {
        return platform;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getTitle() {
        return title;
    }

    public String getAllowance() {
        return allowance;
    }

    public String getLabel() {
        return label;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_sale_text() {
        return goods_sale_text;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getQuan_start_time() {
        return quan_start_time;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getGoods_end_time() {
        return goods_end_time;
    }

    public String getGoods_quan_text() {
        return goods_quan_text;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public String getDetails() {
        return details;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public int getShow_ultimate_rebate() {
        return show_ultimate_rebate;
    }

    public String getUltimate_rebate() {
        return ultimate_rebate;
    }

    public String getSpecial_text() {
        return special_text;
    }
}
