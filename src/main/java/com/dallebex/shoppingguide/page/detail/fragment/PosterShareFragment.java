/*
 * Renders a product share poster with its QR code set from the start. newInstance stores the bean,
 * image URLs and QR link in the arguments. initView then loads the first image, fills the price,
 * coupon, badge, title and expiry through showGoodsInfo, and draws the QR code with showQrCode.
 * Unlike PosterOneFragment there is no detail type, so the labels follow only the coupon value and
 * the badge chooses between the Tmall and Taobao tags.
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

/**
 * 产品分享页
 *
 */
public class PosterShareFragment extends BaseMvpFragment {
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

    ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean shareBean;
    /**
     * The QR link from the arguments; it is null when none was stored, and showQrCode treats null
     * like an empty link.
     */
    private String qrUrl;

    public PosterShareFragment() {
    }

    /**
     * Uses the same bean and image keys as PosterOneFragment, plus "qrUrl". There is no tip flag,
     * so the tip keeps its layout visibility.
     */
    public static PosterShareFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, String qrCode) {
        Bundle args = new Bundle();
        PosterShareFragment fragment = new PosterShareFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putString("qrUrl", qrCode);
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
        // Fixes the product image as a 260 dp square before anything loads into it.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = ScreenUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        Bundle data = getArguments();
        if (data != null) {
            shareBean = (GoodsShareBean) data.getSerializable(IntentKeys.KEY_BEAN);
            picUrls = data.getStringArrayList("pics");
            // Only the first URL loads; a null or empty list leaves the image unloaded.
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadWithRadius(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            qrUrl = data.getString("qrUrl");
            // Goods info is filled first. The QR code is then drawn with show forced to true, so a
            // non-empty link is always displayed.
            showGoodsInfo(shareBean);
            showQrCode(qrUrl, true);
        }
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    private void showGoodsInfo(GoodsShareBean shareGoods) {
        if (shareGoods != null) {
            // A coupon value above zero shows the coupon row and a struck-through original price,
            // and builds the prefix from goods_price_text plus ¥. For example, a coupon of 10
            // fills "%s元券" with the formatted 10.
            if (NumberUtil.toDouble(shareGoods.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String origin = "¥" + NumberUtil.formatPrice(shareGoods.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags overwrites the existing flags, so anti-aliasing is listed again with
                // the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareGoods.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareGoods.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(shareGoods.getQuan_price())));
            } else {
                // Without a coupon the row becomes INVISIBLE but keeps its space, and the prefix
                // uses goods_price_type instead.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareGoods.getGoods_price_type() + "¥");
                tvPrice.setText(shareGoods.getPrice());
            }

            // is_tmall == 1 picks the Tmall tag; any other value picks the Taobao tag.
            boolean isTmall = shareGoods.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsTitle = shareGoods.getTitle();

            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spannableString = new SpannableString(goodsTitle);
                // 仅首行缩进
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                // Indents only the first line of the title by 23 dp; a null or empty title leaves
                // the view's text as it was.
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Seconds times 1000 gives milliseconds for DateUtil, computed as a long. shareBean is
            // the same object as shareGoods when called from initView.
            long limitDate = shareBean.getGoods_end_time() * 1000L;

            // For example, month 6 and day 18 produce 6月18日前有效.
            String limitText = DateUtil.getMonth(limitDate) + "月" + DateUtil.getDay(limitDate) + "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    /**
     * Replaces the QR image with the error drawable, and does nothing while the view is unbound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * @param show 在图片上是否有提示
     */
    public void setTipVisible(boolean show) {
        // tv_tip1 is used without a null check, so call this only while the views are bound.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A null or empty link shows the view and returns early, keeping its current image. Otherwise
     * show decides the visibility, and each call generates a fresh bitmap from the link.
     */
    public void showQrCode(String qrUrl, boolean show) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(qrUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
                return;
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
            Bitmap qrCode = QrBitmapLoader.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(qrCode);
        }
    }
}
