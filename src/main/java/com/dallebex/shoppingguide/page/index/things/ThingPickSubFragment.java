/*
 * Lists the materials of one child category in pages of ten, in a pull-to-refresh list whose
 * bottom asks for the next page. load handles both cases: page 1 replaces the list and later pages
 * append to it. The page field moves only on success, so a failed next page is asked for again.
 * Tapping a row's share button opens ThingShareHelper with that row's picture strip, and tapping
 * its goods opens the goods detail. Scroll events go to a parent ThingPickFragment for its
 * floating buttons.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.stat.page.PageStatHelper;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of ThingPickFragment: the materials of one child category, paged, pull to refresh; a
 * material's goods opens the goods, its share button the share dialogs (ThingShareHelper).
 */
public class ThingPickSubFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as page_size, and passed to the parent's float button update together with the count of
     * items seen.
     */
    public static final int PAGE_SIZE = 10;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ThingsAdapter adapter = new ThingsAdapter();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView list;
    private String route;
    private ThingsCategoryBean.CategoriesBean.ChildBean child;
    /**
     * The last page that loaded. It stays 0 until the first load succeeds, so onLoadMoreRequested
     * always asks for page + 1.
     */
    private int page;

    public static ThingPickSubFragment newInstance(String parentId, String pageKey, String route,
                                                   ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putString("pageKey", pageKey);
        args.putString("route", route);
        args.putParcelable("child", child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thing_pick_sub, container, false);
        // Route and child are read here, before load and the click handler use them.
        route = getArguments().getString("route");
        child = getArguments().getParcelable("child");
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        list = view.findViewById(R.id.swipe_target);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Binding to the list lets the adapter call onLoadMoreRequested when the end of the list
        // comes into view.
        adapter.setOnLoadMoreListener(this, list);
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            GoodsThingsBean.Data item = adapter.getItem(position);
            if (v.getId() == R.id.tv_thing_share) {
                // The adapter's item positions leave out header views while RecyclerView's
                // positions include them, so the header count is added: with one header, item 4 is
                // at adapter position 5. An item scrolled off screen has no holder, and the helper
                // then gets null pics.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + quickAdapter.getHeaderLayoutCount());
                ThingShareHelper.show(getActivity(), item,
                        holder == null ? null : holder.itemView.findViewById(R.id.linear_thing_pics));
            } else if (item.getGoods() != null) {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(item.getGoods().getId());
                bean.setImage(item.getGoods().getMainPic());
                bean.setGoodsName(item.getGoods().getTitle());
                bean.setEventRoute(route);
                GoodsDetailRouter.openGoodsDetail(getActivity(), bean);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).setFloatButtonsVisible(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).updateFloatButtons(
                            layoutManager.findLastVisibleItemPosition() + 1, PAGE_SIZE, recyclerView);
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(() -> load(1));
        load(1);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Context is null before attach, so a visibility hint that arrives early records nothing.
        if (isVisibleToUser && getContext() != null) {
            PageStatHelper.recordPage(getContext(), getArguments().getString("pageKey"));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        load(page + 1);
    }

    private void load(final int wanted) {
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", getArguments().getString("parentId"));
        // A missing child sends an empty cid, and the same parent_id is sent for every page.
        params.put("cid", child == null ? "" : child.getId());
        params.put("page", String.valueOf(wanted));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        disposables.add(ApiManager.INSTANCE.getThingsList(RequestParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Refresh and load-more both end here, so the refresh spinner stops on every
                    // outcome, errors included.
                    swipeToLoadLayout.setRefreshing(false);
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        failed(wanted);
                        return;
                    }
                    GoodsThingsBean data = result.getData();
                    // Set only after success, so page always counts the pages actually shown.
                    page = wanted;
                    if (wanted == 1) {
                        adapter.setNewData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                    // The list is complete once its size reaches the server's total. With a total
                    // of 23 and pages of ten, the third page brings the size to 23 and ends
                    // load-more with the no-more text.
                    if (adapter.getData().size() >= data.getTotal()) {
                        adapter.loadMoreEnd("没有更多素材了~");
                    } else {
                        adapter.loadMoreComplete();
                    }
                }, e -> {
                    swipeToLoadLayout.setRefreshing(false);
                    failed(wanted);
                }));
    }

    /**
     * A failed first page keeps what is on screen and asks the user to pull. A failed later page
     * switches the footer to its retry state, and tapping it asks for the same page again because
     * page didn't move.
     */
    private void failed(int wanted) {
        if (wanted == 1) {
            ToastUtils.showShort("加载失败，请下拉重试");
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping pending page loads keeps their callbacks away from the swipe layout and adapter
        // once the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
