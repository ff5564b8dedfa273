/*
 * Shows a home page whose navigation list, tab strip and pager are filled by
 * IndexNineNewPresenter, which reaches these views through the getters of IIndexNineNewFragment.
 * initRootView inflates the layout and finds the containers. initData then wires the tab
 * indicator, the refresh control and the floating buttons, and marks the fragment prepared.
 * lazyLoad asks the presenter for data only when the fragment is both visible and prepared and the
 * pager still has no adapter. The floating-button views and the refresh control sit in static
 * fields so static getters can reach them, and onDestroyView clears them.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 九块邮的首页样式
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IIndexNineNewFragment {

    /*--------------------view----------------------*/
    /** 顶部布局 */
    private LinearLayout indexNineTopBase;
    /**
     * Set by the binder and reset to null by ButterKnife.unbind, so methods that may run outside
     * that window check it for null first.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /** tab布局 */
    private CustomTabLayout customTabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /** 刷新框架 */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    /** 悬浮按钮 */
    private static RelativeLayout relativeFloatBtn;
    /**
     * The float-button fields are static and so shared by every instance. They hold the views of
     * whichever fragment ran initData last, are null before that and after onDestroyView, and are
     * read through the static getters below.
     */
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    /*-------------------values---------------------*/
    private IndexNineNewPresenter presenter;
    /** 记录位移 */
    public static int verticalOffset = 0;
    private String url = "";
    private boolean intentPending = false;

    /**
     * Puts tag into the arguments Bundle under the key "tag". Arguments are kept when the system
     * recreates the fragment, which constructor parameters would not be.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ButterKnife.unbind nulls the bound fields. The static ones are cleared by hand because they
     * belong to the class and would otherwise keep this fragment's destroyed views reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnToTop = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page visit each time the fragment becomes visible, using the application
        // context and an empty page name.
        PageStatHelper.recordPage(hostActivity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexNineTopBase = rootView.findViewById(R.id.index_nine_top_base);
        /** 设置padding，状态栏 */
        int topPadding = ScreenUtil.getStatusBarHeight();
        // Shifts the top layout down by the status bar height so its content starts below the
        // status bar.
        indexNineTopBase.setPadding(0, topPadding, 0, 0);

        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        initRetry();
        /* 设置 Indicator 布局 */
        final View indicatorView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        // The indicator layout is inflated with attachToRoot false and then added explicitly, so
        // customTabLayout can only be looked up after this addView.
        indicatorBase.addView(indicatorView);
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14f, 14f);
        customTabLayout.setScrollOffset(5);

        // Refresh starts disabled and is switched by the app bar listener below, so pulling to
        // refresh works only while the app bar is fully expanded.
        swipeToLoadLayout.setOnRefreshListener(this);
        //因为要监听appbarlayout是否滑动到顶部，所以禁掉刷新控件的自己监听滑动
        swipeToLoadLayout.setRefreshEnabled(false);

         /* 获取浮动控件 */
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // AppBarLayout offsets are 0 when fully expanded and negative while collapsing.
                // After scrolling 120 px the offset is -120, which disables refresh; returning to
                // 0 enables it again. The latest offset is also kept in the static verticalOffset.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // lazyLoad starts loading only when the fragment is also visible, so marking it prepared
        // must come before the call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Both the "INTENT_FROM_TYPE" extra and the serialized "intentBean" must be present.
        // Otherwise the intent is ignored and url keeps its previous value.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (intentFromType != null && intentDataBean != null) {
            url = intentDataBean.getUrl();
            intentPending = true;
            if (intentPending) {
                // The presenter receives the URL at once, and intentPending is back to false when
                // the method returns.
                presenter.handleUrl(url);
                intentPending = false;
            }
        }
    }

    /*--------------------------------执行刷新------------------------------------*/
    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            try {
                // A pager that already has an adapter means data was loaded before, so later
                // visibility changes do not reload. 70002 is the same code the retry button
                // passes.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            }catch (Exception e){

            }
        }
    }


    @Override
    public Activity getCurrentActivity() {
        return hostActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        // Returning the child fragment manager nests whatever fragments the pager hosts under this
        // fragment rather than under the activity.
        return getChildFragmentManager();
    }

    /**
     * These getters hand the presenter the views; the bound ones return null after onDestroyView.
     */
    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Called by SwipeToLoadLayout on a pull-down, which is possible only while the app bar is
     * fully expanded.
     */
    @Override
    public void onRefresh() {
        //执行刷新
        presenter.refresh();
    }

    /*---------------------控制加载状态-----------------*/
    @Override
    public void onLoading(String tag) {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void onLoadSuccess() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // 请求异常
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onNetError() {
        // 请求异常
        if (loadStatusView != null) {
            loadStatusView.showNetError();
        }
    }

    @Override
    public void initRetry() {
        // The retry button reloads with code 70002; the presenter check guards a tap before
        // initPresenter has run.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
}
