/*
 * Binds the nine view fields of a SearchResultFragment to views found by resource id in the given
 * source, and clears them again on unbind. bind looks up each id as a required view, then casts it
 * to the field's declared type; the quoted text names the field in any failure message. unbind
 * nulls the same nine fields, so those views are no longer reachable from the fragment until bind
 * runs again.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, so every one of these ids must
        // be present in the layout being bound; castView then fails if the found view does not
        // match the field's type.
        view = finder.findRequiredView(source, R.id.search_result_indicator, "field 'search_result_indicator'");
        target.search_result_indicator = finder.castView(view, R.id.search_result_indicator, "field 'search_result_indicator'");
        view = finder.findRequiredView(source, R.id.search_result_view_pager, "field 'search_result_view_pager'");
        target.search_result_view_pager = finder.castView(view, R.id.search_result_view_pager, "field 'search_result_view_pager'");
        view = finder.findRequiredView(source, R.id.search_result_linear_help_tao, "field 'linearHelpTao'");
        target.linearHelpTao = finder.castView(view, R.id.search_result_linear_help_tao, "field 'linearHelpTao'");
        view = finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        view = finder.findRequiredView(source, R.id.backTopImg, "field 'backTopImg'");
        target.backTopImg = finder.castView(view, R.id.backTopImg, "field 'backTopImg'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind, in the same order; after this each of these fields
        // reads as null.
        target.search_result_indicator = null;
        target.search_result_view_pager = null;
        target.linearHelpTao = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.backTopImg = null;
    }
}
