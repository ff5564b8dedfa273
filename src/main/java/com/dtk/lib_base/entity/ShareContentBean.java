package com.dtk.lib_base.entity;

/**
 * What a page shares: the card's image, title and description (abs) and the short link.
 */
public class ShareContentBean {

    private String img;
    private String shortUrl;
    private String title;
    private String abs;

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }
}
