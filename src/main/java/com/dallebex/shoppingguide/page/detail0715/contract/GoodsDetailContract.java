package com.dallebex.shoppingguide.page.detail0715.contract;

import com.dtk.lib_base.mvp.BaseView;

/**
 * The JD and PDD goods detail pages: they show the detail they are opened with and load nothing.
 */
public interface GoodsDetailContract {
    interface GoodsDetailView extends BaseView {
    }
}
