/*
 * Binds three fields of SnapUpListFragment (the load status view, the swipe layout and the goods
 * recycler) to their layout ids, and clears them again in unbind. ButterKnife's findRequiredView
 * throws if an id is missing from the source view.
 */
package com.dallebex.shoppingguide.page.rank;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class SnapUpListFragment$$ViewBinder <T extends SnapUpListFragment> implements ButterKnife.ViewBinder <T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.loadStatusView = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    /**
     * Setting the fields to null drops the fragment's view references. The fragment's hideLoading
     * checks loadStatusView for null so that it still works after this runs.
     */
    @Override
    public void unbind(T target) {
        target.loadStatusView = null;
        target.swipeToLoadLayout = null;
        target.recyclerGoodsList = null;
    }
}
