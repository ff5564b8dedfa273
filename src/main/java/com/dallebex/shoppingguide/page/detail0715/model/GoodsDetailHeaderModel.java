/*
 * A plain holder that the header row reads: slides, title, allowance text and recent buyers. Each
 * value is set and read through its own accessor, with no checks and no defaults.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.List;

/**
 * The header row of a goods detail: its slides (pictures, video), title, allowance and recent buyers.
 */
public class GoodsDetailHeaderModel {
    private List<LocalGoodsResourceBean> resourceList;
    private String title;
    private String allowance;
    /**
     * Both lists are stored by reference, not copied, and stay null until they are set, so a
     * reader has to handle null as well as an empty list.
     */
    private List<DetailOthersBuyBean> othersBuyList;

    public List<LocalGoodsResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<LocalGoodsResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public List<DetailOthersBuyBean> getOthersBuyList() {
        return othersBuyList;
    }

    public void setOthersBuyList(List<DetailOthersBuyBean> othersBuyList) {
        this.othersBuyList = othersBuyList;
    }
}
