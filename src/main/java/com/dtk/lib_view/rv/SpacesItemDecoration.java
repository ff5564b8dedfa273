/*
 * Sets each item's offsets from its column so the gaps between cells are space px wide;
 * includeEdge adds space around the outer border, and rows are spaced through top or bottom
 * offsets.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px between the cells of a list or grid; with includeEdge also around them.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // Column is position modulo the span count, so each item is taken to fill one span; a
        // manager that is not a grid counts as a single column.
        int column = position % spanCount;
        if (includeEdge) {
            // With space 30 and 3 spans, left/right come out as 30/10, 20/20 and 10/30, so each
            // inner gap is 10+20=30 and each edge 30; integer division can leave a 1 px
            // unevenness.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // Without edges, the same spans give 0/20, 10/10 and 20/0, so the inner gaps stay 30
            // and the outer edges get nothing.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
