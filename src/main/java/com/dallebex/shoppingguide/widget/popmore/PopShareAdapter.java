/*
 * Feeds a fixed list of popup entries to a RecyclerView. It inflates one row per item, uses the
 * row's root as a TextView for the entry's name, and passes the tapped entry to a single listener.
 */
package com.dallebex.shoppingguide.widget.popmore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

import java.util.List;

/**
 * The items of the goods detail's more popup; a tap hands the item to the listener.
 */
public class PopShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PopShareBean item);
    }

    private final List<PopShareBean> items;
    private final OnItemClickListener listener;

    public PopShareAdapter(List<PopShareBean> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no child
        // views are cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_more, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopShareBean item = items.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        // The click handler is set again on each bind, so a recycled row reports the item it shows
        // now; the listener is called without a null check.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }
}
