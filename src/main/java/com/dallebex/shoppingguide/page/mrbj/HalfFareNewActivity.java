/*
 * Hosts the half-price screen: a title bar, a custom tab strip, a view pager, a load-status view
 * and a share button. initView reads the title from the intent, inflates the tab layout into the
 * bound container, wires the back and retry actions and asks HalfFareNewPresenter to request data;
 * the presenter receives this activity as its HalfFareNewView and can reach the tabs, pager, tab
 * container and intent through its getters. The floating counter and back-to-top views are kept in
 * static fields so the goods list fragments can read them through static getters, and onDestroy
 * clears them. Sharing fetches share content, opens a share dialog, and for most choices loads the
 * cover image with Glide before passing it to ShareUtil.
 */
package com.dallebex.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.base.BaseFgActivity;
import com.dallebex.shoppingguide.config.ShareHelper;
import com.dallebex.shoppingguide.page.mrbj.presenter.HalfFareNewPresenter;
import com.dallebex.shoppingguide.page.mrbj.presenter.HalfFareNewPresenterImpl;
import com.dallebex.shoppingguide.util.clipboard.ClipboardHelper;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dallebex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HalfFareNewActivity extends BaseFgActivity implements HalfFareNewView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    private HalfFareNewPresenter presenter;
    /**
     * Default value; initView replaces it with the intent extra intent_title, which is null when
     * that extra is absent.
     */
    private String title = "Title";

    /**
     * These five views are static so list fragments can fetch them without a reference to the
     * activity; they hold the views of whichever instance last ran initView until onDestroy sets
     * them to null.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout numLayout;

    private static TextView currentNumView;
    private static TextView totalNumView;

    private static LinearLayout toTopLayout;

    @OnClick(R.id.image_share)
    void share() {
        // Asks ShareHelper for share content with fixed type, source and key arguments, and opens
        // the dialog from the callback with the returned ShareContentBean.
        ShareHelper.getInstance().requestShareContent(getApplicationContext(), ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_FROM, "4", "HalfPrice",
                shareContentBean -> showShareDialog(shareContentBean));
    }

    /**
     * 获取 FloatBtnLayout
     */
    public static RelativeLayout getFloatBtnLayout() {
        // Like the other static getters, returns null before initView has run or after onDestroy.
        return floatBtnLayout;
    }

    /**
     * 获取 NumLayout
     */
    public static LinearLayout getNumLayout() {
        return numLayout;
    }

    /**
     * 获取 CurrentNumView
     */
    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    /**
     * 获取 TotalNumView
     */
    public static TextView getTotalNumView() {
        return totalNumView;
    }

    /**
     * 获取 ToTopLayout
     */
    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * Left empty; data loading starts from initView through presenter.requestData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle bundle) {
        // The floating-button views are found with findViewById rather than bound fields, so they
        // are looked up here and stored in the static fields.
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        numLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        // intent is inherited from the base activity, not fetched with getIntent here.
        title = intent.getStringExtra("intent_title");
        // The custom tab layout is inflated with attachToRoot false and then added explicitly, so
        // indicatorBase must already be bound at this point; the tab view is then found inside it.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        // The two text sizes 17 and 20 and the scroll offset 35 are passed to CustomTabLayout as
        // they stand.
        tabLayout.setTabTextSize(17, 20);
        tabLayout.setScrollOffset(35);
        tvTitle.setText(title);
        // The activity itself is the click listener; onClick finishes it for the back button id.
        linearLeftBack.setOnClickListener(this);
        // Set before the first request, so an error shown by that request already has a retry
        // action.
        setRetryListener();
        // Depends on initPresenter having run first, since presenter is only assigned there.
        presenter.requestData();
        setupStatusBar();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        StatusBarUtil.setStatusBarView(this, linear_top_bac, true);
    }

    @Override
    public void initPresenter() {
        // Creates the presenter with this activity as its view; initView and the retry listener
        // both call into it.
        presenter = new HalfFareNewPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the share click through HalfFareNewActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view with an empty page name each time the activity resumes.
        PageStatHelper.recordPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static views so fragments calling the static getters get null rather
        // than views of a destroyed activity.
        floatBtnLayout = null;
        numLayout = null;
        currentNumView = null;
        totalNumView = null;
        toTopLayout = null;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishActivity();
                break;
        }
    }

    /**
     * Set in initView from the inflated tab layout, so getTabLayout returns null before then.
     */
    private CustomTabLayout tabLayout;

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public BaseFgActivity getHostActivity() {
        return this;
    }

    @Override
    public Intent getIntentData() {
        return intent;
    }

    @Override
    public RelativeLayout getTabContainer() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void showLoading(String tag) {
        // Each load-state method does nothing while loadStatusView is null.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry reruns the same presenter.requestData call that initView makes for the first
            // load.
            loadStatusView.setRetryClickListener(v -> presenter.requestData());
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(ShareContentBean shareContent) {
        // The dialog is shown first and its listener attached after; the chosen target arrives as
        // an int code, and codes 1, 2, 7, 4 and 3 are handled while any other code does nothing.
        CommonShareDialogFragment fragment = CommonShareDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        fragment.setShareListener(shareType -> {
            switch (shareType) {

                case 1:
                    // QQ
                    Glide.with(this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.QQ, shareContent.getShortUrl(),
                                    shareContent.getTitle(), shareContent.getAbs(), null, new UMShareListener() {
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
                            // Keeps SimpleTarget's own failure handling before showing the toast
                            // that says the image download failed.
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 2:
                    // 微信
                    Glide.with(this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // For WeChat the loaded bitmap resource is passed to shareWeb as the
                            // share image.
                            ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN, shareContent.getShortUrl(), shareContent
                                    .getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                case 7:
                    // 微信朋友圈
                    Glide.with(this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Same load-then-share flow as the other web shares, with
                            // SHARE_MEDIA.WEIXIN_CIRCLE as the target.
                            ShareUtil.getInstance().shareWeb(HalfFareNewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getShortUrl(),
                                    shareContent.getTitle(), shareContent.getAbs(), null, new UMShareListener() {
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
                case 4:
                    // 复制链接
                    ClipboardHelper.copy(shareContent.getShortUrl());
                    ToastUtils.showShort("");
                    break;
                case 3:
                    // Waits for the image to load before sharing; shareImageText gets the title
                    // joined directly to the short URL, so title "A" and URL "B" give "AB", plus
                    // the image URL rather than the loaded bitmap.
                    Glide.with(this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ShareUtil.getInstance().shareImageText(HalfFareNewActivity.this,
                                    shareContent.getTitle() + shareContent.getShortUrl(), shareContent.getImg());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
            }
        });
    }
}
