/*
 * Records a results-screen search in the history. A bean with a non-empty description is saved to
 * the local store, and a history-change event is posted so other screens can reload their lists.
 * Nothing is sent to the view.
 */
package com.dallebex.shoppingguide.page.search0724.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dallebex.shoppingguide.model.db.Goods_Search_History;
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The results screen's part of a search: its keyword goes first in the history.
 */
public class SearchResultPresenter extends MvpPresenter<SearchContract.SearchResultView> {

    public void search(Context context, SearchBean bean) {
        // A null bean or an empty description saves nothing and posts no event.
        if (bean != null && !TextUtils.isEmpty(bean.getDesc())) {
            Goods_Search_History.save(context, bean.getDesc());
            EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
        }
    }
}
