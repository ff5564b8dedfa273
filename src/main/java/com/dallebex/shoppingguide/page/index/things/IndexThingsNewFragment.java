/*
 * Shows the things tab: once the view exists it fetches the category tree, then builds a title
 * strip and a pager from the same list, with one nested page per parent category. onCreateView
 * must run first, because loadCategories and its callbacks use the retry, indicator and pager
 * views it finds. A failed fetch shows the retry view, and tapping it runs the same fetch again.
 * Requests share one CompositeDisposable, which is cleared when the view goes away, so a late
 * result never reaches destroyed views.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.storage.prefs.PreferenceHelper;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The things ("好物") tab: one ThingPickFragment page per parent category from the server, a title
 * strip over them, and the intro screen the first time the tab is opened.
 */
public class IndexThingsNewFragment extends Fragment {

    /** The route the category pages extend. */
    private static final String ROUTE = "好物";

    /**
     * Holds each pending category request. onDestroyView clears it rather than disposing it, so a
     * rebuilt view can still add new requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private View retry;

    public static IndexThingsNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexThingsNewFragment fragment = new IndexThingsNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_things, container, false);
        // Top padding the height of the status bar keeps the title strip below the status bar.
        view.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        indicator = view.findViewById(R.id.things_indicator);
        viewPager = view.findViewById(R.id.things_viewpager);
        retry = view.findViewById(R.id.things_retry);
        retry.setOnClickListener(v -> loadCategories());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intro starts whenever the stored flag says it hasn't been shown. The category fetch
        // goes ahead at the same time, so the tab loads behind the intro.
        if (!PreferenceHelper.isThingsIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(getActivity()));
        }
        loadCategories();
    }

    private void loadCategories() {
        // Hidden before each fetch so the retry view isn't offered again while the request runs;
        // only failed shows it again.
        retry.setVisibility(View.GONE);
        // The request runs on the io scheduler and is handled on the main thread, because both
        // outcomes touch views.
        disposables.add(ApiManager.INSTANCE.getThingsCategories(RequestParams.build(new HashMap<>(), getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A status other than success, a null data object or a null category list all
                    // count as failures, and the server's message is passed on.
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null
                            || result.getData().getCategories() == null) {
                        failed(result.getMsg());
                    } else {
                        showCategories(result.getData().getCategories());
                    }
                }, e -> failed(null)));
    }

    /**
     * Shows the retry view and a toast. A null or empty msg, as from a network error, falls back
     * to the fixed retry hint; otherwise the server's message is shown as it is.
     */
    private void failed(String msg) {
        retry.setVisibility(View.VISIBLE);
        ToastUtils.showShort(msg == null || msg.isEmpty() ? "加载失败，请点击重试" : msg);
    }

    /**
     * Builds the strip and the pager from the same list, so title index i and page i always name
     * the same parent category. Calling it again replaces both adapters.
     */
    private void showCategories(final List<ThingsCategoryBean.CategoriesBean> categories) {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                title.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                title.setText(categories.get(index).getName());
                title.setTextSize(16);
                // Tapping a title moves the pager, and the bind below carries pager swipes back to
                // the strip.
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // Wrap-content mode sizes the line to the title text rather than the whole tab.
                // Its color matches the selected title color.
                line.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                line.setLineHeight(UIUtil.dip2px(context, 2.0));
                line.setRoundRadius(UIUtil.dip2px(context, 8.0));
                line.setStartInterpolator(new AccelerateInterpolator());
                line.setEndInterpolator(new DecelerateInterpolator(2.0f));
                line.setColors(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The child fragment manager nests the category pages in this fragment, so they follow its
        // lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ThingsCategoryBean.CategoriesBean parent = categories.get(position);
                // A parent with a null child list gets an empty list, so the page never receives
                // null.
                return ThingPickFragment.newInstance(parent.getId(), parent.getName(), ROUTE,
                        parent.getChild() == null ? new ArrayList<>() : parent.getChild());
            }

            @Override
            public int getCount() {
                return categories.size();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops any pending result so its callback can't touch the retry, indicator or pager views
        // after they are gone.
        disposables.clear();
        super.onDestroyView();
    }
}
