package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of a goods' comments and how many there are in all.
 */
public class GoodsCommentListBean {
    private int total;
    private List<GoodsCommentBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsCommentBean> getList() {
        return list;
    }
}
