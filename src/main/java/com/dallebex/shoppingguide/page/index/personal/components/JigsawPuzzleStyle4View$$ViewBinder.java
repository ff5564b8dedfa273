/*
 * Copies JigsawPuzzleStyle4View's root layout and its four image slots from the inflated hierarchy
 * into the view's fields. Each id gets one required lookup and one cast, in the same order as the
 * field declarations. unbind sets all five fields back to null.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * root and img1 to img4 are looked up in the app R. Each is required, so a layout
 * lacking one of these ids fails during bind instead of later.
 */
public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements
    ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in the message tells which binding failed when a lookup or cast breaks.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source,
        com.dataoke.shoppingguide.app1380344.R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view,
        com.dataoke.shoppingguide.app1380344.R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source,
        com.dataoke.shoppingguide.app1380344.R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view,
        com.dataoke.shoppingguide.app1380344.R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source,
        com.dataoke.shoppingguide.app1380344.R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view,
        com.dataoke.shoppingguide.app1380344.R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source,
        com.dataoke.shoppingguide.app1380344.R.id.img4, "field 'img4'");
    // The cast follows img4's declared type, so this id must name a view usable as a
    // SuperDraweeView.
    target.img4 = finder.castView(view,
        com.dataoke.shoppingguide.app1380344.R.id.img4, "field 'img4'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field keeps the target from holding released views.
    target.root = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }

}
