package com.dallebex.shoppingguide.page.detail0715.adapter.pddadapter;

import android.app.Activity;

import com.dallebex.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.PddGoodsDetailBean;

/**
 * Rows of a PDD goods detail: header, label, price, then the detail ("详情", row 3) and its
 * pictures, shop, comment summary and recommendations.
 */
public class GoodDetailPddAdapter extends RecGoodDetailNewAdapter {
    private PddGoodsDetailBean pddGoodsDetail;

    public GoodDetailPddAdapter(Activity activity, GoodsDetailHeaderModel headerModel, GoodsDetailLabelModel labelModel,
                               GoodsDetailCouponModel shopModel, CommentIntroResponse commentIntro, DetailPicModel picModel,
                               GoodsDetailFooterModel footerModel) {
        super(activity, headerModel, labelModel, null, shopModel, commentIntro, picModel, footerModel);
    }

    @Override
    protected int[] sections() {
        return new int[]{HEADER, LABEL, INFO, PIC_TITLE, SHOP, COMMENTS, FOOTER};
    }

    public void setPddGoodsDetail(PddGoodsDetailBean pddGoodsDetail) {
        this.pddGoodsDetail = pddGoodsDetail;
        notifyDataSetChanged();
    }
}
