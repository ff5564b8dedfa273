/*
 * Fills a two-picture sharing poster with a product's price, coupon, channel badge, title and
 * expiry date, and hands out the QR image view so callers can draw a code into it. newInstance
 * packs a share bean, picture URLs, a tip flag and a detail type into the arguments. initView
 * sizes both pictures, loads the first two URLs, then calls setTipVisible and bindGoods. The
 * detail type, read back on each use, chooses the price labels and the badge. showQrCode and
 * showErrorQr act only while imgQrShare is bound.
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
import com.dallebex.shoppingguide.util.picload.QrBitmapLoader;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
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
 * 海报生成
 */
public class PosterTwoFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    /**
     * Replaced in initView by the argument list, which may be null there.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean goodsShare;


    /**
     * The keys "pics", "show" and "goods_detail_type" must match the keys read back in initView
     * and getGoodsDetailType.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picUrls, boolean isVisible,int goodsDetailType) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isVisible);
        args.putInt("goods_detail_type",goodsDetailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected void initView(View view) {
        // Both pictures are forced to a 260 dp square, overriding the sizes given in the layout.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = ScreenUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams = posterPic2.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShare = (GoodsShareBean) arguments.getSerializable(IntentKeys.KEY_BEAN);
            picUrls = arguments.getStringArrayList("pics");
            // Pictures load only when there are at least two URLs. With exactly one URL, neither
            // picture is loaded.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(0), posterPic1,5.0F);

                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(1), posterPic2,5.0F);
            }
            // A missing "show" flag defaults to false, which hides both the tip and the QR view.
            setTipVisible(arguments.getBoolean("show", false));
            bindGoods(goodsShare);
        }
    }


    private int getGoodsDetailType(){
        // Reads the arguments without a null check. A missing key gives 0, which selects the
        // type-0 labels and badges.
        return getArguments().getInt("goods_detail_type",0);
    }

    private void bindGoods(GoodsShareBean goodsDetail) {
        if (goodsDetail != null) {
            // The coupon price decides the layout. For example, a coupon price of "5" parses to
            // 5.0, which is above 0, so the coupon box and a struck-through original price are
            // shown.
            boolean isQuan = NumberUtil.toDouble(goodsDetail.getQuan_price()) > 0;
            if (isQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + NumberUtil.formatPrice(goodsDetail.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags replaces every existing paint flag with only strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsDetail.getPrice());
                if(getGoodsDetailType() == 0){
                    // Type 0 builds the label from the bean's price text followed by "¥". Every
                    // other type uses a fixed label.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsDetail.getGoods_price_text()));
                }else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsDetail.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon box's space, so the price row does not move.
                // tvPriceOrigin is not changed here and keeps the visibility the layout gave it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType()==0) {
                    tvPricePre.setText(goodsDetail.getGoods_price_type() + "¥");
                }else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsDetail.getPrice());
            }
            // Types other than 0, 1 and 2 leave the badge image as the layout set it.
            if(getGoodsDetailType() == 0){
                boolean isTmall = goodsDetail.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            }else if(getGoodsDetailType() == 1) {//jd
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            }else if(getGoodsDetailType() == 2) {//pdd
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            String goodsName = goodsDetail.getTitle();
            if(!TextUtils.isEmpty(goodsName)){
                // Indents only the first line of the title by 23 dp; later lines get no margin. An
                // empty title leaves the text view unchanged.
                SpannableString spanString = new SpannableString(goodsName);
                spanString.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spanString);
            }
            // Reads the end time from the goodsShare field, not from the parameter; initView
            // passes the same object. The seconds value is scaled to milliseconds, so 86,400
            // becomes 86,400,000, and the 1000L makes the product a long.
            long limitDate = goodsShare.getGoods_end_time() * 1000L;
            String dateMsg = DateUtil.getMonth(limitDate) + "月" + DateUtil.getDay(limitDate) + "日前有效";
            tvLimitDate.setText(dateMsg);
        }
    }

    //二维码的ImageView
    public AppCompatImageView getImgQrShare() {
        // Null before binding and after unbind, so callers must check it before drawing into it.
        return imgQrShare;
    }

    public void showErrorQr() {
        if (imgQrShare != null) {
            // getResources needs the fragment to be attached to an activity, so this must not be
            // called after detaching.
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean isVisible) {
        // tv_tip1 is used without a null check, so this may only be called while the views are
        // bound.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public void showQrCode(String url, boolean show) {
        if (imgQrShare != null) {
            // An empty URL shows the view with whatever image it already holds, ignoring show.
            if (TextUtils.isEmpty(url)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                // With a URL, visibility follows show, and the generated bitmap is set either
                // way.
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrBitmap = QrBitmapLoader.createQrBitmap(url);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }

}
