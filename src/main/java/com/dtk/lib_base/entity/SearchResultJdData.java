package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the JD search: goods and the total.
 */
public class SearchResultJdData {

    private List<SearchResultGoodsBean> list;
    private int total;

    public List<SearchResultGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
