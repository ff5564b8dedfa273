/*
 * Wires a brand tab's two lists. initList builds a horizontal brand-strip adapter and a
 * NineGoodsListLoader. The loader's page fetcher calls the brand category endpoint with the tab's
 * id, and its done callback stops the refresh spinner and shows an error, the brands or the empty
 * state. The fetcher stores page 1's data in firstPage so the callback can read brands from that
 * response. initList must run before loadData, which only toggles the skeleton and asks the loader
 * to refresh.
 */
package com.dallebex.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallebex.shoppingguide.page.brand.BrandActivity;
import com.dallebex.shoppingguide.page.brand.BrandListView;
import com.dallebex.shoppingguide.page.index.nine.presenter.NineGoodsListLoader;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.BrandColumnBean;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A brand category tab: its brands in the strip and its goods, paged, in the list (a tap opens the
 * goods detail), with the host page's float buttons.
 */
public class BrandListPresenterImpl implements BrandListPresenter {

    private final BrandListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NineGoodsListLoader loader;
    private BaseQuickAdapter<SearchResultBrandBean, BaseViewHolder> brandAdapter;
    /**
     * volatile so a value written by the fetcher on another thread is seen when the done callback
     * reads it.
     */
    private volatile BrandColumnBean.ListPage firstPage;

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        brandAdapter = new BaseQuickAdapter<SearchResultBrandBean, BaseViewHolder>(R.layout.item_brand_strip, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchResultBrandBean item) {
                helper.setText(R.id.tv_brand_name, item.getBrand_name());
                PicLoader.loadUrl(mContext, item.getBrand_logo(), helper.getView(R.id.img_brand_logo));
            }
        };
        view.getRecyclerBrandBac().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerBrandBac().setAdapter(brandAdapter);
        // The loader supplies page and pageSize for each call, and the tab id is read again each
        // time, so every page asks for the same cid.
        loader = new NineGoodsListLoader(view.getHostActivity(), view.getRecyclerList(), disposables, (page, pageSize) -> {
            Map<String, String> params = new HashMap<>();
            params.put("cid", String.valueOf(view.getPageId()));
            params.put("page", String.valueOf(page));
            params.put("page_size", String.valueOf(pageSize));
            return ApiManager.INSTANCE.getBrandCategoryList(RequestParams.build(params, view.getHostActivity()))
                    .map(result -> {
                        // Only page 1 is kept, because the brand strip and the empty check come
                        // from that response.
                        if (page == 1) {
                            firstPage = result.getData();
                        }
                        // The cast through BaseResult<?> changes only the static generic type. The
                        // same object is returned, since generics are erased at run time.
                        return (BaseResult<NineGoodsBean.Page>) (BaseResult<?>) result;
                    });
        }, (success, error) -> {
            if (view.getSwipeToLoadLayout() == null) {
                return; // the answer came after the page's view was destroyed
            }
            view.getSwipeToLoadLayout().setRefreshing(false);
            if (!success) {
                view.showError(error);
                return;
            }
            // Brands come from page 1's data, which the fetcher stored above.
            brandAdapter.setNewData(firstPage.getBrands());
            view.hideLoading();
            // The empty state follows hideLoading, so an empty first page ends on the empty view
            // rather than the skeleton.
            if (firstPage.getList() == null || firstPage.getList().isEmpty()) {
                view.showEmpty();
            }
        });
        loader.setFloatButtons(BrandActivity.getRelativeFloatBtn(), BrandActivity.getLinearFloatBtnNum(),
                BrandActivity.getTextFloatBtnNumCurrent(), BrandActivity.getTextFloatBtnNumTotal(),
                BrandActivity.getLinearFloatBtnToTop());
    }

    /** 70004 first load and 70002 retry show the skeleton; 70001 (pull refresh) keeps the list. */
    @Override
    public void loadData(int loadType) {
        if (loadType != 70001) {
            view.showLoading("");
        }
        loader.refresh();
    }
}
