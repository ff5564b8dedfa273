/*
 * Measuring splits the visible children into rows and keeps those rows and their heights, and
 * onLayout places children from them, so layout relies on the preceding measure. A row breaks when
 * the next child, margins included, would pass the width left after padding. Height counts only
 * the first maxLine rows, and children in later rows get zero bounds. Gone children take no place.
 */
package com.dtk.lib_view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when one is full. Only the first
 * maxLine lines are shown; getTotalLine() counts all lines the children need.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Effectively unlimited until setMaxLine is called.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Rows counted at the last measure, including those past maxLine.
     */
    private int totalLine;
    /**
     * Filled by onMeasure and read by onLayout; lineHeights holds one entry per row at the same
     * index.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public int getTotalLine() {
        return totalLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // With an unspecified width nothing wraps, so every child shares one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            available = Integer.MAX_VALUE;
        }
        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the layout's own specs with no space counted as used,
            // so a child may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The non-empty check puts a child wider than the space on a row of its own instead of
            // leaving an empty row before it. Example: with 100 px available and children of 40,
            // 40 and 30, the third gives 110 > 100 and starts row two.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                lines.add(line);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
        }
        totalLine = lines.size();
        int height = getPaddingTop() + getPaddingBottom();
        // Math.min covers maxLine above the row count. Example: rows of 30, 40 and 30 with maxLine
        // 2 give padding plus 70.
        for (int i = 0; i < Math.min(totalLine, maxLine); i++) {
            height += lineHeights.get(i);
        }
        // An exact width is taken as given; otherwise the widest row plus padding is used, and
        // resolveSize caps it under an AT_MOST spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                // Rows past maxLine stay children but collapse to zero bounds, so they draw
                // nothing.
                if (i >= maxLine) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // The casts in onMeasure and onLayout rely on this: the ViewGroup converts any other
        // params through generateLayoutParams before adding the child.
        return p instanceof MarginLayoutParams;
    }
}
