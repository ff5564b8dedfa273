/*
 * Binds the ranking list's two item types. The header fills the banner and up to three top cells,
 * each row fills one goods cell, and both paths share bind for rank, title, price, sales and
 * picture. Every filled cell registers its clickable view, so clicks reach the adapter's child
 * click listener.
 */
package com.dallebex.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.List;

/**
 * The snap-up ranking: a header (type 1) with the banner and ranks 1 to 3, then one row (type 2)
 * per goods from rank 4 on.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * The three header cells in rank order: index i shows rank i + 1.
     */
    private static final int[] TOP_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private RetryListener retryListener;

    /** Reloads the ranking; kept for the host's retry (the fragment's status view offers it too). */
    public interface RetryListener {
        void onRetry();
    }

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.item_snap_up_top);
        addItemType(2, R.layout.item_snap_up_goods);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        // Every item type other than 2 is bound as the header.
        if (item.getItemType() == 2) {
            // The rank comes from the item's place in the data. With the header at index 0, the
            // item at index 1 shows rank 4 and the item at index 5 shows rank 8.
            bind(helper.getView(R.id.linear_snap_up_item_base), mData.indexOf(item) + 3, item.getRankListSnap());
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        PicLoader.loadUrl(mContext, item.getRankTopSnap().getBanner(), helper.getView(R.id.img_snap_banner));
        List<NormGoodsBean> top = item.getRankTopSnap().getData();
        for (int i = 0; i < TOP_IDS.length; i++) {
            // With two top goods, cells 1 and 2 are filled and cell 3 is hidden; a null list hides
            // all three.
            boolean has = top != null && i < top.size();
            helper.setVisible(TOP_IDS[i], has);
            if (has) {
                bind(helper.getView(TOP_IDS[i]), i + 1, top.get(i));
                helper.addOnClickListener(TOP_IDS[i]);
            }
        }
    }

    /**
     * Looks up each child by id inside the given cell, so header cells and rows must share these
     * ids.
     */
    private void bind(View cell, int rank, NormGoodsBean goods) {
        ((TextView) cell.findViewById(R.id.tv_snap_rank)).setText(String.valueOf(rank));
        ((TextView) cell.findViewById(R.id.tv_snap_title)).setText(goods.getTitle());
        ((TextView) cell.findViewById(R.id.tv_snap_price)).setText("¥" + NumberUtil.formatPrice(goods.getActualPrice()));
        ((TextView) cell.findViewById(R.id.tv_snap_sales)).setText("已抢" + goods.getMonthSales() + "件");
        PicLoader.loadUrl(mContext, goods.getImage(), (ImageView) cell.findViewById(R.id.img_snap_pic));
    }
}
