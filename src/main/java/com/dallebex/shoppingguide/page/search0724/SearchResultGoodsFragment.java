/*
 * Runs one platform's results tab inside the parent results fragment. The presenter is built for
 * the subclass's tab type and searches once the tab is both visible and laid out. Its answers fill
 * the list adapter, and scrolling to the footer asks for the next page. The state text serves as a
 * loading label, an empty notice and a retry button. The adapter's load state (0 loading, 3 more,
 * 4 failed, 17 end) decides whether another page may be requested.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.search0724.adapter.SearchResultListAdapterTb;
import com.dallebex.shoppingguide.page.search0724.bean.SearchResultItem;
import com.dallebex.shoppingguide.page.search0724.contract.SearchResultContract;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchResultPresenter2;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A JD or PDD results tab: the keyword's goods of that platform, a page more when the list is
 * scrolled to its end, a tap opens the goods detail; a failed first page offers a retry.
 */
public abstract class SearchResultGoodsFragment
        extends BaseMvpLazyFragment<SearchResultContract.SearchResultTbView, SearchResultPresenter2>
        implements SearchResultContract.SearchResultTbView {

    private SearchResultListAdapterTb adapter;
    private TextView state;
    /**
     * Set before the first search so that lazyLoad searches at most once per fragment instance; a
     * retry tap calls search() directly and skips this flag.
     */
    private boolean loaded;
    /**
     * Total goods count from the first page's answer; appendResults compares the shown row count
     * with it to tell when the last page is reached.
     */
    private int total;

    /** The tab type: 1 PDD, 2 JD. */
    protected abstract int getType();

    @Override
    protected SearchResultPresenter2 createPresenter() {
        // SearchResultPresenter2 picks its endpoint from this type: 1 searches PDD, 2 searches JD,
        // and 0 would search TB.
        return new SearchResultPresenter2(getType());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_search_result_goods;
    }

    @Override
    protected void initView(View rootView) {
        state = rootView.findViewById(R.id.search_goods_state);
        // Any tap on the state text reruns the first-page search, whether it currently shows
        // loading, the empty notice or the failure text.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        RecyclerView list = rootView.findViewById(R.id.search_goods_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        // Grid mode is off, so goods show as list rows; the empty start list is replaced by
        // setData when the first page arrives.
        adapter = new SearchResultListAdapterTb(getActivity(), new ArrayList<SearchResultItem>(), false);
        adapter.setOnItemClickListener(new SearchResultListAdapterTb.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter calls this listener only from goods rows, so the position always
                // indexes a goods item and never the footer.
                openGoodsDetail(adapter.getItem(position).getGoodsBean());
            }
        });
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests a page only when scrolling has stopped with the footer (position
                // items.size()) visible and no load is running (0) and the end has not been
                // reached (17). States 3 and 4 both pass, so scrolling onto a failed footer
                // retries.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && adapter.getLoadState() != 0 && adapter.getLoadState() != 17) {
                    // Setting 0 before the request keeps further idle events from starting a
                    // second request until the presenter answers through appendResults, showEmpty,
                    // showContent or showLoadFailed.
                    adapter.setLoadState(0);
                    getPresenter().loadMore(getActivity().getApplicationContext());
                }
            }
        });
        // Marks the views as ready and tries loading at once, in case the tab is already visible;
        // otherwise nothing loads until lazyLoad runs again with isFragmentVisible true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared && !loaded) {
            loaded = true;
            search();
        }
    }

    private void search() {
        // The parent must be a SearchResultFragment, which supplies the SearchBean, or the cast
        // fails. Page 0 makes the presenter ask for page 1, with empty filters and no order.
        SearchResultFragment parent = (SearchResultFragment) getParentFragment();
        getPresenter().search(getActivity().getApplicationContext(), 0, parent.getSearchBean(),
                new HashMap<String, String>(), null);
    }

    private void openGoodsDetail(SearchResultGoodsBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        bean.setOrigin(goods.getOrigin());
        // The host activity must be a SearchActivity; its event route travels to the detail screen
        // with the bean.
        bean.setEventRoute(((SearchActivity) getActivity()).getEventRoute());
        GoodsDetailRouter.openGoodsDetail(getActivity(), bean);
    }

    @Override
    public void showLoading(String msg) {
        state.setText("加载中...");
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(List<SearchResultItem> allItems, SearchResultCardBean cardBean, boolean showCard,
                                 boolean isFirstPage, int totalNum, int pageType) {
        total = totalNum;
        // The state text is shown only for an empty list. The empty text is set even when the view
        // is hidden, so it is ready if the list later shows empty.
        state.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);
        state.setText("没有找到相关商品");
        adapter.setData(allItems);
        // With total 25 and a first page of 10 rows, 10 < 25 gives 3 (more). With total 8, the
        // answer gives 17 (end). The presenter may then also call showEmpty, which sets 17 again.
        adapter.setLoadState(allItems.size() < total ? 3 : 17);
    }

    @Override
    public void appendResults(List<SearchResultItem> results) {
        adapter.addData(results);
        // getItemCount() - 1 leaves out the footer. With total 25, two pages give 20 rows and
        // state 3; a third page gives 30 ≥ 25 and state 17. An empty page also ends the list.
        adapter.setLoadState(results.isEmpty() || adapter.getItemCount() - 1 >= total ? 17 : 3);
    }

    @Override
    public void showError(Throwable e) {
        // After the base handling, the state text turns into a retry button that reruns the first
        // page through its click listener.
        super.showError(e);
        state.setText("加载失败，点击重试");
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * These three callbacks only change the footer: 17 end, 3 more, 4 failed; a 4 lets the scroll
     * listener try the same page again.
     */
    @Override
    public void showEmpty() {
        adapter.setLoadState(17);
    }

    @Override
    public void showContent() {
        adapter.setLoadState(3);
    }

    @Override
    public void showLoadFailed() {
        adapter.setLoadState(4);
    }
}
