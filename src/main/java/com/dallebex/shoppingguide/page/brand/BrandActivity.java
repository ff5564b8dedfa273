/*
 * Brand screen with a title bar, back and share buttons, a custom tab strip, a view pager and a
 * load-status view, whose content loading is handed to a BrandActivityPresenter. initView needs
 * the presenter made in initPresenter: it reads the title extra, sets up the tab strip, wires
 * retry and asks the presenter to load. The BrandView getters expose the tab layout, pager, title
 * and header image, and the state methods switch the load-status view. The pager and
 * floating-button views live in static fields reachable through static getters between onCreate
 * and onDestroy. Sharing first fetches share content, then opens a dialog and dispatches on the
 * chosen channel.
 */
package com.dallebex.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.base.BaseFgActivity;
import com.dallebex.shoppingguide.config.ShareHelper;
import com.dallebex.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.dallebex.shoppingguide.page.brand.presenter.BrandPresenter;
import com.dallebex.shoppingguide.util.clipboard.ClipboardHelper;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dallebex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @desc 品牌
 */

public class BrandActivity extends BaseFgActivity implements BrandView {

    // 分享
    @OnClick(R.id.image_share)
    void share() {
        // Share content arrives asynchronously through the callback, and the dialog opens only
        // once that callback delivers it; a request that never answers shows nothing.
        ShareHelper.getInstance().requestShareContent(
                getApplicationContext(),
                ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_FROM,
                "4",
                "BrandColumn",
                shareContentBean -> showShareDialog(shareContentBean)
        );
    }

    /**
     * Static so code outside this activity can reach the pager: set in onCreate, nulled in
     * onDestroy, so it is null before creation and after destruction, and the instance that ran
     * onCreate last is the one it points to.
     */
    public static HackyViewPager viewPager;
    private BrandPresenter presenter;
    // 标题
    private String title = "Title";
    // 悬浮按钮
    private static TextView textFloatBtnNumCurrent;
    /**
     * These floating-button views share the pager's static lifetime: assigned in onCreate and
     * cleared in onDestroy.
     */
    private static TextView textFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Set in initView from the inflated tab layout; getTabLayout returns null until then.
     */
    private CustomTabLayout tabLayout;

    /**
     * Callers must null-check the results of these static getters, which return null before
     * onCreate and after onDestroy.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTextFloatBtnNumCurrent() {
        return textFloatBtnNumCurrent;
    }

    public static TextView getTextFloatBtnNumTotal() {
        return textFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Must run before initView, whose last step and the retry listener both call
        // presenter.loadData on this instance.
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // llTitleBar, linear_brand_top_base and img_top_bar are used below, so they must already
        // be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // The pager and floating views are not in the generated binder; as static fields they are
        // found here by id instead.
        viewPager = findViewById(R.id.viewpager);


        textFloatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        textFloatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = findViewById(R.id.relative_float_btn);

        StatusBarUtil.setStatusBarView(this, llTitleBar, true);

        // 顶部区域加上状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            // The casts require both views to sit in a RelativeLayout, and the addition is
            // meaningful only for a fixed pixel height, since the wrap_content and match_parent
            // constants are negative.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams.height += statusBarHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams_img = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            layoutParams_img.height += statusBarHeight;
            img_top_bar.setLayoutParams(layoutParams_img);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every static view reference so the destroyed activity's views are no longer
        // reachable from static state and the static getters return null.
        viewPager = null;
        textFloatBtnNumCurrent = null;
        textFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        relativeFloatBtn = null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the caller set no intent_title, and that null replaces
        // the default.
        title = intent.getStringExtra("intent_title");
        // Back-area clicks go to onClick, which finishes the activity.
        linear_left_back.setOnClickListener(this);
        // Registered before the first load so a retry is available if that load ends in the error
        // state.
        setRetryListener();
        // Inflated with attachToRoot false and then added explicitly, making the custom tab layout
        // a child of the tab frame; the findViewById on the next line depends on that.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // Both text sizes are 15, so the tab text keeps one size.
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // Starts the page load through the presenter created in initPresenter.
        presenter.loadData();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen records the page again.
        PageStatHelper.recordPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; other ids fall through unchanged.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    /**
     * Getters the presenter can use to reach this screen's views; getTabLayout is null before
     * initView and getViewPager is null outside the onCreate to onDestroy window.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    /**
     * msg is ignored; the null check in each state method covers calls arriving after unbind has
     * cleared the bound fields.
     */
    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null)
            loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null)
            loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null)
            loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null)
            loadStatusView.showEmpty();
    }

    @Override
    public void setRetryListener() {
        // If loadStatusView is not bound yet, no retry listener is wired at all.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the same presenter.loadData call used for the first load.
                    presenter.loadData();
                }
            });
        }
    }

    /**
     * Written by BrandActivity$$ViewBinder.bind and nulled by its unbind; they are package-private
     * because the generated binder in the same package assigns them directly.
     */
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /**
     * 弹窗分享
     */
    private void showShareDialog(ShareContentBean shareContent) {
        // The dialog reports a channel code: 1 QQ, 2 WeChat, 3 image and text, 4 copy link, 7
        // WeChat Moments; any other code does nothing.
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setShareListener(type -> {
            switch (type) {
                case 1://分享QQ
                    // Each image-based channel first downloads shareContent.getImg() as a bitmap
                    // through Glide bound to this activity, and shares only in onResourceReady; if
                    // the download fails, a short toast appears and nothing is shared.
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    // For QQ null goes as the image argument instead of the
                                    // downloaded bitmap, and every share callback is empty, so
                                    // success, error and cancel are not reported.
                                    ShareUtil.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.QQ,
                                            shareContent.getShortUrl(),
                                            shareContent.getTitle(),
                                            shareContent.getAbs(),
                                            null,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                case 2://分享微信
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Only this WeChat case passes the downloaded bitmap as the
                                    // share image.
                                    ShareUtil.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.WEIXIN,
                                            shareContent.getShortUrl(),
                                            shareContent.getTitle(),
                                            shareContent.getAbs(),
                                            resource,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                case 3://分享图文
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Shares the title with the short URL appended directly, e.g.
                                    // title "Brand" and url "u" give "Brandu", plus the image URL
                                    // string; the downloaded bitmap only gates whether the share
                                    // happens.
                                    ShareUtil.getInstance().shareImageText(
                                            BrandActivity.this,
                                            shareContent.getTitle() + shareContent.getShortUrl(),
                                            shareContent.getImg());
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                case 4://复制链接
                    // Copying the link needs no image, so it runs immediately without a download.
                    ClipboardHelper.copy(shareContent.getShortUrl());
                    ToastUtils.showShort("");
                    break;
                case 7://分享微信朋友圈
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Same as the QQ case but to WeChat Moments, again with null
                                    // as the image argument.
                                    ShareUtil.getInstance().shareWeb(
                                            BrandActivity.this,
                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                            shareContent.getShortUrl(),
                                            shareContent.getTitle(),
                                            shareContent.getAbs(),
                                            null,
                                            new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            });
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                default:
                    break;
            }
        });
    }
}
