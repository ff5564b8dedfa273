// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (Google flexbox-layout, not served here),
// written from this app's calls: a RecyclerView layout manager placing items in rows, left to right,
// starting a new row when an item does not fit (FlexDirection.ROW, FlexWrap.WRAP,
// JustifyContent.FLEX_START, the only settings this app uses; others are refused). All items are laid
// out; the list does not scroll.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        check(flexDirection == FlexDirection.ROW, "flexDirection " + flexDirection);
    }

    public void setFlexWrap(int flexWrap) {
        check(flexWrap == FlexWrap.WRAP, "flexWrap " + flexWrap);
    }

    public void setJustifyContent(int justifyContent) {
        check(justifyContent == JustifyContent.FLEX_START, "justifyContent " + justifyContent);
    }

    private static void check(boolean supported, String setting) {
        if (!supported) {
            throw new UnsupportedOperationException(setting + " is not supported by this stand-in");
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int start = getPaddingLeft();
        // With no width limit (UNSPECIFIED) everything stays on one row.
        int end = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
        int x = start;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (x > start && x + width > end) {
                x = start;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
