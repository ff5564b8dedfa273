/*
 * Configures the shared goods detail adapter for JD goods. The constructor passes the row models
 * up to the base adapter, and sections() names the row kinds to show. setJdGoodsDetail keeps the
 * goods bean and asks the adapter to rebind its rows.
 */
package com.dallebex.shoppingguide.page.detail0715.adapter.jdadapter;

import android.app.Activity;

import com.dallebex.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.JdGoodsDetailBean;

/**
 * Rows of a JD goods detail: header, label, price, then the detail ("详情", row 3) and its
 * pictures, shop, comment summary and recommendations.
 */
public class GoodDetailJdAdapter extends RecGoodDetailNewAdapter {
    private JdGoodsDetailBean jdGoodsDetail;

    public GoodDetailJdAdapter(Activity activity, GoodsDetailHeaderModel headerModel, GoodsDetailLabelModel labelModel,
                               GoodsDetailCouponModel shopModel, CommentIntroResponse commentIntro, DetailPicModel picModel,
                               GoodsDetailFooterModel footerModel) {
        // The base constructor takes one more model than this one; its fourth slot, between the
        // label and shop models, gets null here.
        super(activity, headerModel, labelModel, null, shopModel, commentIntro, picModel, footerModel);
    }

    @Override
    protected int[] sections() {
        // Seven row kinds, in the order the class comment lists them: the detail title falls at
        // index 3.
        return new int[]{HEADER, LABEL, INFO, PIC_TITLE, SHOP, COMMENTS, FOOTER};
    }

    public void setJdGoodsDetail(JdGoodsDetailBean jdGoodsDetail) {
        this.jdGoodsDetail = jdGoodsDetail;
        // notifyDataSetChanged rebinds every row rather than a single one, since the bean is not
        // tied to one position.
        notifyDataSetChanged();
    }
}
