/*
 * Connects the fragment's view fields to the views in its inflated layout, and releases them
 * again. bind looks up each id in source through the ButterKnife finder and stores the result in
 * the matching field on the target. Where the field's type is narrower than View, it casts the
 * view first. unbind sets the same fields back to null. bind must run once the layout exists and
 * before the fragment reads these fields. After unbind, every one of these fields reads null until
 * bind runs again.
 */
package com.dallebex.shoppingguide.page.detail0715.detailtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * The type bound on T lets bind and unbind write straight to the fragment's package-visible fields
 * without reflection.
 */
public class GoodsDetailsTbFragment$$ViewBinder<T extends com.dallebex.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here goes through findRequiredView, so if any of these ids is missing from the
   * layout, binding fails at once. The quoted field name in each call is the label ButterKnife
   * puts in its error message for that view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View, such as this spacer, take the found view as is. No castView
    // is needed.
    view = finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
    target.view_title_bar_fix = view;
    view = finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
    // castView casts to the field's declared type, here RelativeLayout, and reports the id and
    // field name if the layout element has a different type.
    target.relative_goods_detail_top_base = finder.castView(view, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
    view = finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'");
    target.linearTitleBac = finder.castView(view, R.id.linear_title_bac, "field 'linearTitleBac'");
    view = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
    target.viewTitleCutLine = view;
    view = finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
    target.linear_detail_indicator1 = finder.castView(view, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
    view = finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
    target.tv_detail_indicator1 = finder.castView(view, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
    view = finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
    target.view_detail_indicator1 = view;
    view = finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
    target.linear_detail_indicator2 = finder.castView(view, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
    view = finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
    target.tv_detail_indicator2 = finder.castView(view, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
    view = finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
    target.view_detail_indicator2 = view;
    view = finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
    target.linear_detail_indicator3 = finder.castView(view, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
    view = finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
    target.tv_detail_indicator3 = finder.castView(view, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
    view = finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
    target.view_detail_indicator3 = view;
    view = finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");
    target.v_detail_indicator3_cut = view;
    view = finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
    target.linear_detail_indicator4 = finder.castView(view, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
    view = finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
    target.tv_detail_indicator4 = finder.castView(view, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
    view = finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");
    target.view_detail_indicator4 = view;
    view = finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'");
    target.relative_title_back = finder.castView(view, R.id.relative_title_back, "field 'relative_title_back'");
    view = finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
    target.viewTitleLeftBac = view;
    view = finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'");
    target.imageTitleLeft = finder.castView(view, R.id.image_title_left, "field 'imageTitleLeft'");
    view = finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'");
    target.relative_title_more = finder.castView(view, R.id.relative_title_more, "field 'relative_title_more'");
    view = finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
    target.viewTitleRightBac = view;
    view = finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'");
    target.imageTitleRight = finder.castView(view, R.id.image_title_right, "field 'imageTitleRight'");
    // The list is bound as whatever type the fragment declares for recycler_goods_detail, so that
    // class must match the element used in the layout.
    view = finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
    target.recycler_goods_detail = finder.castView(view, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
    view = finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
    target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
    view = finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'");
    target.detailFgContent = finder.castView(view, R.id.detail_fg_content, "field 'detailFgContent'");
  }

  /**
   * Clears the same fields that bind filled, so the target no longer holds its old views. Any
   * field added to bind also needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.view_title_bar_fix = null;
    target.relative_goods_detail_top_base = null;
    target.linearTitleBac = null;
    target.viewTitleCutLine = null;
    target.linear_detail_indicator1 = null;
    target.tv_detail_indicator1 = null;
    target.view_detail_indicator1 = null;
    target.linear_detail_indicator2 = null;
    target.tv_detail_indicator2 = null;
    target.view_detail_indicator2 = null;
    target.linear_detail_indicator3 = null;
    target.tv_detail_indicator3 = null;
    target.view_detail_indicator3 = null;
    target.v_detail_indicator3_cut = null;
    target.linear_detail_indicator4 = null;
    target.tv_detail_indicator4 = null;
    target.view_detail_indicator4 = null;
    target.relative_title_back = null;
    target.viewTitleLeftBac = null;
    target.imageTitleLeft = null;
    target.relative_title_more = null;
    target.viewTitleRightBac = null;
    target.imageTitleRight = null;
    target.recycler_goods_detail = null;
    target.linearFloatBtnToTop = null;
    target.detailFgContent = null;
  }
}
