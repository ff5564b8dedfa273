/*
 * Declares the one view callback through which CommentsPresenter hands over a goods' loaded
 * reviews response.
 */
package com.dallebex.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface CommentsContract {

    interface CommentsView extends BaseView {
        void showComments(GoodsDCommentsResponse response);
    }
}
