/*
 * Wires BrandActivity's annotated fields and its share click to views found in a layout source,
 * and clears those fields again. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. unbind nulls the same seven fields, so the activity must not
 * rely on them once it has run.
 */
package com.dallebex.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1380344.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: a missing id fails inside findRequiredView, and the quoted text such
   * as field 'tab' names the member in that failure instead of leaving a silent null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    target.linear_brand_top_base = finder.castView(view, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'");
    target.img_top_bar = finder.castView(view, R.id.img_top_bar, "field 'img_top_bar'");
    // The share button has no field and is looked up only to attach its listener; the debouncing
    // listener drops rapid repeat taps before calling target.share().
    view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * Because the fields are nulled here, BrandActivity's loading-state methods guard loadStatusView
   * against null.
   */
  @Override public void unbind(T target) {
    target.llTitleBar = null;
    target.linear_left_back = null;
    target.linear_brand_top_base = null;
    target.loadStatusView = null;
    target.tab = null;
    target.tv_title = null;
    target.img_top_bar = null;
  }
}
