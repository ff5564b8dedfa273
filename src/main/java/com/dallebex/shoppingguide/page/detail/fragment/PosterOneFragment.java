/*
 * Builds a product share poster from fragment arguments: a square product image, price and coupon
 * labels, a channel badge, the title, an expiry date, and an optional tip with a QR image.
 * newInstance packs the bean, image URLs, tip flag and detail type into a Bundle. initView reads
 * them back once the views are bound and hands the bean to showGoodsInfo, whose labels depend on
 * both the coupon value and the detail type. Callers later drive the QR area through showQrCode,
 * showQrError and setTipVisible, which guard against an unbound imgQrShare.
 */
package com.dallebex.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.date.DateUtil;
import com.dallebex.shoppingguide.util.picload.QrBitmapLoader;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterOneFragment extends BaseMvpFragment {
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

    /**
     * Replaced in initView by the list from the arguments, which may be null.
     */
    ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Assigned in initView; showGoodsInfo reads the expiry from this field rather than its
     * parameter, so it must be set before that call.
     */
    private GoodsShareBean shareBean;

    public PosterOneFragment() {
    }

    /**
     * All inputs travel in the arguments Bundle, so they survive the system recreating the
     * fragment. goodsDetailType selects the labels and the badge: showGoodsInfo handles 0, 1 and
     * 2.
     */
    public static PosterOneFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean isShow, int goodsDetailType) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShow);
        args.putInt("goods_detail_type", goodsDetailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        // Forces the product image into a 260 dp square, converting to pixels once and reusing the
        // width as the height.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = ScreenUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        Bundle data = getArguments();
        if (data != null) {
            shareBean = (GoodsShareBean) data.getSerializable(IntentKeys.KEY_BEAN);
            picUrls = data.getStringArrayList("pics");
            // Only the first URL is shown; a null or empty list leaves the image unloaded.
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadWithRadius(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // A missing flag defaults to false, which hides the tip and the QR image.
            setTipVisible(data.getBoolean("show", false));
            showGoodsInfo(shareBean);
        }
    }

    /**
     * Reads the type on every call and defaults to 0. It assumes the arguments exist, which holds
     * because showGoodsInfo is only reached from initView when they do.
     */
    private int getDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void showGoodsInfo(GoodsShareBean shareGoods) {
        if (shareGoods != null) {
            // A coupon value above zero selects the coupon layout. For example, a quan price of 10
            // shows the coupon row, a struck-through original price and a label built from "%s元券";
            // a value of 0 falls to the plain layout.
            if (NumberUtil.toDouble(shareGoods.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtil.formatPrice(shareGoods.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags replaces the paint's flags instead of adding to them, so anti-aliasing
                // is named again alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareGoods.getPrice());
                // Type 0 builds the prefix from goods_price_text followed by ¥; any other type
                // uses a fixed label.
                if (getDetailType() == 0) {

                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareGoods.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(shareGoods.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon row's space in the layout. In this
                // branch the prefix comes from goods_price_type.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getDetailType() == 0) {
                    tvPricePre.setText(shareGoods.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(shareGoods.getPrice());
            }

            // Type 0 picks one of two badges by is_tmall == 1; types 1 and 2 have fixed badges;
            // any other type keeps the image the layout set.
            if (getDetailType() == 0) {
                boolean isTmall = shareGoods.getIs_tmall() == 1;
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

            String goodsTitle = shareGoods.getTitle();

            // A null or empty title leaves the name view's text untouched.
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // 仅首行缩进
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                // The span covers the whole title, but LeadingMarginSpan.Standard indents only the
                // first line, by 23 dp.
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Multiplying by 1000 turns seconds into milliseconds for DateUtil, and the long
            // literal keeps the product long. When called from initView, shareBean is the same
            // object as shareGoods.
            long limitDate = shareBean.getGoods_end_time() * 1000L;

            // For example, month 6 and day 18 give 6月18日前有效.
            String limitText = DateUtil.getMonth(limitDate) + "月" + DateUtil.getDay(limitDate) + "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    /**
     * @param show 在图片上是否有提示
     */
    public void setTipVisible(boolean show) {
        // tv_tip1 has no null check, so this must run while the views are bound; only imgQrShare
        // is guarded.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置二维码
     *
     * @param qrUrl 链接
     * @param show  是否展示
     */
    public void showQrCode(String qrUrl, boolean show) {
        // A null or empty URL makes the QR view visible regardless of show and keeps its current
        // image. Otherwise show sets the visibility and a new bitmap is rendered from the URL.
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(qrUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                if (!TextUtils.isEmpty(qrUrl)) {
                    Bitmap qrCode = QrBitmapLoader.createQrBitmap(qrUrl);
                    imgQrShare.setImageBitmap(qrCode);

                }
            }
        }
    }

    /**
     * Swaps in the error drawable; the null check makes this a no-op while unbound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Returns the bound QR view, which is null before binding and after unbinding.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
