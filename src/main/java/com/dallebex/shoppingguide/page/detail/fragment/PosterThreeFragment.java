/*
 * Shows a share poster for one product: three pictures, prices with an optional coupon, the title,
 * a platform icon, an expiry line and a QR code. newInstance packs the product, the picture URLs,
 * a tip flag and a platform type into the fragment arguments. initView sizes the pictures, reads
 * those arguments back and fills the views through bindGoods; it uses the @Bind fields, so they
 * must already be bound. The hosting code then drives the QR area through getQrShareImage,
 * showQrCode, showQrError and showTip.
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

public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;

    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * Replaced by the arguments' list in initView, and null after that if the bundle has no "pics"
     * entry.
     */
    private ArrayList<String> pics =new ArrayList<>();
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    /**
     * Set in initView from the arguments; bindGoods reads the end time from this field rather than
     * from its parameter, which is the same object when called from initView.
     */
    private GoodsShareBean goods;

    /**
     * goodsDetailType 0 takes its price label from the product and picks its icon from
     * getIs_tmall; 1 and 2 use fixed labels and their own icons in bindGoods.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goods, ArrayList<String> pics, boolean show, int goodsDetailType) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, goods);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        // still reaches the fragment: the same bundle was handed over above
        args.putInt("goods_detail_type", goodsDetailType);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected void initView(View view) {
        // The main picture is a 260 dp square; each small one is half of that minus 20 dp. With a
        // 2x dp conversion: 520 px, and 520/2 - 40 = 220 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width ;
        posterPic1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams l2 = posterPic2.getLayoutParams();
        l2.width = ScreenUtil.dp2px(260.0)/2-ScreenUtil.dp2px(20.0);
        l2.height = l2.width;
        posterPic2.setLayoutParams(l2);
        ViewGroup.LayoutParams l3 = posterPic3.getLayoutParams();
        l3.width = ScreenUtil.dp2px(260.0)/2-ScreenUtil.dp2px(20.0);
        l3.height = l3.width;
        posterPic3.setLayoutParams(l3);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (GoodsShareBean) bundle.getSerializable(IntentKeys.KEY_BEAN);
            pics =  bundle.getStringArrayList("pics");
            // Pictures load only when the list has at least three URLs: with two or fewer, no
            // picture loads and the views keep what they showed; URLs past the third are ignored.
            if(pics!=null && pics.size()>2){
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pics.get(2), posterPic3, 5.0F);
            }
            // A missing "show" entry defaults to false, which hides the tip and the QR image.
            showTip(bundle.getBoolean("show", false));
            bindGoods(goods);
        }
    }

    /**
     * Falls back to 0 when the key is absent. It calls getArguments() with no null check and is
     * reached only from bindGoods within initView's non-null bundle branch.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoods(GoodsShareBean goods) {
        if (goods != null) {
            // A coupon counts only when the coupon amount converts to more than 0. For example,
            // "5" shows the coupon badge, the struck-through original price and the "price after
            // coupon" label. "0" hides the badge with INVISIBLE, so its space is kept.
            boolean isCoupon = NumberUtil.toDouble(goods.getQuan_price()) > 0;
            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "\u00A5" + NumberUtil.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces the whole flag set with strike-through plus anti-aliasing,
                // dropping any other flags the paint had.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goods.getPrice());
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00A5", goods.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goods.getQuan_price())));
            } else {
                // This branch never touches tvPriceOrigin's visibility, so it stays as the layout
                // sets it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goods.getGoods_price_type() + "\u00A5");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goods.getPrice());
            }
            // The channel icon follows the platform type; for any type other than 0, 1 or 2 the
            // image view keeps what its layout sets.
            if (getGoodsDetailType() == 0) {
                if (goods.getIs_tmall() == 1) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String title = goods.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableText = new SpannableString(title);
                // Indents only the first line of the title by 23 dp, while wrapped lines start at
                // the normal margin. An empty or null title leaves the text view unchanged.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableText.setSpan(span, 0, spannableText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableText);
            }
            // The end time is scaled from seconds to milliseconds, with 1000L keeping the product
            // a long. For example, 1,600,000,000 becomes 1,600,000,000,000, and DateUtil then
            // takes its month and day for the "valid before" text.
            long limitDate = this.goods.getGoods_end_time() * 1000L;
            String strLimitTime = DateUtil.getMonth(limitDate) + "月" + DateUtil.getDay(limitDate) + "日前有效";
            tvLimitDate.setText(strLimitTime);
        }
    }

    public AppCompatImageView getQrShareImage() {
        return imgQrShare;
    }

    /**
     * Swaps the QR image for an error drawable, and does nothing when the field is null, as it is
     * after unbind.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tip and QR slots keep their space in the poster.
     */
    public void showTip(boolean visible) {
        tv_tip1.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        if (null != imgQrShare) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * With an empty or null code, the QR view is made visible whatever visible says, and its image
     * is left as it was, such as the error drawable from showQrError. Otherwise, visibility
     * follows visible, and a bitmap built from the code is shown.
     */
    public void showQrCode(String qrCode, boolean visible) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(qrCode)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                Bitmap bitmapQr = QrBitmapLoader.createQrBitmap(qrCode);
                imgQrShare.setImageBitmap(bitmapQr);
            }
        }
    }
}
