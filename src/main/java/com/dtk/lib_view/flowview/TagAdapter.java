/*
 * Holds the items and builds one view per item for a TagFlowLayout, which registers a callback so
 * that notifyDataChanged reruns its fill. A null list counts as zero items.
 */
package com.dtk.lib_view.flowview;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; notifyDataChanged() rebuilds them.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * Set by TagFlowLayout.setAdapter; until then notifyDataChanged does nothing.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
