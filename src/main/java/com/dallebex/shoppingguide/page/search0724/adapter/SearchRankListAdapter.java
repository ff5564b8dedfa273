/*
 * Lists the hot-search words, each with a place number taken from its position. setData swaps the
 * whole list and redraws. Taps come back as positions, which the caller turns into words with
 * getItem.
 */
package com.dallebex.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchRankBean;

import java.util.List;

/**
 * The hot-search rank: one row per word with its place (1, 2, 3 ...).
 */
public class SearchRankListAdapter extends RecyclerView.Adapter<SearchRankListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Not final because setData replaces it with a new list.
     */
    private List<SearchRankBean> list;
    private OnItemClickListener listener;

    public SearchRankListAdapter(Context context, List<SearchRankBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SearchRankBean getItem(int position) {
        return list.get(position);
    }

    public void setData(List<SearchRankBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.search_item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The place comes from the position and not from the bean: position 0 shows "1", so the
        // list's order is the rank order.
        holder.num.setText(String.valueOf(position + 1));
        holder.word.setText(list.get(position).getWord());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so a
                    // rebound or moved row reports its current place.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the number and word views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView num;
        final TextView word;

        Holder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.tv_search_rank_num);
            word = itemView.findViewById(R.id.tv_search_rank_word);
        }
    }
}
