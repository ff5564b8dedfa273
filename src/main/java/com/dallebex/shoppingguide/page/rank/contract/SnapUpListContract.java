package com.dallebex.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

/**
 * The snap-up ranking tab and what its presenter hands it.
 */
public interface SnapUpListContract {

    interface SnapUpListView extends BaseView {

        void onSnapUpListLoaded(SnapUpListItemEntityPhp data);

        void showTips(String tips);
    }
}
