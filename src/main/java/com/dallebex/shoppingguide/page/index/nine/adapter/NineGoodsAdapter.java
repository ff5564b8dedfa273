/*
 * Binds each 9.9 goods item to a row: the short title, the actual price formatted and prefixed
 * with a yuan sign, the monthly sales count after the 月销 label, and the main picture loaded by
 * url.
 */
package com.dallebex.shoppingguide.page.index.nine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;

/**
 * Goods rows of the 9.9 lists: picture, title, price and monthly sales.
 */
public class NineGoodsAdapter extends BaseQuickAdapter<NineGoodsBean, BaseViewHolder> {

    public NineGoodsAdapter() {
        // Starts on an empty list that the loader's setNewData replaces and addData extends.
        super(R.layout.layout_nine_goods_item, new ArrayList<NineGoodsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, NineGoodsBean item) {
        helper.setText(R.id.tv_nine_goods_title, item.getDtitle());
        helper.setText(R.id.tv_nine_goods_price, "¥" + NumberUtil.formatPrice(item.getActualPrice()));
        helper.setText(R.id.tv_nine_goods_sales, "月销" + item.getMonthSales());
        PicLoader.loadUrl(mContext, item.getMainPic(), helper.getView(R.id.img_nine_goods_pic));
    }
}
