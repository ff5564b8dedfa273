/*
 * Keeps one LinearLayout row of TextView tabs inside a horizontal scroll view. setViewPager builds
 * one tab per adapter page and links both ways: a tap sets the pager's current item, and the
 * pager's page-selected callback restyles the tabs. updateTabs is the single styling path. It runs
 * after the tabs are built, after a text size change and on each page change. It gives the pager's
 * current item the selected size, bold face and selected colour, then scrolls that tab toward the
 * centre.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * Scrolling strip of text tabs, one per page of a ViewPager (titles from getPageTitle). A tap
 * selects the page; the selected tab is bold, in its own size, and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child. Every tab is a child of this row, and updateTabs reads the
     * tabs back by index and casts each one to TextView.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private float normalSize = 14;
    private float selectedSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the unselected and the selected tab. */
    public void setTabTextSize(float normalSize, float selectedSize) {
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        // Restyles at once, so new sizes also apply to tabs that already exist.
        updateTabs();
    }

    /** Shift in px of the selected tab from the strip's centre when scrolling it into view (negative: left). */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding converted to px, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // Reads the pager field when the tap happens, not the pager passed to this call.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        // -1 when no pager is set, so no tab is styled as selected and no scroll is posted.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == current;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : normalSize);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
        if (current >= 0 && current < tabs.getChildCount()) {
            final View tab = tabs.getChildAt(current);
            // Posted so that the row has been laid out and the tab has its left and width. With
            // tab left 300, width 100, strip width 360 and offset 0, the target is 300+50-180=170,
            // which puts the tab's centre at the strip's centre.
            post(() -> smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 - scrollOffset, 0));
        }
    }
}
