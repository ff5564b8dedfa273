/*
 * Drives the brand page. loadData shows the loading state, requests the column for the intent's
 * brand id, and on the main thread shows an error, shows the empty state or fills the page. The
 * request is composed with the activity's bindToLifecycle, so it stops when the activity is
 * destroyed.
 */
package com.dallebex.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.brand.BrandCategoryListFragment;
import com.dallebex.shoppingguide.page.brand.BrandView;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dtk.lib_base.entity.BrandColumnBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brand column (for the brand the page was opened with, extra "intent_id") and builds
 * the title, top image, tab strip and one BrandCategoryListFragment page per category.
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        Map<String, String> params = new HashMap<>();
        String brandId = view.getBaseActivity().getIntent().getStringExtra("intent_id");
        // A missing extra is sent as "" rather than null, so the request map holds no null value.
        params.put("brand_id", brandId == null ? "" : brandId);
        ApiManager.INSTANCE.getBrandColumn(RequestParams.build(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.getBaseActivity().bindToLifecycle())
                .subscribe(result -> {
                    // A non-200 status or null data becomes an IllegalStateException carrying the
                    // server message, so showError handles it the same way as a transport failure.
                    if (result.getStatus() != ApiStatus.SUCCESS || result.getData() == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData().getCategories() == null || result.getData().getCategories().isEmpty()) {
                        // Data without categories cannot build a pager, so the empty state
                        // replaces it; hideLoading is called only on the filled path.
                        view.showEmpty();
                    } else {
                        show(result.getData());
                        view.hideLoading();
                    }
                }, view::showError);
    }

    private void show(BrandColumnBean column) {
        view.getTitleView().setText(column.getTitle());
        PicLoader.loadUrl(view.getBaseActivity(), column.getTopImg(), view.getTopBarImage());
        final List<BrandColumnBean.Category> categories = column.getCategories();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager creates fragments lazily, one per position, from the category list
                // captured from this response.
                BrandColumnBean.Category category = categories.get(position);
                return BrandCategoryListFragment.newInstance(category.getId(), category.getName(), null, null,
                        position, category.getImg(), "brand");
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Set before setViewPager so the tab strip starts on the same tab. current is a page
        // index, and ViewPager clamps an out-of-range value to the nearest page.
        view.getViewPager().setCurrentItem(column.getCurrent());
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
