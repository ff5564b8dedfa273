package com.dallebex.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * One picture of a goods' detail description, with its size in pixels.
 */
public class DetailPicBean implements Serializable {
    private String img;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
