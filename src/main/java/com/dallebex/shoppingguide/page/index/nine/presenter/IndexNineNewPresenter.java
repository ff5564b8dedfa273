/*
 * Drives the 9.9 tab: loadData fetches the tab config and, on success, fills the navigation grid
 * and builds one NineGoodsListFragment per goods tab in the pager. The page array and tab list are
 * built once and then shared by refresh and handleUrl. refresh forwards pull-to-refresh to the
 * page on screen, and handleUrl keeps a requested tab until the tabs exist. Navigation taps open
 * either a gather goods page or a BrandRouter jump.
 */
package com.dallebex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.index.nine.IIndexNineNewFragment;
import com.dallebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dallebex.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.NineConfigBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab: loads its config from the server, fills the top navigation and builds a pager page
 * per goods tab; refresh reloads the shown page; handleUrl selects a tab by its id or name.
 */
public class IndexNineNewPresenter {

    private final IIndexNineNewFragment view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set together with pages in showTabs; null until a non-empty tab list has arrived.
     */
    private List<NineConfigBean.TabBean> tabs;
    private NineGoodsListFragment[] pages;
    /**
     * Tab id or name waiting for the tabs to load; cleared once it has been tried.
     */
    private String pendingUrl;

    public IndexNineNewPresenter(IIndexNineNewFragment view) {
        this.view = view;
    }

    public void loadData(int type) {
        view.onLoading("");
        Activity activity = view.getCurrentActivity();
        disposables.add(ApiManager.INSTANCE.getNineConfig(RequestParams.build(new HashMap<String, String>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply that isn't SUCCESS or carries no data counts as an error, with the
                    // server's message wrapped in an IllegalStateException.
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        view.onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    showNavigation(result.getData().getNavigation());
                    showTabs(result.getData().getTabs());
                    view.onLoadSuccess();
                }, e -> {
                    // IOExceptions, such as a lost connection or a socket timeout, go to the
                    // network-error state; anything else goes to the generic error.
                    if (e instanceof IOException) {
                        view.onNetError();
                    } else {
                        view.onError(e);
                    }
                }));
    }

    /** Pull to refresh: the shown page loads its first page again (it stops the spinner). */
    public void refresh() {
        ViewPager pager = view.getViewPager();
        // No pages means the config never delivered tabs, so a pull reloads the config instead and
        // stops the spinner at once, since no page would stop it.
        if (pages == null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            loadData(70002);
            return;
        }
        // The indexes match because the pager's adapter serves this same array by position.
        pages[pager.getCurrentItem()].refresh();
    }

    /** Selects the tab whose id or name is url, now or once the tabs are loaded. */
    public void handleUrl(String url) {
        // Stored first so that, when the tabs are not loaded yet, showTabs can select the tab
        // later.
        pendingUrl = url;
        selectPendingTab();
    }

    private void selectPendingTab() {
        if (tabs == null || pendingUrl == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            // The loop has no break, so when several tabs match, the last match is the one left
            // selected.
            if (pendingUrl.equals(tabs.get(i).getId()) || pendingUrl.equals(tabs.get(i).getName())) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
        // Cleared even when nothing matched, so an unknown url is not retried on a later load.
        pendingUrl = null;
    }

    private void showNavigation(final List<NineConfigBean.NavigationBean> items) {
        RecyclerView recycler = view.getNavigationRecyclerView();
        List<NineConfigBean.NavigationBean> data = items == null ? new ArrayList<>() : items;
        // One column per item puts every entry on one row; Math.max keeps the span at least 1,
        // which GridLayoutManager requires: 0 items give 1 column and 5 items give 5.
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), Math.max(1, data.size())));
        BaseQuickAdapter<NineConfigBean.NavigationBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<NineConfigBean.NavigationBean, BaseViewHolder>(R.layout.layout_nine_navigation_item, data) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineConfigBean.NavigationBean item) {
                        helper.setText(R.id.tv_nine_navigation_name, item.getName());
                        PicLoader.loadUrl(mContext, item.getImg(), helper.getView(R.id.img_nine_navigation_icon));
                    }
                };
        // data is the list the adapter shows, so position indexes the tapped entry.
        adapter.setOnItemClickListener((a, v, position) -> openNavigation(data.get(position)));
        recycler.setAdapter(adapter);
    }

    private void openNavigation(NineConfigBean.NavigationBean item) {
        Activity activity = view.getCurrentActivity();
        // A missing jump or a gone activity makes the tap do nothing.
        if (item.getJump() == null || activity == null) {
            return;
        }
        if (item.getJump().getJump_type() != BrandRouter.TYPE_NINE_GATHER) {
            BrandRouter.jump(activity, item.getJump(), item.getName(), item.getName());
            return;
        }
        Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", item.getName());
        // NineGatherGoodsListPresenter reads this extra as the list's tag.
        intent.putExtra("intent_tag", item.getJump().getJump_value());
        activity.startActivity(intent);
    }

    private void showTabs(final List<NineConfigBean.TabBean> list) {
        ViewPager pager = view.getViewPager();
        // Pages are built once: a later config load keeps the existing pager, and a null or empty
        // list leaves pages null, so refresh reloads the config.
        if (pages != null || list == null || list.isEmpty()) {
            return;
        }
        tabs = list;
        pages = new NineGoodsListFragment[list.size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = NineGoodsListFragment.newInstance(list.get(i).getId());
        }
        pager.setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the fragments built above, the same ones refresh calls.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(pager);
        // A url handled before the tabs arrived is applied now.
        selectPendingTab();
    }
}
