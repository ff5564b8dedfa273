/*
 * Declares the view callback that QuestionListPresenter calls with a goods' loaded questions,
 * which arrive in the reviews' response type.
 */
package com.dallebex.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface QuestionListContract {

    interface QuestionListView extends BaseView {
        void showQuestions(GoodsDCommentsResponse response);
    }
}
