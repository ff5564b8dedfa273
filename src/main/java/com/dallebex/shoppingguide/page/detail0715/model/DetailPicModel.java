/*
 * Holds the detail pictures list for the picture rows; the list is stored by reference and is null
 * until setPicList is called.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

import com.dallebex.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * The detail pictures of a goods.
 */
public class DetailPicModel {
    private List<DetailPicBean> picList;

    public List<DetailPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<DetailPicBean> picList) {
        this.picList = picList;
    }
}
