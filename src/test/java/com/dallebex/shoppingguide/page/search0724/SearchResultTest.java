/*
 * Runs keyword searches in SearchActivity against the test server and checks the result pages.
 * type enters a keyword and fires the IME search action. page finds a result fragment inside
 * SearchResultFragment by class and, for SearchResultGoodsFragment, by its tab's type number.
 * titles lists the goods titles from an adapter. The tests cover sorting, coupon filtering,
 * paging, the grid toggle, the detail intent and the other tabs; then a rank-word theme card and a
 * retry after ApiServer is stopped and restarted; then an empty result and a short list that ends.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.search0724.adapter.SearchResultListAdapterTb;
import com.dallebex.shoppingguide.page.search0724.searchtb.SearchResultTbFragment;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Test
    public void keywordShowsTbResultsSortedFilteredPagedAndOtherTabs() throws Exception {
        TestServer.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "好物");
        View tb = page(search, SearchResultTbFragment.class).getView();
        RecyclerView list = tb.findViewById(R.id.swipe_target);
        SearchResultListAdapterTb adapter = (SearchResultListAdapterTb) list.getAdapter();
        // The first page holds 10 goods in the default order.
        TestServer.waitFor(() -> titles(adapter).size() == 10);
        assertEquals("夏季新款雪纺连衣裙女中长款", titles(adapter).get(0));

        // sort by sales, then by price (lowest first), then only goods with a coupon
        ViewGroup bar = tb.findViewById(R.id.search_order_by);
        // Each tap reloads the list, and each wait keys on the title that order puts on top.
        bar.getChildAt(1).performClick();
        TestServer.waitFor(() -> titles(adapter).size() == 10 && titles(adapter).get(0).startsWith("手撕面包"));
        bar.getChildAt(2).performClick();
        TestServer.waitFor(() -> titles(adapter).get(0).startsWith("每日坚果"));
        assertTrue(titles(adapter).contains("玻尿酸补水面膜10片"));
        bar.getChildAt(3).performClick();
        // With the coupon filter on, the mask leaves the list while the page still has 10 goods.
        TestServer.waitFor(() -> titles(adapter).size() == 10 && !titles(adapter).contains("玻尿酸补水面膜10片"));

        // the end of the list loads the 2 goods left (12 with a coupon), then the end
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        // This is 10 + 2 = 12, all the goods that have a coupon.
        TestServer.waitFor(() -> titles(adapter).size() == 12);
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        TestServer.waitFor(() -> adapter.getLoadState() == 17);
        assertTrue(titles(adapter).indexOf("碎花连衣裙女夏长裙") < 0);

        // grid: goods take one of two spans (view type 1004)
        search.getFilterToggle().performClick();
        shadowOf(getMainLooper()).idle();
        // Position itemCount - 2 is the last goods row, because titles treats the final position
        // as a non-goods entry and skips it.
        assertEquals(1004, adapter.getItemViewType(adapter.getItemCount() - 2));

        // a goods opens its detail
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        int first = 0;
        // Leading positions may hold items without a goods bean, so the first goods row is
        // searched for.
        while (adapter.getItem(first).getGoodsBean() == null) {
            first++;
        }
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The opened detail carries the id of the first goods under the current order and filter.
        assertEquals("1005", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN)).getId());

        // PDD (tab 1) and JD (tab 2) list their own goods
        ViewPager pager = search.findViewById(R.id.search_result_view_pager);
        pager.setCurrentItem(1);
        // page with tab 1 matches the SearchResultGoodsFragment whose getType() is 1.
        RecyclerView pdd = (RecyclerView) page(search, SearchResultGoodsFragment.class, 1).getView().findViewById(R.id.search_goods_list);
        TestServer.waitFor(() -> titles((SearchResultListAdapterTb) pdd.getAdapter()).size() == 6);
        pager.setCurrentItem(2);
        RecyclerView jd = (RecyclerView) page(search, SearchResultGoodsFragment.class, 2).getView().findViewById(R.id.search_goods_list);
        TestServer.waitFor(() -> titles((SearchResultListAdapterTb) jd.getAdapter()).contains("20000毫安充电宝"));
    }

    @Test
    public void rankWordShowsThemeCardAndFailedSearchOffersRetry() throws Exception {
        TestServer.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "连衣裙");
        View tb = page(search, SearchResultTbFragment.class).getView();
        // For a rank word the page shows a theme card, and its rank-number view exists only once
        // the reply has arrived.
        TestServer.waitFor(() -> tb.findViewById(R.id.tv_search_card_rank_num) != null);
        assertEquals("01", ((TextView) tb.findViewById(R.id.tv_search_card_rank_num)).getText().toString());

        // Stopping the server makes the next search fail, so the retry offer appears.
        ApiServer.stop();
        type(search, "牛仔裤");
        View again = page(search, SearchResultTbFragment.class).getView();
        TestServer.waitFor(() -> TestServer.findText(again, "重试") != null);
        // Restarting the server before the tap lets the retry succeed and load the jeans.
        TestServer.start();
        TestServer.findText(again, "重试").performClick();
        RecyclerView list = again.findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> titles((SearchResultListAdapterTb) list.getAdapter()).contains("高腰阔腿牛仔裤女宽松"));
    }

    @Test
    public void noMatchShowsTheEmptyStateAndAShortResultEndsTheList() throws Exception {
        TestServer.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "火星车");
        RecyclerView list = (RecyclerView) page(search, SearchResultTbFragment.class).getView().findViewById(R.id.swipe_target);
        // 火星车 has no match on the server, so the empty-state text appears inside the list.
        TestServer.waitFor(() -> TestServer.findText(list, "没有找到相关商品") != null);

        type(search, "面膜");
        RecyclerView found = (RecyclerView) page(search, SearchResultTbFragment.class).getView().findViewById(R.id.swipe_target);
        // Only 2 goods match, so reaching the end of the list shows the 没有更多了 footer.
        TestServer.waitFor(() -> titles((SearchResultListAdapterTb) found.getAdapter()).size() == 2);
        found.scrollToPosition(found.getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> TestServer.findText(found, "没有更多了") != null);
    }

    private static void type(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(keyword);
        // This fires the IME search action directly, the same path as the keyboard's search key,
        // and then idles the looper so the result pages are set up.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment page(SearchActivity search, Class<?> type) {
        return page(search, type, 0);
    }

    private static Fragment page(SearchActivity search, Class<?> type, int tab) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // Tab 0 skips the type check; any other tab casts the child to
                    // SearchResultGoodsFragment, so a non-zero tab must be used with that class.
                    if (type.isInstance(child) && (tab == 0 || ((SearchResultGoodsFragment) child).getType() == tab)) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> titles(SearchResultListAdapterTb adapter) {
        List<String> out = new ArrayList<>();
        // The loop stops before the last position, which it treats as a footer, and skips any item
        // without a goods bean.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            if (adapter.getItem(i).getGoodsBean() != null) {
                out.add(adapter.getItem(i).getGoodsBean().getTitle());
            }
        }
        return out;
    }
}
