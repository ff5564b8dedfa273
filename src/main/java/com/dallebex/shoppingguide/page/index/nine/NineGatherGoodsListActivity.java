/*
 * Shows a goods list whose title and page tag come from the starting intent.
 * NineGatherGoodsListPresenter fills and updates the list, reaching the views, the intent and the
 * disposables through the getters of INineGatherGoodsListActivity. loadData starts the first load
 * only while the list has no adapter. Pull-to-refresh asks the presenter for code 70001, whereas
 * the first load and the retry button use 70002. The load-state callbacks switch loadStatusView
 * between loading, content, error and network-error views.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.base.BaseActivity;
import com.dallebex.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.dallebex.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品列表页面
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener,
        INineGatherGoodsListActivity {

    /*----------------View-----------------*/
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /** 悬浮按钮 */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /*----------------Values---------------*/
    private INineGatherGoodsListPresenter presenter;
    /**
     * Placeholder replaced in initView by the "intent_title" extra.
     */
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        // The tag is prefixed with an underscore; a missing "intent_tag" extra gives "_null"
        // through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check keeps a second call from restarting the list once it has content;
        // initData runs before the first loadData call.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initData();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing "intent_title" extra leaves title null, which setText shows as empty text.
        title = intent.getStringExtra("intent_title");
        initRetry();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself handles the click, and onClick finishes it for this id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.setStatusBarView(this,ll_title_bar,true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        // Returns the CompositeDisposable held by BaseActivity for the presenter to use.
        return disposables;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Pull-to-refresh passes 70001, unlike the first load and retry, which pass 70002, giving the
     * presenter a different code for a refresh.
     */
    @Override
    public void onRefresh() {
        //处理刷新
        presenter.loadData(70001);
    }

    /*---------------------控制加载状态-----------------*/
    @Override
    public void onLoading(String tag) {
        // The null check covers calls made while loadStatusView is not bound.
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
        // Retry repeats the first-load code 70002; the presenter check covers a tap before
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
