/*
 * Binds each review to item_goods_comment: nick and date joined by two spaces in one text view,
 * and the content in another.
 */
package com.dallebex.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsCommentBean;

import java.util.List;

/**
 * Review rows: the buyer and date, then the text.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsCommentBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsCommentBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentBean item) {
        // String concatenation turns a null nick or date into the text "null".
        helper.setText(R.id.comment_user, item.getNick() + "  " + item.getDate())
                .setText(R.id.comment_content, item.getContent());
    }
}
