/*
 * Binds each Question to item_goods_question and registers both text views as child click targets,
 * so the list's item-child click listener receives taps on either view.
 */
package com.dallebex.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Question;

import java.util.List;

/**
 * Question rows: the question, then its first answer and the answer count. Both are clickable.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    public GoodsQEListAdapter(List<Question> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // With zero answers a fixed placeholder replaces the answer text. Otherwise the first
        // answer is followed by the count; for example, 3 answers gives the answer, then
        // "（共3个回答）".
        String answer = item.getAnswerCount() == 0 ? "暂无回答" : item.getAnswer() + "（共" + item.getAnswerCount() + "个回答）";
        helper.setText(R.id.question_title, item.getQuestion())
                .setText(R.id.question_answer, answer)
                .addOnClickListener(R.id.question_title)
                .addOnClickListener(R.id.question_answer);
    }
}
