package com.dallebex.shoppingguide.page.detail0715.contract;

import com.dallebex.shoppingguide.page.detail.bean.DetailPicBean;
import com.dallebex.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * The Taobao/Tmall goods detail page and what its presenter loads for it.
 */
public interface DetailContract {
    interface DetailView extends BaseView {
        /** The comment summary, or null when it could not be had. */
        void bindComments(CommentIntroResponse commentIntroResponse);

        void bindShopInfo(ShopInfoResponse.Shop shop);

        /** The detail pictures; never null (empty when there are none). */
        void bindPics(List<DetailPicBean> picList);

        void bindRecommend(RecommendHotBean recommendHotBean);

        void bindOthersBuy(List<DetailOthersBuyBean> list);
    }
}
