/*
 * Shows one goods tab of the 9.9 pager as a paged list. newInstance stores the tab id, and
 * onViewCreated builds a NineGoodsListLoader whose source asks for that tab's pages and whose
 * listener stops the tab's pull-to-refresh spinner, then loads page 1. The presenter reaches the
 * loader through refresh, and the view's pending calls are dropped when the view goes.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallebex.shoppingguide.page.index.nine.presenter.NineGoodsListLoader;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A page of the 9.9 tab's pager: the goods of one tab, paged. Pull to refresh is the tab's shared
 * SwipeToLoadLayout, the float buttons are the tab's.
 */
public class NineGoodsListFragment extends Fragment {

    /**
     * Holds the loader's page calls; clear, unlike dispose, keeps it usable, so a re-created view
     * can add new calls to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineGoodsListLoader loader;

    /**
     * A fragment made without this has no arguments, and onViewCreated would fail on
     * getArguments().
     */
    public static NineGoodsListFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString("tab_id", tabId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, because onViewCreated casts the view to one.
        return inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String tabId = getArguments().getString("tab_id");
        loader = new NineGoodsListLoader(getActivity(), (RecyclerView) view, disposables,
                (page, pageSize) -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("tab_id", tabId);
                    params.put("page", String.valueOf(page));
                    params.put("page_size", String.valueOf(pageSize));
                    return ApiManager.INSTANCE.getNineTabGoods(RequestParams.build(params, getActivity()));
                },
                (success, error) -> {
                    // Called only for page 1; the spinner stops on success and failure alike.
                    if (IndexNineNewFragment.swipeToLoadLayout != null) {
                        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(false);
                    }
                    if (!success) {
                        ToastUtils.showShort("加载失败，请下拉重试");
                    }
                });
        // The float buttons come from IndexNineNewFragment's static getters, so the counter is
        // drawn on the tab's views, not on this page's.
        loader.setFloatButtons(IndexNineNewFragment.getRelativeFloatBtn(), IndexNineNewFragment.getLinearFloatBtnNum(),
                IndexNineNewFragment.getTvFloatBtnNumCurrent(), IndexNineNewFragment.getTvFloatBtnNumTotal(),
                IndexNineNewFragment.getLinearFloatBtnToTop());
        loader.refresh();
    }

    /** Loads the tab's first page again (the tab's pull to refresh). */
    public void refresh() {
        // loader stays null until onViewCreated has run, so an earlier refresh does nothing.
        if (loader != null) {
            loader.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending page calls so no answer reaches the discarded list.
        disposables.clear();
        super.onDestroyView();
    }
}
