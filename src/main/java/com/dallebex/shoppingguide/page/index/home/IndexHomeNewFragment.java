/*
 * Runs the home page: a category ViewPager with a tab strip, a top bar with search, sign-in and
 * message entries, a pop-up category grid, a login tip, and floating ad and button views.
 * initRootView inflates the layout into rootView, stores several float and snap views in static
 * fields, and styles the top bar. onCreateView then binds the annotated fields, registers for
 * EventBus and installs the custom network-error view. initData adds the tab strip and passes
 * control to IndexHomePresenter, which was built in initPresenter with this fragment as its
 * IndexHomeView and reaches the views through the getters at the end. onVisible and onInvisible
 * start and stop the presenter's tasks, and onDestroyView releases the bindings, the static views
 * and the EventBus registration.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.GuideApplication;
import com.dallebex.shoppingguide.cache.home.HomeStatusCache;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.model.SystemDt;
import com.dallebex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dallebex.shoppingguide.page.personal.login.LoginActivity;
import com.dallebex.shoppingguide.page.personal.msg.MessageActivity;
import com.dallebex.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventParams;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dallebex.shoppingguide.widget.HomeLoginTipView;
import com.dallebex.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_base.storage.ConfigStore;
import com.dtk.lib_base.utils.AppUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 首页 - 新 Fragment
 * <p>
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Cleared in onDestroyView; nothing in this class sets it to true.
     */
    public static boolean isPageActive = false;
    /**
     * Mirrors the argument of the last toggleCategoryPop call. It becomes false even when a hide
     * call finds the pop already hidden.
     */
    public static boolean isCategoryPopShown = false;

    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    //Login Tip
    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;
    //Float
    public static LinearLayout floatBaseLayout;

    //Category Pop
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    /**
     * This image toggles the category pop. initData and toggleCategoryPop swap its drawable
     * between the open and close icons.
     */
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;

    @Bind(R.id.index_home_category_root)
    RelativeLayout index_home_category_root;

    @Bind(R.id.index_home_search_base)
    LinearLayout indexHomeNewTopBase;

    @Bind({R.id.index_home_new_sub_base})
    LinearLayout index_home_new_sub_base;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    AppCompatButton img_index_home_not_sign_pic;
    @Bind(R.id.img_index_home_not_sign_pic2)
    AppCompatButton img_index_home_not_sign_pic2;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.layout_title_style4_base)
    View layoutTitleStyle4Base;
    @Bind(R.id.search_edit_border_layout)
    LinearLayout search_edit_border_layout;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.linear_index_home_msg_base2)
    LinearLayout linear_index_home_msg_base2;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    //拖拽广告
    private static View snapTopLine;
    /**
     * These static views are filled from rootView in initRootView and exposed through the static
     * getters so other classes can reach them without a fragment instance. Being static, they
     * outlive the instance: they read null before initRootView runs and after onDestroyView clears
     * them, and a second instance overwrites the first one's references.
     */
    private static View snapBottomLine;
    private static LinearLayout strategyBase, floatBtnNumLayout, floatToTopLayout;
    static LinearLayout dragFloatAdView;
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText, totalNumText;
    /**
     * Notified with true from onVisible and false from onInvisible; stays null unless
     * setVisibilityCallback is called.
     */
    private IndexHomeNewFragment.VisibilityCallback visibilityCallback;
    private CustomTabLayout categoryTabLayout;

    /**
     * Read once in initData and used as the top bar's top padding.
     */
    private int statusBarHeight;

    private IndexHomePresenter presenter;

    /**
     * Stores tag in the fragment's arguments so it survives fragment re-creation; nothing in this
     * class reads it back.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Returns true when the key was consumed. A back press closes an open category pop and returns
     * true, and returns false when the pop is not shown so the host handles back itself. Any other
     * key code also returns true. If the check throws, for example when the bound field is already
     * null, the exception is swallowed and result stays true.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (linearIndexHomePopBase.isShown()) {
                        toggleCategoryPop(false);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {

                }
                break;
        }
        return result;
    }

    /**
     * 刷新首页数据
     */
    public void refreshData() {
        // presenter is null until initPresenter runs, so an early call is silently ignored.
        if (null != presenter) {
            presenter.refresh();
        }
    }

    public void stopRefresh() {
        if (null != presenter) {
            presenter.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the finished view so the binder can find each id. The EventBus
        // registration made here is undone in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        floatBaseLayout = view.findViewById(R.id.linear_float_base);
        // The float layout may have no params yet, so it falls back to wrap_content in both
        // directions before setting a margin.
        ViewGroup.LayoutParams lp = floatBaseLayout.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams ml;
        // Existing margin params keep their other margins and get only a 10dp right margin. Plain
        // params are wrapped into new MarginLayoutParams with margins 0, 0, 10dp, 0.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ml = (ViewGroup.MarginLayoutParams) lp;
            ml.rightMargin = ScreenUtil.dp2px(10.0);
        } else {
            ml = new ViewGroup.MarginLayoutParams(lp);
            ml.setMargins(0, 0, ScreenUtil.dp2px(10.0), 0);
        }
        floatBaseLayout.setLayoutParams(ml);
        refreshLoginTip();

        // Inflated with a null parent, so the root's layout_ attributes in that XML are not
        // applied. Its button retries by calling presenter.loadData, and presenter must exist by
        // the time it is tapped.
        View networkErrorView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_custom_network_error_view, null);
        networkErrorView.findViewById(R.id.button).setOnClickListener(v -> {
            presenter.loadData();
        });
        load_status_view.setCustomFailedView(networkErrorView);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned here, and initTopBar below reads from it, so the inflate has to
        // come first.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        // Each of these lookups fills a static field. The nulls written in onDestroyView are what
        // release them.
        dragFloatAdView = rootView.findViewById(R.id.drag_float_view_index_ad);
        initTopBar();

    }

    @SuppressLint("RestrictedApi")
    private void initTopBar() {

        // Uses a configured backTopImg URL when ConfigStore has a non-empty one, and otherwise the
        // built-in icon_norm_to_top drawable.
        ImageView imageView = rootView.findViewById(R.id.backTopImg);
        String backTopImg = ConfigStore.getInstance(getContext()).getString("backTopImg");
        if (!TextUtils.isEmpty(backTopImg)) {
            PicLoader.loadUrl(getContext(), backTopImg, imageView);
        } else {
            PicLoader.loadResource(getContext(), R.drawable.icon_norm_to_top, imageView);
        }

        TextView searchAppTitleText = rootView.findViewById(R.id.index_home_top_search_app_title);
        searchAppTitleText.setText(AppUtil.getAppTitle(GuideApplication.getAppContext()));
        SystemDt.DataEntity.CustomColorEntity tabColors = GuideApplication.getSystemData().getCustomColor();
        // index 2 is read below, so at least three colors are needed
        if (null != tabColors && null != tabColors.getColor() && tabColors.getColor().size() >= 3) {
            // The third color must be a string Color.parseColor accepts, such as #RRGGBB, or it
            // throws. The same color becomes a tint list for the buttons and a plain int for the
            // text colors.
            ColorStateList stateList = ColorStateList.valueOf(Color.parseColor(tabColors.getColor().get(2)));
            int selectColor = Color.parseColor(tabColors.getColor().get(2));
            //消息
            AppCompatButton msgImg = rootView.findViewById(R.id.msgImg);
            msgImg.setSupportBackgroundTintList(stateList);
            TextView msgText = rootView.findViewById(R.id.msgText);
            msgText.setTextColor(selectColor);
            //登录
            AppCompatButton img_index_home_not_sign_pic = rootView.findViewById(R.id.img_index_home_not_sign_pic);
            img_index_home_not_sign_pic.setSupportBackgroundTintList(stateList);
            TextView tv_index_home_not_sign_remind = rootView.findViewById(R.id.tv_index_home_not_sign_remind);
            tv_index_home_not_sign_remind.setTextColor(selectColor);
            AppCompatButton img_index_home_not_sign_pic2 = rootView.findViewById(R.id.img_index_home_not_sign_pic2);
            img_index_home_not_sign_pic2.setSupportBackgroundTintList(stateList);
            AppCompatButton style4_msg_img = rootView.findViewById(R.id.style4_msg_img);
            style4_msg_img.setSupportBackgroundTintList(stateList);
            searchAppTitleText.setTextColor(selectColor);
        }
    }

    /**
     * Returns the application label as a String. It returns null when context is null or when the
     * lookup throws.
     */
    public String getAppName(Context context) {
        String name = null;
        if (context != null) {
            try {
                name = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Exceptions from the presenter are logged rather than thrown, so a failure here does not
     * crash resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.refreshOnResume();
            presenter.startTasks();
        } catch (Exception e) {
            AppLogger.error(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initData() {
        // Padding the top bar by the status bar height keeps its content below the status bar.
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        // Inflated with the frame as parent so its layout params apply, with attachToRoot false,
        // then added explicitly. The tab layout is found inside the frame only after this add.
        frame_index_home_tab_base.addView(LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout
                                        .layout_index_home_indicator_tab, frame_index_home_tab_base,
                                false));
        categoryTabLayout = frame_index_home_tab_base.findViewById(R.id
                .index_home_custom_tab);
        categoryTabLayout.setTabTextSize(14, 14);
        // A negative scroll offset of 28dp is passed to setScrollOffset.
        int offset = -ScreenUtil.dp2px(28.0);
        categoryTabLayout
                .setScrollOffset(offset);

        // The presenter steps run in this order: refresh, build views, load data, wire events.
        // initViews and loadData run after the tab layout exists, so getTabLayout returns it
        // instead of null.
        presenter.refresh();
        presenter.initViews();
        presenter.loadData();
        presenter.initEvents();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        img_index_home_not_sign_pic2.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);//消息
        linear_index_home_msg_base2.setOnClickListener(this);//消息

        imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
        // popState 0 means the category pop is closed and 1 means it is open. It starts closed
        // with the open icon.
        popState = 0;
        viewIndexHomePopClose.setOnClickListener(v -> {
            toggleCategoryPop(false);
        });
        linearIndexHomePopBase.setOnClickListener(v -> {
            toggleCategoryPop(false);
        });
        imgIndexHomeDeploy.setOnClickListener(v -> {
            // Opening rebuilds the grid through setupCategoryPop before showing it, so each open
            // reflects the presenter's current categories.
            if (popState == 0) {
                setupCategoryPop();
                toggleCategoryPop(true);
            } else if (popState == 1) {
                toggleCategoryPop(false);
                indexHomeViewPager.setFocusable(false);
            }
        });

        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Loads the sign-in animation from a drawable resource into the GifView.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // initData repeats the work of onResume and onVisible. Exceptions here are swallowed
        // without logging.
        try {
            presenter.refreshOnResume();
            presenter.startTasks();
            refreshLoginTip();
        } catch (Exception e) {

        }
    }

    private Animation popAnimation;
    private int popState;

    /**
     * Showing sets the close icon, displays and animates the grid, hides the float buttons and the
     * drag ad, and sets popState to 1. Hiding always restores the open icon, but does the rest
     * only when the pop base is currently shown. isShown also needs every ancestor to be visible
     * and attached, so in that case a hide call does nothing further.
     */
    private void toggleCategoryPop(boolean isShow) {
        isCategoryPopShown = isShow;
        if (isShow) {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);//执行动画
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnLayout.setVisibility(View.INVISIBLE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
            if (linearIndexHomePopBase.isShown()) {
                // The drag ad returns at once, the remind strip goes when the dismiss animation
                // starts, and the pop base goes only when it ends. The grid stays visible while it
                // animates out.
                dragFloatAdView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);//执行动画
                gidViewIndexHomePop.startAnimation(popAnimation);
                // The listener is attached right after startAnimation. The animation only begins
                // on the next drawn frame, so onAnimationStart still fires.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState returns to 0 before the dismiss animation finishes, so a tap during the
                // animation reopens the pop.
                popState = 0;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatHelper.recordPage(hostActivity.getApplicationContext(), "");
        try {
            presenter.refreshOnResume();
            presenter.startTasks();
            refreshLoginTip();
        } catch (Exception e) {
        }
        if (null != visibilityCallback) {
            visibilityCallback.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (null != visibilityCallback) {
            visibilityCallback.onVisibilityChanged(false);
        }
        try {
            presenter.stopTasks();
        } catch (Exception e) {

        }

    }

    @Override
    protected void lazyLoad() {
    }

    public void setVisibilityCallback(IndexHomeNewFragment.VisibilityCallback callback) {
        visibilityCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppLogger.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        AppLogger.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (null != intentFromType && null != intentBean) {
            int type = intentBean.getType();
            if (type == BrandRouter.TYPE_HOME_CATEGORY) {
                String categoryId = intentBean.getUrl();
                toggleCategoryPop(false);//关闭 popView
                presenter.switchToCategory(categoryId);
            } else if (type == BrandRouter.TYPE_HOME_PICK) {
                indexHomeViewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    /**
     * Runs on the main thread, so it can update the login tip view directly when a LoginPoster is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        refreshLoginTip();
    }

    @Override
    public void refreshLoginTip() {
        if (AppUtil.isLoginTipEnabled(getActivity())
                || AppUtil.getLoginTipType(getActivity()) == 1) {
            homeLoginTipView.setVisibility(AppConfig.getInstance().isLoggedIn(getActivity()) ? View.GONE : View.VISIBLE);
            homeLoginTipView.setOnLoginClickListener(view -> {
                startActivity(LoginActivity.newIntent(getActivity()));
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Besides unbinding, this nulls every static view so a destroyed hierarchy is not kept
        // reachable through the static getters. It also sets HomeStatusCache to "-1" and
        // unregisters only if registered, which avoids an EventBus error on a second call.
        super.onDestroyView();
        butterknife.ButterKnife.unbind(this);
        floatBaseLayout = null;
        snapTopLine = null;
        snapBottomLine = null;
        strategyBase = floatBtnNumLayout = floatToTopLayout = null;
        dragFloatAdView = null;
        floatBtnLayout = null;
        currentNumText = totalNumText = null;
        HomeStatusCache.update("-1");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isPageActive = false;
    }

    /**
     * The grid position is used directly as the ViewPager index, so the grid's order must match
     * the pager's page order.
     */
    private void selectCategory(int position) {
        toggleCategoryPop(false);//关闭 popView
        indexHomeViewPager.setCurrentItem(position, true);
    }

    private void setupCategoryPop() {
        // The presenter fills the grid. The click listener is set again on every open, replacing
        // the previous one.
        presenter.setupCategoryGrid();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
                floatBtnLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views sharing a case lead to the same action: both sign views open sign-in and both
        // message views open messages.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索
                onSearchClick();
                break;
            case R.id.img_index_home_not_sign_pic2:
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
            case R.id.linear_index_home_msg_base2://消息
                onMessageClick();
                break;
            default:
                break;
        }
    }

    private void onSearchClick() {
        toggleCategoryPop(false);//关闭 popView
        presenter.openSearch();
    }

    private void onMessageClick() {
        toggleCategoryPop(false);
        // Sends a click event with the event name and page path left empty. The route built from
        // the same values is passed to MessageActivity.
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setPagePath("");
        eventParams.setTargetType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext()
                , eventParams.getEventType()
                , eventParams.getEventName()
                , eventParams.getPagePath()
                , eventParams.getTargetType()
                , eventParams.getProperties());
        String eventRoute = EventTracker.buildStatPath(false, eventParams.getPagePath(), eventParams.getEventName());

        // Logged-in users get MessageActivity with the route stored under the intentBean key, the
        // same key onNewIntent reads. Others are sent to LoginActivity.
        if (AppConfig.getInstance().isLoggedIn(getActivity()
                .getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            hostActivity.startActivity(intent);
        } else {
            hostActivity.startActivity(LoginActivity.newIntent(hostActivity));
        }
    }

    private void onSignClick() {
        toggleCategoryPop(false);
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setPagePath("");
        eventParams.setTargetType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext()
                , eventParams.getEventType()
                , eventParams.getEventName()
                , eventParams.getPagePath()
                , eventParams.getTargetType()
                , eventParams.getProperties());
        EventTracker.buildStatPath(false, eventParams.getPagePath(), eventParams.getEventName());
        // Same flow as messages: logged-in users go to SignInNewActivity and others to login.
        if (AppConfig.getInstance().isLoggedIn(getActivity()
                .getApplicationContext())) {
            hostActivity.startActivity(SignInNewActivity.newIntent(hostActivity));
        } else {
            hostActivity.startActivity(LoginActivity.newIntent(hostActivity));
        }
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getTitleStyle4Base() {
        return layoutTitleStyle4Base;
    }

    @Override
    public View getNotSignButton() {
        return img_index_home_not_sign_pic2;
    }

    @Override
    public LinearLayout getTopBase() {
        // This returns the same view as getTopBarLayout.
        return indexHomeNewTopBase;
    }

    @Override
    public LinearLayout getSubBase() {
        return index_home_new_sub_base;
    }

    @Override
    public RelativeLayout getCategoryRoot() {
        return index_home_category_root;
    }

    @Override
    public LinearLayout getSearchBorderLayout() {
        return search_edit_border_layout;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        // This returns the static strategyBase, which initRootView fetches with the same id that
        // is bound to index_home_strategy_base.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public LinearLayout getTopBarLayout() {
        return indexHomeNewTopBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return categoryTabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return gidViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBase() {
        // This returns the static floatBaseLayout set in onCreateView. It is null before then and
        // after onDestroyView.
        return floatBaseLayout;
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

    @Override
    public LoadStatusView getLoadStatusView() {
        return load_status_view;
    }

    /**
     * 可见性回调
     */
    public interface VisibilityCallback {
        /**
         * The argument is true when the page becomes visible and false when it becomes invisible.
         */
        void onVisibilityChanged(boolean visiable);
    }
}
