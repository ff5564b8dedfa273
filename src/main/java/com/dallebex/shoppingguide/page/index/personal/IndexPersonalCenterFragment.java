/*
 * Shows the personal-center tab: it inflates the layout, stretches two top background views to the
 * screen height, binds the view fields with ButterKnife and hands the rest to a presenter. The
 * presenter is created in initPresenter with this fragment as its view, loads the page in initData
 * and refreshes in onResume and onPause; it reaches the widgets only through the getters at the
 * end, which implement IIndexPersonalCenterView. The fragment itself keeps two behaviours: opening
 * the settings screen on a click and reshaping the top background and title bar as the page
 * scrolls. View fields are valid only between onCreateView and onDestroyView.
 */
package com.dallebex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.index.personal.presenter.IIndexPersonalCenterPresenter;
import com.dallebex.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.dallebex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.ScrollViewUtil;
import com.dallebex.shoppingguide.widget.MyGridView;
import com.dallebex.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Implements OnClickListener so the settings row can register this fragment directly, and
 * IIndexPersonalCenterView so the presenter can read its widgets.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        IIndexPersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    //顶部空白背景
    View topBase, topBase1;
    /**
     * 设置
     */
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    /**
     * 个人中心滑动监听
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    /**
     * 头像部分控件
     */
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    /**
     * 积分部分控件
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    /**
     * 商品状态
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    /**
     * 个人中心活动配置位
     */
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    /**
     * Declared as SuperDraweeView, so the layout must use that widget under this id or binding
     * fails in the cast.
     */
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    /**
     * 空页面
     */
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;

    /**
     * 淘客工具包
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    /**
     * The three grids are typed MyGridView, the widget the binder casts to, and reach the
     * presenter through getTkToolsGrid, getActivityGrid and getToolsGrid.
     */
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    /**
     * 活动
     */
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    /**
     * 其他工具
     */
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    // presenter
    private IIndexPersonalCenterPresenter presenter;

    /**
     * Stores the caller's tag under the key "tag" in the arguments Bundle; Android keeps fragment
     * arguments when it recreates the fragment, which constructor parameters would not survive.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Accepts new intents without acting on them; the page stays as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; for example KEYCODE_MENU gives true and
     * KEYCODE_BACK gives false.
     */
    public boolean isNotBackKey(int keyCode, KeyEvent event) {

        return keyCode != KeyEvent.KEYCODE_BACK;

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The screen height, in whatever unit ScreenUtil reports, becomes the height of both top
        // backgrounds.
        int screenHeight = ScreenUtil.getScreenHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(screenHeight);
    }

    /**
     * Both views receive the same LayoutParams object, so a later change to one view's params also
     * changes the other's; for example a height of 1920 makes both views 1920 tall and
     * MATCH_PARENT wide.
     */
    private void setTopBaseHeight(int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        topBase.setLayoutParams(layoutParams);
        topBase1.setLayoutParams(layoutParams);
    }

    /**
     * Order matters here. The presenter from initPresenter must already exist, and the bound views
     * must be set before listeners are attached. isPrepared is set last so lazyLoad sees a fully
     * set-up page.
     */
    @Override
    protected void initData() {
        //设置点击监听
        linear_personal_to_setting.setOnClickListener(this);
        //加载数据
        presenter.loadPageData();
        //滑动监听
        initScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Registers one listener on the NotifyingScrollView; only the vertical offsets t and oldt are
     * used, and the same pair goes to ScrollViewUtil first for the top background, then for the
     * title bar.
     */
    private void initScrollListener() {
        //NotifyingScrollView，实现滑动回调方法
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                //根据y轴滑动距离变化处理顶部背景
                ScrollViewUtil.changeViewOnScroll(getContext(), t, oldt, topBase);
                //根据y轴滑动距离变化处理标题栏
                ScrollViewUtil.changeViewOnScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * presenter stays null until this runs, which is why onResume and onPause check it
     * first.
     */
    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter can call back the getters below and
        // getHostActivity.
        presenter = new IndexPersonalCenterPresenter(this);
    }

    /**
     * Each pause and each resume triggers refreshData, so a quick pause followed by a resume
     * refreshes twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.refreshData();
    }

    /**
     * No work on attach; the presenter already gets this view through its constructor in
     * initPresenter.
     */
    @Override
    public void onAttachView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    /**
     * The block runs only when the fragment is visible and initData has set isPrepared; it assigns
     * isFragmentVisible and discards any exception thrown inside.
     */
    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            try {
                isFragmentVisible = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the settings row is dispatched here; clicks from any other view that uses this listener
     * fall through the switch and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                //进入设置界面
                openSettings();
                break;
        }
    }

    /**
     * Uses getActivity() both to build and to start the Intent, so it requires the fragment to be
     * attached, since getActivity() returns null otherwise.
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns the hostActivity field kept by the base class rather than calling getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Returns this same object typed as a support Fragment.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * From here down every getter returns its bound field as is, so each yields null before
     * onCreateView and after onDestroyView; the presenter must avoid or check calls in those
     * windows.
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    /**
     * This class itself never changes the skeleton's visibility; it only hands the layout out.
     */
    @Override
    public LinearLayout getSkeletonRootLayout() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
