/*
 * Parses a pick module's JSON text into its banner items and shows one picture cell per item.
 * setData replaces the whole list, and the spanCount it sets also sizes the cells created
 * afterwards. Taps go to the listener registered with setOnItemClickListener.
 */
package com.dallebex.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallebex.shoppingguide.page.index.home.obj.HomePickData;
import com.dallebex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a pick module in a grid: square cells, spanCount to a row; a tap reports the
 * picture's banner item and position.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MTopBannerData.BannerItem> items = new ArrayList<>();
    /**
     * Always at least 1, since onCreateViewHolder divides by it.
     */
    private int spanCount = 1;
    private ItemClickListener listener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void setData(HomePickData homePickData, int spanCount) {
        // Clamped so that a span of 0 or less cannot cause a division by zero in
        // onCreateViewHolder.
        this.spanCount = Math.max(1, spanCount);
        items.clear();
        // A null module leaves the list empty, and so does JSON text without a banner list.
        MTopBannerData data = homePickData == null ? null
                : new Gson().fromJson(homePickData.getModuleDataJsonStr(), MTopBannerData.class);
        if (data != null && data.getBannerItemList() != null) {
            items.addAll(data.getBannerItemList());
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperDraweeView image = new SuperDraweeView(parent.getContext());
        // Cell height is the screen width divided by the span; for example, 1080 px across two
        // columns gives 540 px. The width matches the parent, so cells are square when the grid
        // spans the screen.
        int size = context.getResources().getDisplayMetrics().widthPixels / spanCount;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MTopBannerData.BannerItem item = items.get(position);
        SuperDraweeView image = (SuperDraweeView) holder.itemView;
        ImageLoader.getInstance(context).loadImage(item.getBannerImgUrl(), image, 0.0F);
        // The listener is read at tap time, so a listener set after binding still receives taps.
        // getAdapterPosition reports the holder's current position rather than the one it had at
        // bind time.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(MTopBannerData.BannerItem bannerItem, int position);
    }
}
