/*
 * Binds review keywords to tags: BaseQuickAdapter inflates item_comments_tag for each keyword and
 * calls convert to fill its text.
 */
package com.dallebex.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Keyword;

import java.util.List;

/**
 * Review keyword tags: the word and how many reviews mention it.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Keyword item) {
        // A keyword "fast" with count 12 shows as "fast(12)".
        helper.setText(R.id.comments_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
