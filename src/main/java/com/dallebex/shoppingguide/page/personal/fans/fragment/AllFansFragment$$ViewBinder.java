/*
 * Binds the fragment's four annotated view fields by looking up each view id in the inflated
 * source and casting it to the field's type. unbind clears the same fields to null.
 */
package com.dallebex.shoppingguide.page.personal.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class AllFansFragment$$ViewBinder<T extends AllFansFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the layout
        // must contain all four views.
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
        target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'");
        target.skeleton_root = finder.castView(view, R.id.skeleton_root, "field 'skeleton_root'");
    }

    /**
     * Clearing the fields drops the view references when the binding is released, so no field
     * points at the old views afterwards.
     */
    @Override public void unbind(T target) {
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
        target.skeleton_root = null;
    }
}
