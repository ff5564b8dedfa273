package com.dtk.lib_base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The comment summary of a goods: how many comments it has, the share of good ones and the first few.
 */
public class CommentIntroResponse implements Serializable {
    private int totalCount;
    private String goodRate;
    private List<GoodsCommentBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public List<GoodsCommentBean> getList() {
        return list;
    }
}
