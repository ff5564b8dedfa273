/*
 * Builds one share-poster page for a product: a large picture with three small ones, price and
 * coupon details, a channel tag, the title, an expiry line and a QR image with its tip.
 * newInstance packs the bean, picture URLs, QR flag and detail type into the argument Bundle.
 * initView sizes the pictures, reads those arguments back, loads four images, sets the tip's
 * visibility and then calls bindGoods to fill the text. Callers reach the QR view afterwards
 * through getQrImageView, showQrCode or showErrorQr.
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
import com.dallebex.shoppingguide.util.date.DateUtil;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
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

public class PosterFourFragment extends BaseMvpFragment {

    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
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
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set from the arguments in initView and read again in bindGoods for the end time.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here ("pics", "show", "goods_detail_type" and IntentKeys.KEY_BEAN) must
     * match the keys read in initView and getGoodsDetailType.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean showQr, int
            type) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(IntentKeys.KEY_BEAN,
                goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);

        bundle.putBoolean("show", showQr);
        fragment.setArguments(bundle);
        bundle.putInt("goods_detail_type", type);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * Returns 0 when the key is absent, so bindGoods then takes its type-0 branches.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The large picture is a square: if dp2px returns 780 for 260 and 60 for 20, the side is
        // 720px.
        layoutParams1.width = ScreenUtil.dp2px(260.0) - ScreenUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Integer division happens before the subtraction: with the same returns of 780 and 60,
        // the side is 780/3 - 60 = 200px. The next two pictures repeat this size.
        layoutParams2.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = ((GoodsShareBean) bundle.getSerializable(IntentKeys.KEY_BEAN));
            picUrls = bundle.getStringArrayList("pics");

            // Images load only when the list holds at least four URLs; with three or fewer none
            // are loaded, and any URLs after the fourth are ignored.
            if (picUrls != null && picUrls.size() > 3) {

                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(3), posterPic4, 5.0F);
            }

            // The tip's visibility is set before bindGoods; bindGoods returns early with nothing
            // filled when the bean is null.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoods(goodsBean);
        }
    }

    private void bindGoods(GoodsShareBean goods) {
        if (goods != null) {
            boolean isCoupon =
                    NumberUtil.toDouble(goods.getQuan_price()) > 0;
            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtil.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(origin);//划线价
                // setFlags replaces all of the paint's flags, so only strike-through and
                // anti-aliasing stay set.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                tvPrice.setText(goods.getPrice());//券后价
                if (getGoodsDetailType() == 0) {
                    // For type 0 the prefix comes from the bean's price text followed by the
                    // currency sign; other types show a fixed label instead.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goods.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout, so the views around it
                // do not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goods.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goods.getPrice());
            }

            // Types 0, 1 and 2 each set a tag drawable; type 0 picks between two drawables by
            // is_tmall == 1, and any other type leaves the layout's own image.
            if (getGoodsDetailType() == 0) {//淘宝
                boolean isTianMao = goods.getIs_tmall() == 1;
                if (isTianMao) imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {//jd
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {//pdd
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }

            String goodsName = goods.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                //indent 缩进
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(
                        DensityUtil.dp2px(tvGoodsName.getContext(), 23)
                        , 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is in seconds.
            long goodsEndTime = goodsBean.getGoods_end_time() * 1000;

            // The text is built as month, 月, day and then 日前有效, so a month of 6 and a day of 18
            // give 6月18日前有效.
            String endDay = DateUtil.getMonth(goodsEndTime) +
                    "月" + DateUtil.getDay(goodsEndTime) + "日前有效";

            tvLimitDate.setText(endDay);

        }
    }

    /**
     * Exposes the QR view so that callers can set its image; it is null before binding or after
     * unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showErrorQr() {
        if (null != imgQrShare) {
            // Swaps in a fixed error drawable; does nothing while the view is unbound.
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean visible) {
        // tv_tip1 is used without a null check, so this must run while the views are bound; the QR
        // view beside it is checked.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        if (null != imgQrShare) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showQrCode(String url, boolean qrShow) {
        if (null != imgQrShare) {
            if (TextUtils
                    .isEmpty(url)) imgQrShare.setVisibility(View.VISIBLE);
            else {
                imgQrShare.setVisibility(qrShow ? View.VISIBLE : View.INVISIBLE);
                // A non-empty URL is encoded into a new bitmap on each call and replaces the
                // current image.
                Bitmap qrBitmap = QrBitmapLoader.createQrBitmap(url);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }
}
