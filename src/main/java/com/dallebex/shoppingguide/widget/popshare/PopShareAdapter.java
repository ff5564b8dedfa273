/*
 * Backs a grid of share channels with a plain BaseAdapter. Each cell is a single TextView with the
 * channel's icon drawn above its name.
 */
package com.dallebex.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallebex.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.List;

/**
 * Grid cells of the share sheet: each channel's icon above its name.
 */
public class PopShareAdapter extends BaseAdapter {
    private final Context context;
    private final List<PopShareBean> items;

    public PopShareAdapter(Context context, List<PopShareBean> items) {
        this.context = context;
        this.items = items;
    }

    public PopShareBean getShareBean(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new cell is built.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PopShareBean bean = items.get(position);
        // 12dp of vertical padding, or 36 px at density 3, with half of that between the icon and
        // the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, padding, 0, padding);
        cell.setCompoundDrawablePadding(padding / 2);
        // The icon resource id goes in the top slot; 0 in the other slots means no drawable there.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, bean.getItemIcon(), 0, 0);
        cell.setText(bean.getItemName());
        return cell;
    }
}
