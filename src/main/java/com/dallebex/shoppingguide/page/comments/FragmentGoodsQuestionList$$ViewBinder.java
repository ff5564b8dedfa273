/*
 * Binds the three view fields of FragmentGoodsQuestionList, using the same ids as the comments
 * binder. bind finds each view with findRequiredView, which fails with a message naming the field
 * if the view is missing, and castView converts it to the field's type. unbind sets those fields
 * back to null so the fragment stops referencing the views.
 */
package com.dallebex.shoppingguide.page.comments;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class FragmentGoodsQuestionList$$ViewBinder<T
        extends FragmentGoodsQuestionList>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target,
                     Object source) {
        target.load_status_view = finder.castView(
                finder.findRequiredView(source,
                        R.id.load_status_view, "field 'load_status_view'"),
                R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout =
                finder.castView(
                        finder.findRequiredView(source,
                                R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"),
                        R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget =
                finder.castView(
                        finder.findRequiredView(source,
                                R.id.swipe_target, "field 'swipeTarget'"),
                        R.id.swipe_target, "field 'swipeTarget'");
    }

    /**
     * Must clear every field bind sets, or views stay referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
