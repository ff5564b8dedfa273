/*
 * Shows the comments for one goods id in a pull-to-refresh list whose header holds keyword tags.
 * initView reads the id from the arguments, wires refresh and retry to loadComments, builds the
 * adapter and header, then starts the first load; the presenter answers through showComments,
 * which fills the tags and the comment rows or shows the empty state. The header holds two tag
 * lists fed by one adapter, and the arrow flips expanded so that updateArrowState shows one list
 * and hides the other.
 */
package com.dallebex.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.dallebex.shoppingguide.page.comments.contract.CommentsContract;
import com.dallebex.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.dallebex.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.dallebex.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {
    /**
     * newInstance writes the id under this key and readArguments reads it back, so both must see
     * the same value or tbId stays null.
     */
    public static String ARG_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;
    private GoodsCommentsAdapter commentsAdapter;
    /**
     * Set in onAttach and cleared in onDetach. The casts throw ClassCastException if the host is any
     * other activity.
     */
    private GoodsDetailsCommentsActivity activity;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private RecyclerView commentsList, singleLineList;
    private AppCompatImageButton arrowButton;

    /**
     * Starts collapsed. A header rebuilt by showComments keeps the current value, because
     * initHeaderView does not reset it before calling updateArrowState.
     */
    private boolean expanded = false;

    @Override
    protected MvpPresenter createPresenter() {
        return newCommentsPresenter();
    }

    /**
     * createPresenter goes through this method, and loadComments casts the presenter to
     * CommentsPresenter, so an override must return that type or a subclass of it.
     */
    protected CommentsPresenter newCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * The id travels in the arguments Bundle rather than a field, so it survives the framework
     * re-creating the fragment.
     */
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    /**
     * Both overloads assign the same field, so the host is stored whichever one the framework
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void readArguments(Bundle bundle) {
        // Without arguments tbId stays null and is passed to the presenter as null.
        if (bundle == null) return;
        tbId = bundle.getString(ARG_TB_ID);
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        // The loading state lasts until showComments switches to content or empty.
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled; every response replaces the list as a single page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(
                this::loadComments);
        load_status_view.setRetryClickListener(v -> loadComments());
        // Created with no rows. setNewData in showComments fills it later, and initHeaderView
        // needs it to exist before it can add the header.
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        initHeaderView();
        swipeTarget.setAdapter(commentsAdapter);
        loadComments();
    }

    private void initHeaderView() {
        // Inflation uses the activity field, so initView needs the fragment to be attached before
        // it runs.
        View headerview = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerview);
        commentsAdapter.setOnLoadMoreListener(() -> {
                }, swipeTarget
        );
        singleLineList = headerview.findViewById(R.id.rv_single_line_comments);
        commentsList = headerview.findViewById(R.id.rv_comments);
        arrowButton = headerview.findViewById(R.id.btn_arrow);
        // Each tap flips the flag and reapplies the visibility of both lists at once.
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applies the current flag before any data arrives, so exactly one tag list is visible
        // from the start.
        updateArrowState();
        // Both managers get the same settings: tags flow left to right, wrap onto new lines and
        // pack at the start.
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(FlexDirection.ROW);
        singleLineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        singleLineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        commentsList.setLayoutManager(flexboxLayoutManager);
        singleLineList.setLayoutManager(singleLineLayoutManager);
        // Both tag lists share one adapter; only one of them is visible at a time
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsList.setAdapter(tagAdapter);
        singleLineList.setAdapter(tagAdapter);
    }

    /**
     * Called by initView, by pull-to-refresh and by the retry button. It passes getActivity()
     * rather than the activity field, and the result comes back through showComments.
     */
    private void loadComments() {
        ((CommentsPresenter) getPresenter()).getComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // The refresh indicator is only running when a pull started this load, so it is stopped
        // only in that case.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // A response without keywords removes the header. If a later response has keywords, the
        // header count is 0, so initHeaderView builds a new header, tag lists and tagAdapter
        // before the tags are set.
        if (response.getKeywords() == null || response.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderView();
            }
            tagAdapter.setNewData(response.getKeywords());
        }
        // No comments switches to the empty view without clearing the adapter, so rows from an
        // earlier response remain in it.
        if (response.getComments() == null || response.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(response.getComments());
            // Marks the list as complete after the one page, showing the given end-of-list text as
            // the footer.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    // Collapsed shows the single-line tag list, expanded shows the full tag list
    private void updateArrowState() {
        if (!expanded) {
            singleLineList.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineList.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }

}
