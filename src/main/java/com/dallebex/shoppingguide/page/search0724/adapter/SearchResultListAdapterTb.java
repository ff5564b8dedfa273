/*
 * Turns a list of SearchResultItem rows into a RecyclerView with one extra footer row at position
 * items.size(). getItemViewType maps item types to layouts, and goods rows switch between grid and
 * list with gridMode. onBindViewHolder fills each row and wires its taps to the optional
 * listeners. Paging is driven by the host: it appends pages with addData and sets loadState, which
 * only repaints the footer. The activity filter's checked state is kept here so a recycled filter
 * row shows it again.
 */
package com.dallebex.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.page.search0724.bean.SearchResultItem;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultGoodsBean;

import java.util.List;

/**
 * A results list: the activity filter row, the brand row, the refine words row, goods as list rows
 * or grid cells (view type 1004), and a footer telling the load state (0 loading, 3 or 16 more,
 * 4 failed, 17 the end).
 */
public class SearchResultListAdapterTb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnActivityFilterListener {
        void onActivityFilterChanged(boolean isChecked);
    }

    public interface OnBrandClickListener {
        void onBrandClick(SearchResultBrandBean brandBean);
    }

    public interface OnHotWordClickListener {
        void onHotWordClick(String value);
    }

    /**
     * Adapter view types. getItemViewType translates SearchResultItem types into these, and any
     * item type other than filter, brand or words becomes a grid or list goods row.
     */
    private static final int TYPE_FILTER = 1001;
    private static final int TYPE_BRAND = 1002;
    private static final int TYPE_WORDS = 1003;
    private static final int TYPE_GRID = 1004;
    private static final int TYPE_LIST = 1005;
    private static final int TYPE_FOOTER = 1006;

    private final Context context;
    /**
     * Held by reference. addData appends into this list, so it must be mutable; setData replaces
     * it.
     */
    private List<SearchResultItem> items;
    private boolean gridMode;
    /**
     * Starts at 3, so before any answer the footer reads "上滑加载更多".
     */
    private int loadState = 3;
    /**
     * Remembered across rebinds so a recycled filter row shows the last choice instead of its
     * previous holder's state.
     */
    private boolean activityChecked;
    private OnItemClickListener itemClickListener;
    private OnActivityFilterListener activityFilterListener;
    private OnBrandClickListener brandClickListener;
    private OnHotWordClickListener hotWordClickListener;

    public SearchResultListAdapterTb(Context context, List<SearchResultItem> items, boolean gridMode) {
        this.context = context;
        this.items = items;
        this.gridMode = gridMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnActivityFilterListener(OnActivityFilterListener listener) {
        activityFilterListener = listener;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        brandClickListener = listener;
    }

    public void setOnHotWordClickListener(OnHotWordClickListener listener) {
        hotWordClickListener = listener;
    }

    public SearchResultItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Redraws everything because every goods row's view type changes between grid and list.
     */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    public void setData(List<SearchResultItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * start is the old size, which was the footer's position, so the new rows go in front of the
     * footer. With 10 items and 5 more, rows 10 to 14 are inserted and the footer moves to 15.
     */
    public void addData(List<SearchResultItem> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /**
     * Notifies only position items.size(), the footer, so only the footer text is redrawn.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(items.size());
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before indexing items, since items.get(items.size()) would throw.
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        switch (items.get(position).getType()) {
            case SearchResultItem.TYPE_FILTER:
                return TYPE_FILTER;
            case SearchResultItem.TYPE_BRAND:
                return TYPE_BRAND;
            case SearchResultItem.TYPE_WORDS:
                return TYPE_WORDS;
            default:
                return gridMode ? TYPE_GRID : TYPE_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_FILTER:
                layout = R.layout.search_item_result_filter;
                break;
            case TYPE_BRAND:
                layout = R.layout.search_item_result_brand;
                break;
            case TYPE_WORDS:
                layout = R.layout.search_item_result_words;
                break;
            case TYPE_GRID:
                layout = R.layout.search_item_result_goods_grid;
                break;
            case TYPE_LIST:
                layout = R.layout.search_item_result_goods_list;
                break;
            default:
                layout = R.layout.search_item_result_footer;
                break;
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (holder.getItemViewType()) {
            case TYPE_FILTER:
                CheckBox box = (CheckBox) view;
                // The old listener is removed first so that restoring activityChecked does not
                // fire onActivityFilterChanged on a rebind.
                box.setOnCheckedChangeListener(null);
                box.setChecked(activityChecked);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        activityChecked = isChecked;
                        if (activityFilterListener != null) {
                            activityFilterListener.onActivityFilterChanged(isChecked);
                        }
                    }
                });
                break;
            case TYPE_BRAND:
                // A brand row needs a non-null brand bean, which the brand factory sets.
                final SearchResultBrandBean brand = items.get(position).getBrandBean();
                ((TextView) view.findViewById(R.id.search_brand_name)).setText(brand.getBrand_name());
                PicLoader.loadUrl(context, brand.getBrand_logo(), (ImageView) view.findViewById(R.id.search_brand_logo));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (brandClickListener != null) {
                            brandClickListener.onBrandClick(brand);
                        }
                    }
                });
                break;
            case TYPE_WORDS:
                LinearLayout base = view.findViewById(R.id.search_words_base);
                // A recycled words row still holds its previous chips, so they are removed before
                // the new ones are inflated.
                base.removeAllViews();
                for (final String word : items.get(position).getWords()) {
                    TextView chip = (TextView) LayoutInflater.from(context).inflate(R.layout.search_item_word, base, false);
                    chip.setText(word);
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (hotWordClickListener != null) {
                                hotWordClickListener.onHotWordClick(word);
                            }
                        }
                    });
                    base.addView(chip);
                }
                break;
            case TYPE_GRID:
            case TYPE_LIST:
                // The coupon text is blank only when the value is exactly the string "0"; a value
                // such as "5" shows "5元券".
                SearchResultGoodsBean goods = items.get(position).getGoodsBean();
                ((TextView) view.findViewById(R.id.search_goods_title)).setText(goods.getTitle());
                ((TextView) view.findViewById(R.id.search_goods_price)).setText("¥" + goods.getPrice());
                ((TextView) view.findViewById(R.id.search_goods_coupon)).setText(
                        "0".equals(goods.getCoupon_value()) ? "" : goods.getCoupon_value() + "元券");
                ((TextView) view.findViewById(R.id.search_goods_sell)).setText("月销" + goods.getSell_num());
                PicLoader.loadUrl(context, goods.getImage(), (ImageView) view.findViewById(R.id.search_goods_image));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The position is resolved at tap time and always indexes items,
                            // because only goods rows get this listener.
                            itemClickListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            // The footer row, with text chosen from loadState.
            default:
                ((TextView) view).setText(footerText());
                break;
        }
    }

    /**
     * State 0 shows loading and 4 shows failure. 17 shows the end text, or the empty notice when
     * the last item is not goods. Any other state, including 3 and 16, invites scrolling for more.
     */
    private String footerText() {
        switch (loadState) {
            case 0:
                return "加载中...";
            case 4:
                return "加载失败，请上滑重试";
            case 17:
                // the end of the list, or no goods at all (the head rows come first)
                return !items.isEmpty() && items.get(items.size() - 1).getGoodsBean() != null ? "没有更多了" : "没有找到相关商品";
            default:
                return "上滑加载更多";
        }
    }
}
