/*
 * Lists the questions for one goods id in a pull-to-refresh list. initView reads the id from the
 * arguments, wires refresh and retry to loadQuestions and starts the first load;
 * QuestionListPresenter replies through showQuestions, which shows the rows or the empty state. A
 * click on any child view of a row is forwarded to the host activity, which must be a
 * GoodsDetailsCommentsActivity because both onAttach overloads cast to it.
 */
package com.dallebex.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.dallebex.shoppingguide.page.comments.contract.QuestionListContract;
import com.dallebex.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment
        implements QuestionListContract.QuestionListView {
    /**
     * newInstance stores the id under this key and readArguments reads it with the same key.
     */
    public static String ARG_TB_ID = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;
    private GoodsQEListAdapter questionAdapter;
    /**
     * Set in onAttach and cleared in onDetach. loadQuestions and the row click listener both use it, so
     * they need the fragment to be attached.
     */
    private GoodsDetailsCommentsActivity activity;

    @Override
    protected MvpPresenter createPresenter() {
        // loadQuestions casts the presenter to QuestionListPresenter, so newPresenter must return
        // that type or a subclass of it.
        return newPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments(Bundle bundle) {
        if (bundle == null) return;
        tbId = bundle.getString(ARG_TB_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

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

    protected QuestionListPresenter newPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with FragmentComments, which is why the view binder looks up the same
        // three ids.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        // With no arguments tbId stays null and reaches the presenter unchanged.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled; each response replaces the whole list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(
                this
                        ::loadQuestions);
        load_status_view.setRetryClickListener(
                v -> loadQuestions());
        questionAdapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);
        // The listener ignores the adapter, the clicked view and the position, so every child
        // click makes the same call to the host.
        questionAdapter.setOnItemChildClickListener(
                (adapter, v, position) -> activity.onQuestionItemClick());
        // The first load runs straight away, with the loading view shown until showQuestions
        // replaces it.
        loadQuestions();
    }

    /**
     * Passes the activity field, which is null after onDetach, unlike FragmentComments, which
     * passes getActivity().
     */
    private void loadQuestions() {
        ((QuestionListPresenter) getPresenter()).getQuestions(activity, tbId);
    }

    @Override
    public void showQuestions(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Stops the indicator only when a pull-to-refresh started this load.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // An empty or missing question list switches to the empty view and leaves any earlier rows
        // in the adapter.
        if (response.getQuestions() == null || response.getQuestions().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            questionAdapter.setNewData(response.getQuestions());
        }
    }

}
