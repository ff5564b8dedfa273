/*
 * Fills JigsawPuzzleStyle3View's root layout and its three image slots from the inflated
 * hierarchy. Each view gets a required lookup followed by a cast to its field's type, and unbind
 * sets all four fields back to null.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * root and img1 to img3 are looked up in the app R. All are required, so a layout
 * missing any of them fails at bind time.
 */
public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View> implements
    ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source,
        com.dataoke.shoppingguide.app1380344.R.id.img1, "field 'img1'");
    // The cast follows img1's declared type, so a view of an incompatible type fails here rather
    // than at first use.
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
  }

  @Override
  public void unbind(T target) {
    // Dropping these references keeps the target from holding onto views after they are released.
    target.root = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }

}
