/*
 * Rebuilds every tag view from its adapter, removing the old ones first, both on setAdapter and on
 * each notifyDataChanged. Each tag's tap calls the click listener and then the select listener
 * with a one-element set holding the tapped position. The layout keeps no selection state, so each
 * tap reports only the tag just tapped.
 */
package com.dtk.lib_view.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. A tap on a tag goes to the tag click listener and selects
 * that tag alone (reported to the select listener).
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registered before the first fill, so any later notifyDataChanged on this adapter
        // rebuilds these tags.
        adapter.setOnDataChanged(this::fillTags);
        fillTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void fillTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per tag, so each click reports its own index within the current fill.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                // Listeners are read at tap time, so they may be set before or after setAdapter.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelected(Collections.singleton(position));
                }
            });
            addView(tag);
        }
    }
}
