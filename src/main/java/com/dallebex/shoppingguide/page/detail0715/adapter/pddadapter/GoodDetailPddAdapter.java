/*
 * Reuses the JD adapter for PDD goods as it is, inheriting its row list, its constructor behavior
 * and setJdGoodsDetail. It only adds a field for the PDD goods bean, which setPddGoodsDetail
 * stores before refreshing every row, the same way the JD setter does.
 */
package com.dallebex.shoppingguide.page.detail0715.adapter.pddadapter;

import android.app.Activity;

import com.dallebex.shoppingguide.page.detail0715.adapter.jdadapter.GoodDetailJdAdapter;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.PddGoodsDetailBean;

/**
 * Rows of a PDD goods detail: the same rows as a JD goods detail.
 */
public class GoodDetailPddAdapter extends GoodDetailJdAdapter {
    private PddGoodsDetailBean pddGoodsDetail;

    public GoodDetailPddAdapter(Activity activity, GoodsDetailHeaderModel headerModel, GoodsDetailLabelModel labelModel,
                                GoodsDetailCouponModel shopModel, CommentIntroResponse commentIntro, DetailPicModel picModel,
                                GoodsDetailFooterModel footerModel) {
        // Forwards the same models unchanged, so the slot that the JD constructor leaves null
        // stays null here too.
        super(activity, headerModel, labelModel, shopModel, commentIntro, picModel, footerModel);
    }

    public void setPddGoodsDetail(PddGoodsDetailBean pddGoodsDetail) {
        this.pddGoodsDetail = pddGoodsDetail;
        // A full refresh, so every row is bound again after the bean changes.
        notifyDataSetChanged();
    }
}
