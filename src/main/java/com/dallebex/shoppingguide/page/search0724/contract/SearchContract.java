package com.dallebex.shoppingguide.page.search0724.contract;

import com.dallebex.shoppingguide.model.db.Goods_Search_History;
import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * The search screen before a search (the TB, JD and PDD pre-search tabs) and the results host.
 */
public interface SearchContract {

    interface SearchPreView extends BaseView {
        void showToast(String message);

        void showHistoryList(List<Goods_Search_History> list);

        void showHotList(List<Goods_Search_Hot_New> list);

        void showBannerList(List<SearchBannerBean> list);

        void showRankList(List<SearchRankBean> list);
    }

    interface SearchResultView extends BaseView {
        void showToast(String msg);
    }
}
