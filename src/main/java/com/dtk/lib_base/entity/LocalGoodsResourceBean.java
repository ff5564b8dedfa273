package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * One slide of the goods header: type 1 a picture, type 3 a video shown by its cover picture.
 */
public class LocalGoodsResourceBean implements Serializable {
    public static final int TYPE_VIDEO = 3;

    private final int type;
    private final String url;
    private final String videoUrl;

    public LocalGoodsResourceBean(int type, String coverUrl, String videoUrl) {
        this.type = type;
        this.url = coverUrl;
        this.videoUrl = videoUrl;
    }

    public LocalGoodsResourceBean(int type, String imageUrl) {
        this(type, imageUrl, null);
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
