/*
 * Assigns HalfFareNewGoodsListFragment's status view, swipe-to-load layout and goods recycler by
 * id from source, stopping with the field name if an id is missing, and nulls the same three
 * fields in unbind.
 */
package com.dallebex.shoppingguide.page.mrbj;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class HalfFareNewGoodsListFragment$$ViewBinder<T extends HalfFareNewGoodsListFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The recycler comes from R.id.swipe_target, the id SwipeToLoadLayout looks up for its
        // scrolling content.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    public void unbind(T target) {
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerGoodsList = null;
    }
}
