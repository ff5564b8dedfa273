/*
 * Turns a goods detail's models into RecyclerView rows. Every position is worked out from the
 * section order in sections() on each call, with the PIC_TITLE section spanning the title plus one
 * row per detail picture. Each bind method reports whether its row has data, and onBindViewHolder
 * zeroes or restores the row's height from that. Setters swap one model and refresh every row.
 * Taps on the comment summary, the privilege text and the footer's back text go to listeners
 * looked up at tap time, while recommendation taps open another detail directly.
 */
package com.dallebex.shoppingguide.page.detail0715.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail.bean.DetailPicBean;
import com.dallebex.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailInfoModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsCommentBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a goods detail: 0 header (slides, title, allowance, recent buyers), 1 label, 2 price and
 * coupon, 3 shop, 4 comment summary, 5 detail title, 6.. the detail pictures, last the hot
 * recommendations. A row without data keeps its place with no height, so the tabs' positions hold.
 */
public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These serve as both view types and section ids; PIC never appears in sections() and is
     * produced only by getItemViewType for rows after PIC_TITLE.
     */
    protected static final int HEADER = 0, LABEL = 1, INFO = 2, SHOP = 3, COMMENTS = 4, PIC_TITLE = 5, PIC = 6, FOOTER = 7;

    /**
     * Called when the comment summary row is tapped.
     */
    public interface OnCommentsClickListener {
        void onCommentsClick();
    }

    /**
     * Called when the footer's back text is tapped.
     */
    public interface OnDetailActionListener {
        void onDetailAction();
    }

    /**
     * Called when the privilege text in the price row is tapped.
     */
    public interface OnPrivilegeClickListener {
        void onPrivilegeClick();
    }

    /**
     * Used for the screen width, for inflating and loading pictures, and for opening a recommended
     * goods' detail.
     */
    private final Activity activity;
    private GoodsDetailHeaderModel headerModel;
    private GoodsDetailLabelModel labelModel;
    private GoodsDetailInfoModel infoModel;
    /**
     * Read only for its shop, in the SHOP row.
     */
    private GoodsDetailCouponModel shopModel;
    private CommentIntroResponse commentIntro;
    private DetailPicModel picModel;
    private GoodsDetailFooterModel footerModel;
    private OnCommentsClickListener onCommentsClickListener;
    private OnDetailActionListener onDetailActionListener;
    private OnPrivilegeClickListener onPrivilegeClickListener;

    /**
     * Any model may be null: its row then binds hidden, except the footer, which always shows its
     * back text.
     */
    public RecGoodDetailNewAdapter(Activity activity, GoodsDetailHeaderModel headerModel, GoodsDetailLabelModel labelModel,
                                   GoodsDetailInfoModel infoModel, GoodsDetailCouponModel shopModel, CommentIntroResponse commentIntro,
                                   DetailPicModel picModel, GoodsDetailFooterModel footerModel) {
        this.activity = activity;
        this.headerModel = headerModel;
        this.labelModel = labelModel;
        this.infoModel = infoModel;
        this.shopModel = shopModel;
        this.commentIntro = commentIntro;
        this.picModel = picModel;
        this.footerModel = footerModel;
    }

    /** The order of the rows; PIC_TITLE stands for the detail title followed by the pictures. */
    protected int[] sections() {
        return new int[]{HEADER, LABEL, INFO, SHOP, COMMENTS, PIC_TITLE, FOOTER};
    }

    /** The detail pictures. */
    public List<DetailPicBean> getDataList() {
        return picModel == null || picModel.getPicList() == null ? new ArrayList<>() : picModel.getPicList();
    }

    public void setOnCommentsClickListener(OnCommentsClickListener listener) {
        this.onCommentsClickListener = listener;
    }

    public void setOnDetailActionListener(OnDetailActionListener listener) {
        this.onDetailActionListener = listener;
    }

    public void setOnPrivilegeClickListener(OnPrivilegeClickListener listener) {
        this.onPrivilegeClickListener = listener;
    }

    /**
     * Each setter refreshes all rows, since one model change can hide or show a row.
     */
    public void setHeaderModel(GoodsDetailHeaderModel headerModel) {
        this.headerModel = headerModel;
        notifyDataSetChanged();
    }

    public void setLabelModel(GoodsDetailLabelModel labelModel) {
        this.labelModel = labelModel;
        notifyDataSetChanged();
    }

    public void setInfoModel(GoodsDetailInfoModel infoModel) {
        this.infoModel = infoModel;
        notifyDataSetChanged();
    }

    public void setShopModel(GoodsDetailCouponModel shopModel) {
        this.shopModel = shopModel;
        notifyDataSetChanged();
    }

    /** Null hides the comment row. */
    public void setCommentIntro(CommentIntroResponse commentIntro) {
        this.commentIntro = commentIntro;
        notifyDataSetChanged();
    }

    /**
     * This one also changes the row count, which the full refresh covers.
     */
    public void setPicModel(DetailPicModel picModel) {
        this.picModel = picModel;
        notifyDataSetChanged();
    }

    public void setFooterModel(GoodsDetailFooterModel footerModel) {
        this.footerModel = footerModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Seven sections plus 3 pictures give 10 rows.
        return sections().length + getDataList().size();
    }

    /**
     * Walks the sections, giving PIC_TITLE 1 + N rows and every other section 1. With 3 pictures,
     * rows 0 to 4 are HEADER to COMMENTS, 5 is PIC_TITLE, 6 to 8 are PIC and 9 is FOOTER; position
     * 7 meets PIC_TITLE at row 5 with size 4, and 7 > 5 gives PIC.
     */
    @Override
    public int getItemViewType(int position) {
        int row = 0;
        for (int section : sections()) {
            int size = section == PIC_TITLE ? 1 + getDataList().size() : 1;
            if (position < row + size) {
                return section == PIC_TITLE && position > row ? PIC : section;
            }
            row += size;
        }
        // A position past every section falls to FOOTER.
        return FOOTER;
    }

    /** The index in the picture list of a PIC row. */
    private int picIndex(int position) {
        int row = 0;
        for (int section : sections()) {
            if (section == PIC_TITLE) {
                return position - row - 1;
            }
            row++;
        }
        // Without PIC_TITLE in the order, index 0 is returned.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // LABEL, SHOP, COMMENTS and PIC_TITLE all fall to the shared text layout with
        // detail_row_text.
        switch (viewType) {
            case HEADER:
                layout = R.layout.item_goods_detail_header;
                break;
            case INFO:
                layout = R.layout.item_goods_detail_info;
                break;
            case PIC:
                layout = R.layout.item_goods_detail_pic;
                break;
            case FOOTER:
                layout = R.layout.item_goods_detail_footer;
                break;
            default:
                layout = R.layout.item_goods_detail_text;
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        boolean shown;
        // Each branch sets shown to whether its row has data to show.
        switch (getItemViewType(position)) {
            case HEADER:
                shown = bindHeader(v);
                break;
            case LABEL:
                shown = labelModel != null && !TextUtils.isEmpty(labelModel.getLabel());
                // The text is cleared when hidden, so a reused view carries no old label.
                text(v, R.id.detail_row_text, shown ? labelModel.getLabel() : "");
                break;
            case INFO:
                shown = bindInfo(v);
                break;
            case SHOP:
                shown = shopModel != null && shopModel.getShop() != null;
                if (shown) {
                    ShopInfoResponse.Shop shop = shopModel.getShop();
                    // Shop name on the first line, the description, service and shipping scores on
                    // the second.
                    text(v, R.id.detail_row_text, shop.getShopName() + "\n描述 " + shop.getDescScore()
                            + "  服务 " + shop.getServiceScore() + "  物流 " + shop.getShipScore());
                }
                break;
            case COMMENTS:
                shown = bindComments(v);
                break;
            case PIC_TITLE:
                String details = infoModel == null ? null : infoModel.getDetails();
                // Shown when there are pictures or a details text, so details alone still bring
                // the title row.
                shown = !getDataList().isEmpty() || !TextUtils.isEmpty(details);
                text(v, R.id.detail_row_text, "商品详情" + (TextUtils.isEmpty(details) ? "" : "\n" + details));
                break;
            case PIC:
                // picIndex maps the position back to its picture in the list.
                shown = bindPic(v, getDataList().get(picIndex(position)));
                break;
            default:
                shown = bindFooter(v);
        }
        // Recycled views keep their last height, so a hidden row is set to 0 and a shown row at 0
        // goes back to WRAP_CONTENT; a nonzero height, such as one bindPic just set, is kept.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (!shown) {
            params.height = 0;
        } else if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        v.setLayoutParams(params);
    }

    /**
     * Shown whenever the model exists, even with no slides, title or buyers.
     */
    private boolean bindHeader(View v) {
        if (headerModel == null) {
            return false;
        }
        final List<LocalGoodsResourceBean> slides = headerModel.getResourceList() == null
                ? new ArrayList<>() : headerModel.getResourceList();
        final TextView index = v.findViewById(R.id.detail_header_index);
        ViewPager pager = v.findViewById(R.id.detail_header_pager);
        // A new pager adapter on every bind, reading the slides captured here.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each slide view serves as its own page key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout slide = new FrameLayout(container.getContext());
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicLoader.loadUrl(container.getContext(), slides.get(position).getUrl(), image);
                slide.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                if (slides.get(position).getType() == LocalGoodsResourceBean.TYPE_VIDEO) {
                    // a video shows as its cover picture marked as a video
                    TextView mark = new TextView(container.getContext());
                    mark.setText("▶ 视频");
                    mark.setTextColor(Color.WHITE);
                    slide.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cleared first so rebinding does not stack listeners on the same pager.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 of 4 slides shows "3/4".
                index.setText((position + 1) + "/" + slides.size());
            }
        });
        // Empty when there are no slides.
        index.setText(slides.isEmpty() ? "" : "1/" + slides.size());
        text(v, R.id.detail_header_title, headerModel.getTitle());
        TextView allowance = v.findViewById(R.id.detail_header_allowance);
        allowance.setVisibility(TextUtils.isEmpty(headerModel.getAllowance()) ? View.GONE : View.VISIBLE);
        allowance.setText(TextUtils.isEmpty(headerModel.getAllowance()) ? "" : "购物津贴 " + headerModel.getAllowance());
        // Only the first buyer is shown.
        List<DetailOthersBuyBean> buyers = headerModel.getOthersBuyList();
        TextView buyersView = v.findViewById(R.id.detail_header_buyers);
        buyersView.setVisibility(buyers == null || buyers.isEmpty() ? View.GONE : View.VISIBLE);
        if (buyers != null && !buyers.isEmpty()) {
            buyersView.setText(buyers.get(0).getNick() + " " + buyers.get(0).getTime() + "购买了该商品");
        }
        return true;
    }

    private boolean bindInfo(View v) {
        // No info model or no price hides the whole price row.
        if (infoModel == null || TextUtils.isEmpty(infoModel.getPrice())) {
            return false;
        }
        text(v, R.id.detail_info_price, infoModel.getGoodsPriceText() + " ¥" + infoModel.getPrice());
        TextView original = v.findViewById(R.id.detail_info_original);
        original.setText(infoModel.getGoodsPriceType() + " ¥" + infoModel.getOriginalPrice()
                + "    " + infoModel.getGoodsSaleText() + " " + infoModel.getSellNum());
        // OR keeps the view's other paint flags while adding the strike-through.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A coupon price of 0 or below leaves the coupon line empty.
        text(v, R.id.detail_info_coupon, NumberUtil.toDouble(infoModel.getQuanPrice()) <= 0 ? ""
                : infoModel.getGoodsQuanText() + "  使用期限 " + infoModel.getQuanTime());
        // Platform name, tags, rebate and special text joined by two spaces: platform P with tags
        // a and b gives "P  a  b".
        StringBuilder extra = new StringBuilder(infoModel.getPlatformName());
        if (infoModel.getGoodsTag() != null) {
            for (String tag : infoModel.getGoodsTag()) {
                extra.append("  ").append(tag);
            }
        }
        if (!TextUtils.isEmpty(infoModel.getRebateStr())) {
            extra.append("  返 ").append(infoModel.getRebateStr());
        }
        if (!TextUtils.isEmpty(infoModel.getSpecialText())) {
            extra.append("  ").append(infoModel.getSpecialText());
        }
        text(v, R.id.detail_info_extra, extra.toString());
        TextView privilege = v.findViewById(R.id.detail_info_privilege);
        privilege.setText("权益特权 >");
        // The listener is read at tap time, so one set after binding still gets the tap.
        privilege.setOnClickListener(view -> {
            if (onPrivilegeClickListener != null) {
                onPrivilegeClickListener.onPrivilegeClick();
            }
        });
        return true;
    }

    private boolean bindComments(View v) {
        // A null summary or a total of 0 hides the row.
        if (commentIntro == null || commentIntro.getTotalCount() == 0) {
            return false;
        }
        // Then one line per listed comment as nick：content, and a closing line inviting a tap.
        StringBuilder summary = new StringBuilder("评价(" + commentIntro.getTotalCount() + ")  好评率 " + commentIntro.getGoodRate());
        if (commentIntro.getList() != null) {
            for (GoodsCommentBean comment : commentIntro.getList()) {
                summary.append("\n").append(comment.getNick()).append("：").append(comment.getContent());
            }
        }
        text(v, R.id.detail_row_text, summary.append("\n查看全部评价 >").toString());
        // The whole row is tappable.
        v.setOnClickListener(view -> {
            if (onCommentsClickListener != null) {
                onCommentsClickListener.onCommentsClick();
            }
        });
        return true;
    }

    private boolean bindPic(View v, DetailPicBean pic) {
        // The pic layout's root must be an ImageView for this cast.
        ImageView image = (ImageView) v;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Keeps the picture's ratio at screen width: 1080 px and a 750 by 1500 picture give 1080 ×
        // 1500 / 750 = 2160; a width of 0 gives a square, and a height of 0 becomes WRAP_CONTENT
        // in onBindViewHolder.
        params.height = pic.getWidth() > 0 ? width * pic.getHeight() / pic.getWidth() : width;
        image.setLayoutParams(params);
        PicLoader.loadUrl(activity, pic.getImg(), image);
        return true;
    }

    /**
     * Always shown; the list is rebuilt on each bind, so removeAllViews keeps rows from doubling.
     */
    private boolean bindFooter(View v) {
        List<RecommendHotBean.Goods> sales = footerModel == null ? null : footerModel.getSales();
        LinearLayout list = v.findViewById(R.id.detail_footer_list);
        list.removeAllViews();
        // The title text appears only when there are sales.
        text(v, R.id.detail_footer_title, sales == null || sales.isEmpty() ? "" : "热销推荐");
        if (sales != null) {
            for (RecommendHotBean.Goods goods : sales) {
                View item = LayoutInflater.from(activity).inflate(R.layout.item_goods_detail_rec_goods, list, false);
                PicLoader.loadUrl(activity, goods.getMainPic(), item.findViewById(R.id.detail_rec_pic));
                text(item, R.id.detail_rec_title, goods.getTitle());
                text(item, R.id.detail_rec_price, "券后 ¥" + goods.getActualPrice() + "  月销 " + goods.getMonthSales());
                item.setOnClickListener(view -> {
                    // A recommended goods opens its own detail with its id, title and main
                    // picture.
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(goods.getId());
                    bean.setGoodsName(goods.getTitle());
                    bean.setImage(goods.getMainPic());
                    GoodsDetailRouter.openGoodsDetail(activity, bean);
                });
                list.addView(item);
            }
        }
        TextView back = v.findViewById(R.id.detail_footer_back);
        back.setText("已经到底了，返回");
        back.setOnClickListener(view -> {
            if (onDetailActionListener != null) {
                onDetailActionListener.onDetailAction();
            }
        });
        return true;
    }

    /**
     * The id must name a TextView inside parent.
     */
    private static void text(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }
}
