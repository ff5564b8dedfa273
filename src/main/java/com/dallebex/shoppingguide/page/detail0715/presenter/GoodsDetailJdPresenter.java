package com.dallebex.shoppingguide.page.detail0715.presenter;

import com.dallebex.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.dtk.lib_base.mvp.MvpPresenter;

/**
 * Presenter of the JD and PDD goods detail pages, which load nothing after they open.
 */
public class GoodsDetailJdPresenter extends MvpPresenter<GoodsDetailContract.GoodsDetailView> {
}
