package com.dtk.lib_base.entity;

/**
 * A banner on the search screen: picture, its size in pixels and where a tap goes.
 */
public class SearchBannerBean {

    private String pic;
    private int width;
    private int height;
    private JumpBean jump;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JumpBean getJump() {
        return jump;
    }
}
