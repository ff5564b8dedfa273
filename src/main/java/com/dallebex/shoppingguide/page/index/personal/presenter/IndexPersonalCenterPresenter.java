/*
 * Fills the personal centre tab. loadPageData wires the header taps, requests the page config once
 * and then calls refreshData. refreshData drops the previous user calls and either shows
 * logged-out placeholders or asks for the user's info and points. Every call goes through request,
 * which runs it on the io thread, handles the answer on the main thread and passes on only
 * successful data while the views exist. Tool entries are opened by openTool, which handles the
 * app's own jump types and sends the rest to BrandRouter.
 */
package com.dallebex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.index.personal.IIndexPersonalCenterView;
import com.dallebex.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.dallebex.shoppingguide.page.personal.fans.FansActivity;
import com.dallebex.shoppingguide.page.personal.login.LoginActivity;
import com.dallebex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dallebex.shoppingguide.page.point.help.PointHelpTexts;
import com.dallebex.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.widget.MyGridView;
import com.dallebex.shoppingguide.widget.dialog.CustomDialog;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.PersonalCenterConfigBean;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the personal centre: the header and points by login state (the signed-in user's from the
 * server), the activity banner and the three tool grids from the server's config; opens what the
 * entries name.
 */
public class IndexPersonalCenterPresenter implements IIndexPersonalCenterPresenter {

    /** Tool entries' jump types for this app's own screens; other types go to BrandRouter. */
    static final int TYPE_FANS = 31;
    /**
     * Shows the points FAQ dialog, the same one the points rules row opens.
     */
    static final int TYPE_POINTS_FAQ = 36;
    /**
     * Opens UserSettingNewActivity directly.
     */
    static final int TYPE_SETTING = 37;

    private final IIndexPersonalCenterView view;
    /**
     * Holds the config call; refreshData never clears it, so a refresh doesn't cancel the config
     * load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The user calls of the last refresh; a new refresh drops their answers. */
    private final CompositeDisposable userCalls = new CompositeDisposable();

    public IndexPersonalCenterPresenter(IIndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void loadPageData() {
        View.OnClickListener login = v -> {
            // Only a logged-out user is sent to login; once the user is logged in, these taps do
            // nothing.
            if (!isLoggedIn()) {
                view.getHostActivity().startActivity(LoginActivity.newIntent(view.getHostActivity()));
            }
        };
        view.getUserLogo().setOnClickListener(login);
        view.getLoginRegisterText().setOnClickListener(login);
        // The sign-in area opens the sign-in page whatever the login state; it is hidden while
        // logged out.
        view.getSignBase().setOnClickListener(v -> view.getHostActivity()
                .startActivity(SignInNewActivity.newIntent(view.getHostActivity())));
        view.getPointRulesLayout().setOnClickListener(v -> showPointsFaq());
        request(disposables, ApiManager.INSTANCE.getPersonalConfig(params(new HashMap<>())), this::showConfig);
        refreshData();
    }

    @Override
    public void refreshData() {
        Activity activity = view.getHostActivity();
        // With no activity or no views there is nothing to fill, and the earlier user calls are
        // left running.
        if (activity == null || view.getUserLogo() == null) {
            return;
        }
        // Cancels the answers of the previous refresh so a slow one can't overwrite newer state,
        // such as user data arriving after a logout.
        userCalls.clear();
        if (!isLoggedIn()) {
            view.getLoginRegisterText().setText("登录/注册");
            view.getUserLogo().setImageDrawable(null);
            view.getSignBase().setVisibility(View.GONE);
            // Placeholders: 0 points and -- for both estimates.
            showPoints(0, "--", "--");
            return;
        }
        // The stored user name shows at once and is replaced by the nickname when the info
        // arrives.
        view.getLoginRegisterText().setText(AppConfig.getInstance().getUserName(activity));
        Map<String, String> user = new HashMap<>();
        user.put("user_name", AppConfig.getInstance().getUserName(activity));
        request(userCalls, ApiManager.INSTANCE.getUserInfo(params(user)), info -> {
            view.getLoginRegisterText().setText(info.getNickname());
            PicLoader.loadUrl(activity, info.getAvatar(), view.getUserLogo());
            view.getSignBase().setVisibility(View.VISIBLE);
            // Exactly one of the signed and not-signed layouts shows, chosen by the info's
            // isSigned.
            view.getSignInLayout().setVisibility(info.isSigned() ? View.VISIBLE : View.GONE);
            view.getNotSignRemindLayout().setVisibility(info.isSigned() ? View.GONE : View.VISIBLE);
            view.getSignRemindText().setText("已连续签到" + info.getSign_days() + "天");
            view.getNotSignRemindText().setText("签到领积分");
        });
        // Both calls join userCalls, so the next refresh cancels both.
        request(userCalls, ApiManager.INSTANCE.getUserPoints(params(user)), points -> showPoints(points.getPoints(),
                "¥" + NumberUtil.formatPrice(points.getEstimate_this_month()),
                "¥" + NumberUtil.formatPrice(points.getEstimate_last_month())));
    }

    private void showPoints(int points, String thisMonth, String lastMonth) {
        // For example, showPoints(0, "--", "--") shows 0, 本月预估 -- and 上月预估 --.
        view.getPointNumText().setText(String.valueOf(points));
        view.getEstimateThisMonthText().setText("本月预估 " + thisMonth);
        view.getEstimateLastMonthText().setText("上月预估 " + lastMonth);
    }

    private void showConfig(PersonalCenterConfigBean config) {
        // The skeleton hides once config data arrives; request never calls this method when the
        // call fails.
        view.getSkeletonRootLayout().setVisibility(View.GONE);
        // The banner shows only when the config has an image url, and a tap on it follows
        // act_jump.
        boolean hasAct = !StringUtil.isEmpty(config.getAct_img());
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            ImageLoader.getInstance(view.getHostActivity()).loadImage(config.getAct_img(), view.getConfigActImage(), 0f);
            view.getConfigActImage().setOnClickListener(v ->
                    BrandRouter.jump(view.getHostActivity(), config.getAct_jump(), "个人中心活动"));
        }
        List<PersonalTkConfigBean> tkTools = config.getTk_tools();
        boolean hasTk = tkTools != null && !tkTools.isEmpty();
        view.getTkToolsLayout().setVisibility(hasTk ? View.VISIBLE : View.GONE);
        if (hasTk) {
            // The tk tools use the HotProxyAreaView inside the layout rather than a grid, and they
            // open taps through openTool as the grids do.
            final HotProxyAreaView area = view.getTkToolsLayout().findViewById(R.id.hot_proxy_area_tk_tools);
            area.setNewData(tkTools);
            area.setOnItemClickListener((adapter, v, position) -> openTool(area.getItem(position)));
        }
        showGrid(view.getActivityLayout(), view.getActivityGrid(), config.getActivity());
        showGrid(view.getToolsLayout(), view.getToolsGrid(), config.getTools());
    }

    private void showGrid(LinearLayout base, MyGridView grid, final List<PersonalTkConfigBean> items) {
        // A null or empty list hides the section; an empty list still gets an adapter, while a
        // null one gets none.
        base.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        grid.setAdapter(new ToolGridAdapter(items));
        // position indexes items because the adapter serves the same list.
        grid.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> openTool(items.get(position)));
    }

    private void openTool(PersonalTkConfigBean item) {
        Activity activity = view.getHostActivity();
        JumpBean jump = item.getJump();
        // A tool without a jump, or a tap after the activity is gone, does nothing.
        if (activity == null || jump == null) {
            return;
        }
        switch (jump.getJump_type()) {
            case TYPE_FANS:
                // The fans page needs a login, so a logged-out user is sent to login instead.
                activity.startActivity(isLoggedIn() ? FansActivity.createIntent(activity)
                        : LoginActivity.newIntent(activity));
                break;
            case TYPE_POINTS_FAQ:
                showPointsFaq();
                break;
            case TYPE_SETTING:
                activity.startActivity(new Intent(activity, UserSettingNewActivity.class));
                break;
            default:
                BrandRouter.jump(activity, jump, item.getName(), item.getName());
                break;
        }
    }

    private void showPointsFaq() {
        // A single-button dialog whose button only dismisses it.
        new CustomDialog.Builder(view.getHostActivity())
                .setMessage(PointHelpTexts.pointsFaq)
                .setPosText("我知道了")
                .setPosListener((dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private boolean isLoggedIn() {
        return AppConfig.getInstance().isLoggedIn(view.getHostActivity());
    }

    private Map<String, String> params(Map<String, String> map) {
        // Every call's parameters go through RequestParams.build with the host activity.
        return RequestParams.build(map, view.getHostActivity());
    }

    /** Runs a call; on success (and while the page's views exist) hands its data on. */
    private <T> void request(CompositeDisposable calls, Observable<BaseResult<T>> call, Consumer<T> onData) {
        // Network work runs on the io scheduler and the answer is handled on the main thread,
        // where the views can be touched.
        calls.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-success reply, missing data or gone views drop the answer without
                    // notice, and errors are only printed, so the widgets keep their last state.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null
                            && view.getUserLogo() != null) {
                        onData.accept(result.getData());
                    }
                }, Throwable::printStackTrace));
    }

    /** A tool grid's cells: icon url (else the local drawable) and label (text, else name). */
    private static class ToolGridAdapter extends BaseAdapter {
        private final List<PersonalTkConfigBean> items;

        ToolGridAdapter(List<PersonalTkConfigBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PersonalTkConfigBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid hands one in.
            View cell = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cell_mine_proxy_area, parent, false);
            PersonalTkConfigBean item = items.get(position);
            ImageView icon = cell.findViewById(R.id.imageView);
            // A non-empty url is used first; otherwise a non-zero local resource id is loaded, and
            // with neither the icon is not set.
            if (!StringUtil.isEmpty(item.getImg())) {
                PicLoader.loadUrl(parent.getContext(), item.getImg(), icon);
            } else if (item.getImgResourceId() != 0) {
                PicLoader.loadResource(parent.getContext(), item.getImgResourceId(), icon);
            }
            ((TextView) cell.findViewById(R.id.tv_label))
                    .setText(StringUtil.isEmpty(item.getText()) ? item.getName() : item.getText());
            return cell;
        }
    }
}
