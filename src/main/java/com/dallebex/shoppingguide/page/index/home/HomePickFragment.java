/*
 * Builds a vertical list of modules inside a scroll view, filled from the pick-modules request and
 * rebuilt whole on every answer. Loading starts in initData, and again in onNewIntent, which also
 * scrolls back to the top. A successful answer replaces all rows with one jigsaw view per module.
 * A failure or a non-success status replaces them with a single tap-to-retry row.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.index.home.obj.HomePickData;
import com.dallebex.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.dallebex.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.dallebex.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Page 0 of the home pager: the pick modules from the server, each shown by the jigsaw view of
 * its style (2 a two-column grid, 3 and 4 a row of three or four pictures).
 */
public class HomePickFragment extends BaseFragment {

    /**
     * The number of columns passed to the style 2 grid.
     */
    private static final int GRID_SPAN = 2;

    private LinearLayout modulesLayout;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scroll view is the root; modulesLayout is its only child and holds the module views.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        modulesLayout = new LinearLayout(inflater.getContext());
        modulesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(modulesLayout);
        rootView = scrollView;
    }

    @Override
    protected void initData() {
        loadModules();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Guards against a new intent that arrives before initRootView has built the views.
        if (rootView == null) {
            return;
        }
        ((ScrollView) rootView).scrollTo(0, 0);
        loadModules();
    }

    private void loadModules() {
        // bindToLifecycle ties the request to the fragment's lifecycle. The result is handled on
        // the main thread because it changes views.
        ApiManager.INSTANCE.getHomePickModules(RequestParams.build(new HashMap<>(), getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::showModules, e -> showFailed());
    }

    private void showModules(BaseResult<List<HomePickData>> result) {
        // A missing data list counts as a failure, just like an error status.
        if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
            showFailed();
            return;
        }
        // Removes both earlier modules and any retry row before rebuilding.
        modulesLayout.removeAllViews();
        for (HomePickData data : result.getData()) {
            // This is the index the new view will take among the children, and it is passed to the
            // row styles. Modules of other styles add no view, so they do not advance it; for
            // example, styles 3, 5, 4 give positions 0 and 1.
            int position = modulesLayout.getChildCount();
            if (data.getModuleStyle() == 2) {
                JigsawPuzzleStyle2View grid = new JigsawPuzzleStyle2View(getActivity());
                grid.setData(data, GRID_SPAN);
                modulesLayout.addView(grid);
            } else if (data.getModuleStyle() == 3) {
                JigsawPuzzleStyle3View row = new JigsawPuzzleStyle3View(getActivity());
                row.setData(data, position);
                modulesLayout.addView(row);
            } else if (data.getModuleStyle() == 4) {
                JigsawPuzzleStyle4View row = new JigsawPuzzleStyle4View(getActivity());
                row.setData(data, position);
                modulesLayout.addView(row);
            }
        }
    }

    private void showFailed() {
        modulesLayout.removeAllViews();
        // The retry row is the only child until a later load replaces it; tapping it starts
        // loadModules again.
        TextView retry = new TextView(getActivity());
        retry.setText("加载失败，点击重试");
        retry.setGravity(Gravity.CENTER);
        retry.setPadding(0, 200, 0, 200);
        retry.setOnClickListener(v -> loadModules());
        modulesLayout.addView(retry, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
