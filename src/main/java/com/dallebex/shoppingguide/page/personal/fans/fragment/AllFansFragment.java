/*
 * Shows one paged, pull-to-refresh list of followers: all, direct, indirect, or a given agent's.
 * The type and agent id come from the fragment arguments. initView builds the skeleton
 * placeholder, the list, the listeners and, for non-agent types, a header with totals, then
 * requests page 1 through FansPresenter. The presenter calls back showFans for the three normal
 * types and showFansList for agents. Both callbacks advance page, and both use firstLoad to choose
 * between replacing the list and appending to it. Refresh resets page and firstLoad, and load-more
 * clears firstLoad, so the next result is handled in the right way.
 */
package com.dallebex.shoppingguide.page.personal.fans.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.personal.fans.FansChildActivity;
import com.dallebex.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.dallebex.shoppingguide.page.personal.fans.contract.FansContract;
import com.dallebex.shoppingguide.page.personal.fans.presenter.FansPresenter;
import com.dallebex.shoppingguide.page.point.help.PointHelpTexts;
import com.dallebex.shoppingguide.widget.dialog.ConfirmDialog;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Locale;

public class AllFansFragment extends BaseMvpFragment implements FansContract.FansView {

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.skeleton_root)
    RelativeLayout skeleton_root;
    private SkeletonScreen skeletonScreen;

    private AllFansAdapter fansAdapter;
    private AppCompatTextView allNumView;
    private AppCompatTextView effectiveNumView;
    private AppCompatImageView helpIcon;
    /**
     * Paging starts at 1. After each successful result, page holds the number of the next page to
     * request.
     */
    private final int initialPage = 1;
    private int page = initialPage;
    private int fansType;
    private String agentId;
    /**
     * When true, the next result replaces the adapter's data instead of appending to it.
     */
    private boolean firstLoad = true;

    /**
     * TYPE_ALL to TYPE_INDIRECT are sent to the server as the type parameter. TYPE_AGENT instead
     * switches to the agent request, which needs an agent id.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_INDIRECT = 3;
    public static final int TYPE_AGENT = 4;
    public static final String KEY_TYPE = "type";
    public static final String KEY_AGENT_ID = "agentId";

    public static AllFansFragment newInstance(int type) {
        AllFansFragment allFansFragment = new AllFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        allFansFragment.setArguments(bundle);
        return allFansFragment;
    }

    /**
     * Used for TYPE_AGENT, where the agent id is also stored for readArguments.
     */
    public static AllFansFragment newInstance(int type, String agentId) {
        AllFansFragment allFansFragment = new AllFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_AGENT_ID, agentId);
        allFansFragment.setArguments(bundle);
        return allFansFragment;
    }

    protected FansPresenter newPresenter() {
        return new FansPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_fans;
    }

    @Override
    protected void initView(View rootView) {
        // Arguments must be read first, because fansType decides below whether the header is added
        // and which request loadFans makes.
        readArguments(getArguments());
        skeletonScreen = Skeleton.bind(skeleton_root)
                .load(R.layout.view_item_skeleton_fans_list)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
        load_status_view.showLoading();
        // A refresh clears any empty or error status and restarts from page 1.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            load_status_view.resetStatus();
            refreshFans();
        });
        load_status_view.setRetryClickListener(view -> {
            loadFans();
        });
        fansAdapter = new AllFansAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each load-more request clears firstLoad, so its result is appended instead of replacing
        // the rows.
        fansAdapter.setOnLoadMoreListener(() -> {
            firstLoad = false;
            loadFans();
        }, swipeTarget);
        // Tapping the count opens the child follower screen, guarded again by fansNum > 0 in case
        // a stale item is hit.
        fansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_count_arrow:
                    UserFansEntity data = fansAdapter.getItem(position);
                    if (data != null && data.getFansNum() > 0) {
                        mContext.startActivity(FansChildActivity.createIntent(mContext, data.getNickName(), data.getId()));
                    }
                    break;
            }
        });
        // Agent lists get no header, so allNumView and effectiveNumView stay null and the later
        // null checks skip the totals. The header count check stops a second header being added if
        // initView runs again.
        if (fansType != TYPE_AGENT && fansAdapter.getHeaderLayoutCount() == 0) {
            View fansHeaderView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_header_fans, null);
            allNumView = fansHeaderView.findViewById(R.id.tv_all);
            helpIcon = fansHeaderView.findViewById(R.id.tv_help);
            helpIcon.setOnClickListener(view -> {
                showHelpDialog();
            });
            effectiveNumView = fansHeaderView.findViewById(R.id.tv_valiad);
            fansAdapter.addHeaderView(fansHeaderView);
        }
        swipeTarget.setAdapter(fansAdapter);
        loadFans();
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Missing values default to TYPE_ALL and an empty agent id.
            fansType = bundle.getInt(KEY_TYPE, TYPE_ALL);
            agentId = bundle.getString(KEY_AGENT_ID, "");
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The agent branch sends agentId and ignores fansType. The other types send the numeric type
     * as text, for example TYPE_DIRECT becomes "2".
     */
    private void loadFans() {
        if (fansType == TYPE_AGENT) {
            ((FansPresenter) getPresenter()).loadAgentFans(getActivity(), page, agentId);
        } else {
            ((FansPresenter) getPresenter()).loadFans(getActivity(), "" + fansType, page);
        }
    }

    /**
     * Restarting at page 1 with firstLoad set means the result replaces the current rows.
     */
    private void refreshFans() {
        firstLoad = true;
        page = initialPage;
        loadFans();
    }

    @Override
    public void showFans(UserFansResponse userFans) {
        skeletonScreen.hide();
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (userFans != null) {
            // Page is advanced before the empty check. An empty first page therefore leaves page
            // at initialPage + 1, which is how the test below recognises it.
            page++;
            ArrayList<UserFansEntity> fansList = userFans.getFansList();
            if (fansList == null || fansList.size() == 0) {
                // An empty first page shows the no-fans empty state; an empty later page only ends
                // load-more with its footer text.
                if (page == initialPage + 1) {
                    fansAdapter.loadMoreEnd();
                    load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                    load_status_view.showEmpty();
                } else {
                    fansAdapter.loadMoreEnd("没有更多粉丝了~");
                }
                return;
            }
            if (allNumView != null) {
                allNumView.setText(String.format(Locale.CHINESE, "%s人", userFans.getAllNum()));
            }
            if (effectiveNumView != null) {
                effectiveNumView.setText(String.format(Locale.CHINESE, "%s人", userFans.getEffectiveNum()));
            }
            // The first result after a refresh or initial load replaces the data; later pages are
            // appended.
            if (firstLoad) {
                firstLoad = false;
                fansAdapter.setNewData(fansList);
            } else {
                fansAdapter.addData(fansList);
            }
            fansAdapter.loadMoreComplete();
        } else {
            // A null response does not advance page, so a null first page is detected by comparing
            // with initialPage itself.
            if (page == initialPage) {
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
        }
    }

    @Override
    public void showFansList(ArrayList<UserFansEntity> fansList) {
        skeletonScreen.hide();
        load_status_view.showContent();
        // Page is advanced here before the empty check, as in showFans. An empty first page yields
        // page == initialPage + 1.
        page++;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (fansList == null || fansList.size() == 0) {
            if (page == initialPage + 1) {
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans, "您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            } else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            fansAdapter.setNewData(fansList);
        } else {
            fansAdapter.addData(fansList);
        }
        fansAdapter.loadMoreComplete();
    }

    /**
     * Hides the skeleton and stops the refresh spinner, so the error view with its retry is what
     * remains visible.
     */
    @Override
    public void showError(Throwable e) {
        super.showError(e);
        skeletonScreen.hide();
        load_status_view.showError();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * The help dialog closes only through its confirm button or back, because touches outside are
     * ignored.
     */
    private void showHelpDialog() {
        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(getActivity());
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle("名词解释：");
        dialogBuilder.setMessage(PointHelpTexts.fansHelp);
        dialogBuilder.setOnConfirmClickListener((dialog, which) -> {
            dialog.dismiss();
        });
        ConfirmDialog confirmDialog = dialogBuilder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }
}
