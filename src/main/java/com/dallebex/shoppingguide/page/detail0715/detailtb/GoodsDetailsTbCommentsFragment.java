/*
 * Shows a goods' comments in a list that fetches one page of ten at a time. onCreateView builds
 * the list, wires an end-of-list scroll check and starts the first load. loadNextPage then
 * requests page + 1 and appends the result. The page, total, loading and footer fields are shared
 * between the scroll listener, the request callbacks and the adapter, and the callbacks run on the
 * main thread. Pending requests are cleared when the view is destroyed.
 */
package com.dallebex.shoppingguide.page.detail0715.detailtb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsCommentBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments overlay of a goods detail page: the goods' comments, a page more each time the
 * list is scrolled to its end. Its back button hands over to the screen's back (which closes it).
 */
public class GoodsDetailsTbCommentsFragment extends Fragment {
    /**
     * Argument key for the goods id, read back with a default of "" both for the title link and
     * for each request.
     */
    private static final String KEY_GOODS_ID = "goodsId";
    private static final int PAGE_SIZE = 10;

    /**
     * Every comment loaded so far, in arrival order; the adapter shows them, and the load checks
     * compare the list's size with total.
     */
    private final List<GoodsCommentBean> comments = new ArrayList<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView title;
    /**
     * Pages loaded so far; the next request asks for page + 1, so the first one asks for page 1.
     */
    private int page = 0;
    /**
     * -1 means no successful response yet, which lets the first load pass the guard in
     * loadNextPage.
     */
    private int total = -1;
    /**
     * Set while a request is in flight, so repeated scroll events don't start a second request.
     */
    private boolean loading;
    /**
     * Text of the extra last row: blank, loading, the no-more message, a server message or the
     * failure message.
     */
    private String footer = "";

    public static Fragment newInstance(String goodsId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GOODS_ID, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail_comments, container, false);
        view.findViewById(R.id.detail_comments_back).setOnClickListener(v -> getActivity().onBackPressed());
        title = view.findViewById(R.id.detail_comments_title);
        title.setOnClickListener(v -> GoodsDetailsCommentsActivity.open(getActivity(), getArguments().getString(KEY_GOODS_ID, "")));
        title.setText("评价");
        RecyclerView list = view.findViewById(R.id.detail_comments_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                // One extra row after the comments holds the footer text.
                return comments.size() + 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // One layout and one view type serve both the comment rows and the footer row.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_goods_detail_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(R.id.detail_row_text);
                if (position == comments.size()) {
                    text.setText(footer);
                } else {
                    GoodsCommentBean comment = comments.get(position);
                    text.setText(comment.getNick() + "  " + comment.getDate() + "\n" + comment.getContent());
                }
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer row sits at index comments.size(); with 10 comments, seeing index 10
                // asks for the next page.
                if (layoutManager.findLastVisibleItemPosition() >= comments.size()) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
        return view;
    }

    private void loadNextPage() {
        // && binds tighter than ||, so this stops while a request runs, or once total is known and
        // reached: with total 25 and 25 comments loaded, nothing more is requested.
        if (loading || total >= 0 && comments.size() >= total) {
            return;
        }
        loading = true;
        footer = "加载中...";
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", getArguments().getString(KEY_GOODS_ID, ""));
        map.put("page", String.valueOf(page + 1));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        requests.add(ApiManager.INSTANCE.getGoodsComments(RequestParams.build(map, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        // page advances only on success, so after a failure the next scroll
                        // retries the same page.
                        page++;
                        total = result.getData().getTotal();
                        if (result.getData().getList() != null) {
                            comments.addAll(result.getData().getList());
                        }
                        title.setText("评价(" + total + ")");
                        // With total 25 and 20 comments loaded, the footer goes blank, which
                        // leaves the scroll check free to fetch more.
                        footer = comments.size() >= total ? "没有更多评论了" : "";
                    } else {
                        footer = result.getMsg();
                    }
                    adapter.notifyDataSetChanged();
                }, e -> {
                    loading = false;
                    footer = "加载失败";
                    adapter.notifyDataSetChanged();
                }));
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests so their callbacks cannot touch title or adapter after the
        // view is gone; clear keeps the container usable if the view is created again.
        requests.clear();
        super.onDestroyView();
    }
}
