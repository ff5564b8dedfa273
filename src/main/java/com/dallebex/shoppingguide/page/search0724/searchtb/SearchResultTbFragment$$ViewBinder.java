/*
 * Binds the fragment's five view fields to their layout views by id, and clears the same five
 * fields on unbind. bind looks up each view with findRequiredView, so a missing id fails right
 * there, and then casts it to the field's declared type. unbind sets each field to null.
 */
package com.dallebex.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class SearchResultTbFragment$$ViewBinder<T extends SearchResultTbFragment> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked") @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description that the Finder puts in its error when the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.frame_add_view1, "field 'frame_add_view1'");

    target.frame_add_view1 = finder.castView(view, R.id.frame_add_view1, "field 'frame_add_view1'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.search_order_by, "field 'orderByFilterView'");
    target.orderByFilterView = finder.castView(view, R.id.search_order_by, "field 'orderByFilterView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerViewResult'");
    target.recyclerViewResult = finder.castView(view, R.id.swipe_target, "field 'recyclerViewResult'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind stops the fragment from holding views of a layout that is
    // gone.
    target.frame_add_view1 = null;
    target.loadStatusView = null;
    target.orderByFilterView = null;
    target.swipeToLoadLayout = null;
    target.recyclerViewResult = null;
  }
}
