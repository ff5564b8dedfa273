/*
 * Binds each rank word of the theme card to a word chip and reports taps by position, which the
 * caller resolves with getItem. The list is kept by reference, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.dallebex.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchResultCardBean;

import java.util.List;

/**
 * The related rank words on the theme card, one chip each.
 */
public class SearchCardSubRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<SearchResultCardBean.RankSearchWordSubCardBean> list;
    private OnItemClickListener listener;

    public SearchCardSubRecAdapter(Context context, List<SearchResultCardBean.RankSearchWordSubCardBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SearchResultCardBean.RankSearchWordSubCardBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The root of search_item_word
        // must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_word, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getWord());
        // The listener reads the adapter position at click time, so it stays current after rows
        // move; while a row is being removed it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
