/*
 * Binds each material to a row and sets which of its views report child clicks. The picture views
 * are rebuilt on every bind, and ThingShareHelper later draws these same views into the pictures
 * it saves.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsThingsBean;

/**
 * The materials of a things sub-page: time, text, up to three pictures, the goods, a share button.
 */
public class ThingsAdapter extends BaseQuickAdapter<GoodsThingsBean.Data, BaseViewHolder> {

    private static final int MAX_PICS = 3;

    public ThingsAdapter() {
        super(R.layout.item_thing_pick, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsThingsBean.Data item) {
        helper.setText(R.id.tv_thing_time, item.getCreate_time());
        helper.setText(R.id.tv_thing_content, item.getContent());
        LinearLayout pics = helper.getView(R.id.linear_thing_pics);
        // Rows are recycled, so the previous material's pictures are removed before the new ones
        // are added.
        pics.removeAllViews();
        int size = ScreenUtil.dp2px(96);
        // Shows at most MAX_PICS pictures, each a 96 dp square with 6 dp to its right. A material
        // with five pictures shows three; one with a null list shows none.
        for (int i = 0; item.getPics() != null && i < Math.min(MAX_PICS, item.getPics().size()); i++) {
            ImageView pic = new ImageView(mContext);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic.setBackgroundResource(R.color.color_things_pic_bac);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ScreenUtil.dp2px(6);
            pics.addView(pic, params);
            PicLoader.loadUrl(mContext, item.getPics().get(i), pic);
        }
        GoodsThingsBean.Goods goods = item.getGoods();
        if (goods != null) {
            helper.setText(R.id.tv_thing_goods_title, goods.getTitle());
            helper.setText(R.id.tv_thing_goods_price, "券后¥" + goods.getActualPrice());
        }
        // The goods block is hidden for a material without goods, so that block can't be tapped
        // for it.
        helper.getView(R.id.linear_thing_goods).setVisibility(goods != null ? View.VISIBLE : View.GONE);
        // Both views report to the item child click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.linear_thing_goods);
        helper.addOnClickListener(R.id.tv_thing_share);
    }
}
