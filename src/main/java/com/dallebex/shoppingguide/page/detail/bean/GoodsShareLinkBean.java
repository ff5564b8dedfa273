package com.dallebex.shoppingguide.page.detail.bean;

import java.util.List;

/**
 * A goods' share link (may be empty) and the pictures a poster can be made of.
 */
public class GoodsShareLinkBean {
    private String link;
    private List<String> pics;

    public String getLink() {
        return link;
    }

    public List<String> getPics() {
        return pics;
    }
}
