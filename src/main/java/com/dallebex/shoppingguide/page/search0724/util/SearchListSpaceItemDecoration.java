package com.dallebex.shoppingguide.page.search0724.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between result cells: with 2 spans, the grid cells (span size 1) get the space on their
 * outer sides and between them and below; full-width rows and a 1-span list get none.
 */
public class SearchListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SearchListSpaceItemDecoration(Context context, int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount < 2 || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() != 1) {
            return;
        }
        int column = lp.getSpanIndex();
        outRect.left = column == 0 ? space : space / 2;
        outRect.right = column == spanCount - 1 ? space : space / 2;
        outRect.bottom = space;
    }
}
