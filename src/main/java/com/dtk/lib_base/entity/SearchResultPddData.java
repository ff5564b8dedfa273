package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the PDD search: goods and the total.
 */
public class SearchResultPddData {

    private List<SearchResultGoodsBean> list;
    private int total;

    public List<SearchResultGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
