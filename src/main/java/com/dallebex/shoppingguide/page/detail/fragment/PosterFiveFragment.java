/*
 * Builds one share-poster page for a product: five square pictures, price and coupon text, a
 * channel tag, the title and an optional QR code. newInstance packs the share bean, picture URLs,
 * the tip flag and a detail type into the fragment's arguments. initView uses the annotated view
 * fields to size the pictures and load the images, then calls bindGoods, which fills the text and
 * tag views. The detail type is read back from the arguments on each use rather than cached.
 * Callers set the QR image afterwards through showQrCode, showErrorQr or getQrShareView.
 */
package com.dallebex.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dallebex.shoppingguide.util.picload.QrBitmapLoader;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.date.DateUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;

    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;

    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;

    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;

    @Bind(R.id.tv_coupon)
    TextView tvCoupon;

    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;

    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;

    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;

    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;

    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;

    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;

    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;

    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;


    /**
     * Starts as an empty list so it is never null before initView runs. initView replaces it with
     * the list from the arguments, which may itself be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The caller's list must hold at least five URLs, or no poster picture gets loaded. Pass 0 for
     * goodsDetailType to get the Taobao/Tmall wording and tag.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showPoster, int goodsDetailType) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showPoster);
        fragment.setArguments(args);
        // The type goes in after setArguments. getDetailType still finds it because the fragment
        // keeps and returns this same Bundle object, so the value must be written into args
        // itself.
        args.putInt("goods_detail_type", goodsDetailType);
        return fragment;
    }

    /**
     * Set from the arguments in initView. bindGoods reads the end time through this field rather
     * than its parameter, so the two must refer to the same object.
     */
    private GoodsShareBean shareBean;

    @Override
    protected void initView(View view) {

        // The main picture is a square 260dp wide. setLayoutParams is needed for the changed width
        // and height to take effect.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = ScreenUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each of the four small pictures is a square of half the main width less 20dp, about
        // 110dp. The halving is integer division on pixels, so an odd pixel width drops its
        // remainder.
        layoutParams2.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        Bundle args = getArguments();

        // Without arguments, nothing is loaded or bound, and the tip and QR views keep their
        // layout visibility.
        if (args != null) {

            shareBean = (GoodsShareBean) args.getSerializable(IntentKeys.KEY_BEAN);
            picUrls = args.getStringArrayList("pics");

            // URLs 0 to 4 go to pictures 1 to 5 in order, each drawn with the 5.0F value passed to
            // ImageLoader. URLs past the fifth are ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(3), posterPic4, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(picUrls.get(4), posterPic5, 5.0F);
            }

            // The tip is hidden when the flag is absent from the arguments.
            setTipVisible(args.getBoolean("show", false));
            bindGoods(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    /**
     * A missing key gives 0. This is called from bindGoods, so the arguments must already be set.
     */
    private int getDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoods(GoodsShareBean shareBean) {
        if (shareBean != null) {
            // A coupon counts only when its amount parses to more than zero. The two branches
            // differ in the coupon block, the original-price line and the price prefix.
            boolean hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtil.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags replaces the paint's flags rather than adding to them, leaving only
                // strike-through and anti-aliasing on.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                // For type 0 the prefix is the bean's price text followed by ¥. Any other type
                // uses the fixed after-coupon label.
                if (getDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE,
                            "%s¥", shareBean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE,
                        "%s元券", NumberUtil.formatPrice(shareBean.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE,
                        "%s前有效", shareBean.getGoods_end_time()));
            } else {// 没有券的情况
                // INVISIBLE keeps the coupon block's space, so the layout does not shift. The
                // original-price view is not touched in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getDetailType() == 0) {
                    tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(shareBean.getPrice());

            }

            // Type 0 picks one of two long tag drawables from is_tmall, where only the value 1
            // selects the first. Types 1 and 2 each have their own icon, and any other type leaves
            // the image unchanged.
            if (getDetailType() == 0) {
                boolean isTmall = shareBean.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String title = shareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first line by 23dp and the following lines by 0, with the span
                // covering the whole title. An empty or null title leaves the view's text as it
                // was.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(
                        DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is taken as seconds and multiplied by 1000 to get milliseconds before
            // DateUtil splits out the month and day. For example, 1700000000 becomes
            // 1700000000000.
            long endTime = this.shareBean.getGoods_end_time() * 1000L;

            // This month-and-day text replaces whatever the coupon branch put in tvLimitDate, so
            // the view always ends with it when a bean is present.
            String date = DateUtil.getMonth(endTime) + "月"
                    + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(date);
        }
    }


    /**
     * Exposes the QR view so a caller can draw into it directly.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }

    /**
     * Does nothing if the QR view is not bound.
     */
    public void showErrorQr() {
        if (null != imgQrShare)
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }


    /**
     * Hiding uses INVISIBLE, so the tip and QR views still take their space in the poster.
     */
    public void setTipVisible(boolean visible) {
        if (visible) {
            tv_tip1.setVisibility(View.VISIBLE);
            if (imgQrShare != null) {
                imgQrShare.setVisibility(View.VISIBLE);
            }
        } else {
            tv_tip1.setVisibility(View.INVISIBLE);
            if (imgQrShare != null) {
                imgQrShare.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An empty or null URL makes the QR view visible whatever showQr says and leaves its current
     * image. Otherwise showQr picks visible or invisible, and a new QR bitmap is generated from
     * the URL and set.
     */
    public void showQrCode(String shareUrl, boolean showQr) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(shareUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrBitmap = QrBitmapLoader.createQrBitmap(shareUrl);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }
}
