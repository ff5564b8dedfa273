/*
 * Binds each ShareChanelLocalBean to one item_share_chanel cell of a BaseQuickAdapter list. Its
 * label goes to the text view, and its pid is set as the icon's image resource.
 */
package com.dallebex.shoppingguide.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * The cells of the things share sheets: a channel's icon over its label.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_chanel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        helper.setText(R.id.tv_share_chanel_label, item.getLabel());
        ((ImageView) helper.getView(R.id.img_share_chanel_icon)).setImageResource(item.getPid());
    }
}
