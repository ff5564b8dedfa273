/*
 * Copies the inflated root layout and grid out of the view hierarchy into JigsawPuzzleStyle2View's
 * fields, and unbind clears them.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        // The layout id is spelled recycerview while the field is recyclerView. Both lookups are
        // required, so a layout lacking either id fails inside bind.
        view = finder.findRequiredView(source,
                com.dataoke.shoppingguide.app1380344.R.id.recycerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view,
                com.dataoke.shoppingguide.app1380344.R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.recyclerView = null;
    }

}
