/*
 * Drives the home tab from one config request. initViews must run first to give the pager its
 * adapter, initEvents wires the float ad, and loadData fetches the config for onConfig to apply.
 * onConfig stores the settings in ConfigStore, rebuilds the tabs and pages only when the category
 * list changed, and refreshes the search word, float ad, sign and message state and the word
 * timer. startTasks and stopTasks start and stop the word timer, and refreshOnResume reapplies the
 * login-dependent state.
 */
package com.dallebex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dallebex.shoppingguide.GuideApplication;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.dallebex.shoppingguide.page.index.home.HomePickFragment;
import com.dallebex.shoppingguide.page.index.home.IndexHomeView;
import com.dallebex.shoppingguide.page.index.home.obj.HomeConfigBean;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dallebex.shoppingguide.util.intent.SearchRouter;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_base.storage.ConfigStore;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab: loads the home config and builds from it the category tabs and pages (page 0 the
 * pick page), the category picker, the search words (turning every few seconds while the tab is
 * shown), the sign and message state, the title style and the float ad; the config's settings are
 * kept in ConfigStore.
 */
public class IndexHomePresenter {

    /**
     * The page name used as the search source and as the first part of stat paths.
     */
    private static final String PAGE_FROM = "首页";
    /**
     * The title style value that swaps the sign and message area for the style-4 title views.
     */
    private static final int TITLE_STYLE_4 = 4;

    private final IndexHomeView view;
    /**
     * categories and pages are parallel lists: index i holds a tab title and the fragment shown at
     * that position.
     */
    private final List<HomeConfigBean.Category> categories = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * A single instance, reused as page 0 across rebuilds and returned by getPageFragment before
     * the tabs exist.
     */
    private final HomePickFragment pickPage = new HomePickFragment();
    /**
     * Null until the first successful config; several methods do nothing until then.
     */
    private HomeConfigBean config;
    private PagerAdapter pagerAdapter;
    /**
     * The running config request. It is disposed before a new one starts, so only the latest
     * answer is applied.
     */
    private Disposable loading;
    private Disposable wordTask;
    private int wordIndex;
    /**
     * Once the user closes the float ad it stays hidden for this presenter, even after later
     * configs arrive.
     */
    private boolean floatClosed;
    /**
     * A category id asked for before the first config arrived; it is applied at the end of
     * onConfig.
     */
    private String pendingCategory;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** Reloads the config once the tab has been built (nothing before the first load). */
    public void refresh() {
        if (config != null) {
            loadData();
        }
    }

    public void stopRefresh() {
        if (loading != null) {
            loading.dispose();
        }
    }

    public void initViews() {
        // Uses the host fragment's child fragment manager because the pages are nested fragments.
        pagerAdapter = new FragmentStatePagerAdapter(view.getHostFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and re-add every page, so a
                // rebuilt pages list replaces the old fragments.
                return POSITION_NONE;
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
    }

    public void loadData() {
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        // Disposing the previous request keeps an older answer from overriding a newer one.
        stopRefresh();
        // The full-screen loading state appears only before the first config; later reloads keep
        // the content on screen.
        if (config == null) {
            view.getLoadStatusView().showLoading();
        }
        loading = ApiManager.INSTANCE.getHomeConfig(RequestParams.build(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfig, e -> onFailed());
    }

    public void initEvents() {
        view.getFloatClose().setOnClickListener(v -> {
            floatClosed = true;
            view.getFloatBase().setVisibility(View.GONE);
        });
        view.getFloatContent().setOnClickListener(v -> {
            if (config != null && config.getFloatAd() != null) {
                BrandRouter.jump(view.getHostActivity(), config.getFloatAd().getJump(),
                        EventTracker.buildStatPath(false, PAGE_FROM, "悬浮广告"));
            }
        });
    }

    /** Shows the sign, message and title state for the current login; safe to call often. */
    public void refreshOnResume() {
        if (config == null || view.getHostActivity() == null) {
            return;
        }
        // The signed state needs both a login and sign status 1. The message dot needs a login and
        // at least one unread message.
        boolean loggedIn = AppConfig.getInstance().isLoggedIn(view.getHostActivity());
        boolean signed = loggedIn && config.getSignStatus() == 1;
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPoint().setVisibility(loggedIn && config.getUnread() > 0 ? View.VISIBLE : View.GONE);
        // Title style 4 shows the style-4 title and the sign button and hides the sign area and
        // the message base; any other style reverses all four.
        boolean style4 = config.getTitleStyle() == TITLE_STYLE_4;
        view.getTitleStyle4Base().setVisibility(style4 ? View.VISIBLE : View.GONE);
        view.getNotSignButton().setVisibility(style4 ? View.VISIBLE : View.GONE);
        view.getSignBase().setVisibility(style4 ? View.GONE : View.VISIBLE);
        view.getMsgBase().setVisibility(style4 ? View.GONE : View.VISIBLE);
    }

    /** Starts turning the search words (once; a running task is kept). */
    public void startTasks() {
        // A live timer is kept, so calling this on every resume never starts a second one.
        if (wordTask != null && !wordTask.isDisposed()) {
            return;
        }
        // With fewer than two words there is nothing to rotate through.
        if (config == null || config.getSearchWords() == null || config.getSearchWords().size() < 2) {
            return;
        }
        // Each tick shows the next word, and showSearchWord wraps the index; with 3 words it runs
        // 0, 1, 2, 0. Errors are dropped.
        wordTask = Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> showSearchWord(wordIndex + 1), e -> {
                });
    }

    public void stopTasks() {
        if (wordTask != null) {
            wordTask.dispose();
        }
    }

    /** Selects the category page whose id is {@code categoryId}; before the tabs exist, once they do. */
    public void switchToCategory(String categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            // Ids are compared as text because the caller passes the id as a String.
            if (String.valueOf(categories.get(i).getId()).equals(categoryId)) {
                view.getViewPager().setCurrentItem(i, false);
                pendingCategory = null;
                return;
            }
        }
        // If no category matches, the id is kept for later before the first config; after it, the
        // request is dropped.
        pendingCategory = config == null ? categoryId : null;
    }

    /** The page at position; the pick page (page 0) also before the tabs exist. */
    public BaseFragment getPageFragment(int position) {
        // Positions beyond the pages built so far fall back to the pick page.
        return position < pages.size() ? pages.get(position) : pickPage;
    }

    public void setupCategoryGrid() {
        List<String> names = new ArrayList<>();
        for (HomeConfigBean.Category category : categories) {
            names.add(category.getName());
        }
        // Read once here, so the highlighted name is the page that was current when the grid was
        // set up.
        int current = view.getViewPager().getCurrentItem();
        view.getCategoryGrid().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                // The current page's name gets the first colour and every other name the second.
                item.setTextColor(position == current ? 0xFFE62828 : 0xFF333333);
                return item;
            }
        });
    }

    public void openSearch() {
        SearchRouter.openSearch(view.getHostActivity(), PAGE_FROM,
                EventTracker.buildStatPath(false, PAGE_FROM, "搜索"), null);
    }

    private void onConfig(BaseResult<HomeConfigBean> result) {
        // The view may be gone by the time the answer arrives.
        if (view.getHostActivity() == null || view.getViewPager() == null) {
            return;
        }
        // A config without categories counts as a failure.
        if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null || result.getData().getCategories() == null) {
            onFailed();
            return;
        }
        config = result.getData();
        GuideApplication.setSystemData(config.getSystem());
        if (config.getSettings() != null) {
            // Every setting is stored as a string under its own key, and refreshLoginTip then
            // reads the stored state.
            ConfigStore store = ConfigStore.getInstance(view.getHostActivity());
            for (Map.Entry<String, String> setting : config.getSettings().entrySet()) {
                store.putString(setting.getKey(), setting.getValue());
            }
            view.refreshLoginTip();
        }
        // Pages are rebuilt only when ids or names changed, so a reload with the same categories
        // keeps the existing fragments and their state.
        if (!sameCategories(config.getCategories())) {
            categories.clear();
            categories.addAll(config.getCategories());
            pages.clear();
            for (int i = 0; i < categories.size(); i++) {
                HomeConfigBean.Category category = categories.get(i);
                // Category id 0 gets the shared pick page; every other category gets a new
                // category fragment built from its name, id and position.
                pages.add(category.getId() == 0 ? pickPage
                        : HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), i, PAGE_FROM));
            }
            // Must come after the pages are refilled; with POSITION_NONE the pager then reloads
            // every page.
            pagerAdapter.notifyDataSetChanged();
            view.getTabLayout().setViewPager(view.getViewPager());
        }
        view.getLoadStatusView().showContent();
        // Restarts the word rotation at the first word of the new list.
        wordIndex = 0;
        showSearchWord(0);
        showFloatAd();
        refreshOnResume();
        // Stopping first lets the timer restart against the new word list, since startTasks keeps
        // a live timer.
        stopTasks();
        startTasks();
        if (pendingCategory != null) {
            switchToCategory(pendingCategory);
        }
    }

    private void onFailed() {
        // A failed reload keeps the content already shown; the error state appears only before the
        // first config.
        if (view.getHostActivity() != null && view.getLoadStatusView() != null && config == null) {
            view.getLoadStatusView().showError();
        }
    }

    private boolean sameCategories(List<HomeConfigBean.Category> list) {
        // Compares ids and names in order; any difference in length, id or name means a rebuild.
        if (list.size() != categories.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != categories.get(i).getId()
                    || !String.valueOf(list.get(i).getName()).equals(categories.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    private void showSearchWord(int index) {
        List<String> words = config.getSearchWords();
        // If the search text view is gone, the timer is stopped because there is nowhere to show
        // the words.
        if (view.getSearchRecommendText() == null) {
            stopTasks();
            return;
        }
        if (words == null || words.isEmpty()) {
            return;
        }
        // Wraps the index around the list; for example, index 5 with 3 words shows word 2.
        wordIndex = index % words.size();
        view.getSearchRecommendText().setText(words.get(wordIndex));
    }

    private void showFloatAd() {
        HomeConfigBean.FloatAd ad = config.getFloatAd();
        // The ad is shown only when the user has not closed it and the ad has a non-empty picture
        // address.
        boolean show = !floatClosed && ad != null && ad.getImg() != null && !ad.getImg().isEmpty();
        view.getFloatBase().setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ImageLoader.getInstance(view.getHostActivity()).loadImage(ad.getImg(), view.getFloatContent(), 0.0F);
        }
    }
}
