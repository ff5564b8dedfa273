/*
 * Robolectric checks of the launcher's nine tab against the local test server. Each test starts
 * from an IndexActivity whose nine tab has been clicked and whose first pager page already holds
 * goods. Page goods are read through the child fragments that the pager adapter registers under
 * "android:switcher:<pager id>:<position>" tags. Every asynchronous load is awaited with
 * TestServer.waitFor conditions that return false while views are still missing, rather than
 * throwing. Navigation entries are followed by popping the next started intent from the shadow
 * activity and, where needed, building the target activity from it.
 */
package com.dallebex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dallebex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.dallebex.shoppingguide.page.rank.SnapUpActivity;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.NineGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {

    private ActivityController<IndexActivity> controller;
    private IndexNineNewFragment nine;

    /**
     * Runs before each test and needs both an adapter and at least one goods row on page 0, so
     * tests begin with loaded data rather than an empty pager.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // setup() takes the activity through create, start and resume, so the tab bar exists for
        // the click that follows.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.index_tab_nine).performClick();
        nine = (IndexNineNewFragment) controller.get().getCurrentTab();
        TestServer.waitFor(() -> nine.getViewPager().getAdapter() != null && goods(nine.getViewPager(), 0).size() > 0);
    }

    /**
     * Reads the rows straight from the adapter's data list; the cast assumes a BaseQuickAdapter of
     * NineGoodsBean and fails with ClassCastException otherwise.
     */
    private static List<NineGoodsBean> goods(RecyclerView list) {
        return ((BaseQuickAdapter<NineGoodsBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Pager pages are created lazily, so the fragment or its view can be absent; returning an
     * empty list then keeps polling conditions such as size() > 0 false instead of failing. The
     * fragment's root view is itself the RecyclerView.
     */
    private List<NineGoodsBean> goods(ViewPager pager, int page) {
        NineGoodsListFragment f = (NineGoodsListFragment) nine.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        return f == null || f.getView() == null ? java.util.Collections.emptyList() : goods((RecyclerView) f.getView());
    }

    /**
     * Prices arrive as strings; a value that isn't numeric throws NumberFormatException and fails
     * the test.
     */
    private static double price(NineGoodsBean g) {
        return Double.parseDouble(g.getActualPrice());
    }

    @Test
    public void nineTabShowsNavigationTabsGoodsAndOpensGatherList() throws Exception {
        ViewPager pager = nine.getViewPager();
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        List<NineGoodsBean> first = goods(pager, 0);
        assertEquals(10, first.size());
        assertTrue(first.get(0).getMainPic().startsWith(TestServer.start() + "/img/"));
        // Starting at 1 compares each neighbouring pair once, and equal sales pass, so the first
        // page must be in non-increasing monthly sales.
        for (int i = 1; i < first.size(); i++) {
            assertTrue(first.get(i - 1).getMonthSales() >= first.get(i).getMonthSales());
        }

        // Marking the layout as refreshing before onRefresh makes the wait meaningful: otherwise
        // isRefreshing would already be false and the wait would pass before the reload ends.
        nine.getSwipeToLoadLayout().setRefreshing(true);
        nine.onRefresh();
        TestServer.waitFor(() -> !nine.getSwipeToLoadLayout().isRefreshing());
        assertEquals(10, goods(pager, 0).size());

        RecyclerView navigation = nine.getNavigationRecyclerView();
        assertEquals(5, navigation.getAdapter().getItemCount());
        View item = navigation.getChildAt(0);
        assertEquals("39.9封顶", ((TextView) item.findViewById(R.id.tv_nine_navigation_name)).getText().toString());
        // The click only queues an intent; getNextStartedActivity removes and returns it, so each
        // later call sees the next started screen.
        item.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());

        // The gather screen is built from the very intent the entry produced, so its title and tag
        // come from that entry.
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView list = gather.getGoodsRecyclerView();
        TestServer.waitFor(() -> list.getAdapter() != null && goods(list).size() > 0);
        assertEquals("39.9封顶", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        List<NineGoodsBean> cheap = goods(list);
        // Each price must be at most 39.9 and no lower than the one before; i == 0 short-circuits,
        // so the first row skips the predecessor check.
        for (int i = 0; i < cheap.size(); i++) {
            assertTrue(price(cheap.get(i)) <= 39.9);
            assertTrue(i == 0 || price(cheap.get(i - 1)) <= price(cheap.get(i)));
        }
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());

        // the ranking and half price entries open their screens under their names
        navigation.getChildAt(3).performClick();
        Intent rank = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SnapUpActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("疯抢榜", rank.getStringExtra("intent_title"));
        navigation.getChildAt(4).performClick();
        Intent half = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), half.getComponent().getClassName());
        assertEquals("每日半价", half.getStringExtra("intent_title"));

        // leaving the launcher lets go of the tabs' views
        controller.pause().stop().destroy();
        // After destroy, the fragments' static view references must be cleared, the home tab's
        // float button included.
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexHomeNewFragment.getFloatBtnLayout());
    }

    @Test
    public void gatherListPagesToTheEnd() throws Exception {
        // Opens the gather screen directly with the hot tag, with no launcher involved.
        Intent intent = new Intent().putExtra("intent_title", "爆款热销").putExtra("intent_tag", "hot");
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView list = gather.getGoodsRecyclerView();
        // The expected total is counted from ApiServer's goods.json data.
        int all = ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods").size();
        // Pages of 10 are expected until the total is reached: with 25 goods the waits expect 10,
        // 20, then 25, and the loop breaks once size equals the total. The first wait expects a
        // full page, so the data needs at least 10 goods.
        for (int size = 10; ; size = Math.min(size + 10, all)) {
            int expected = size;
            TestServer.waitFor(() -> list.getAdapter() != null && goods(list).size() == expected);
            // Scrolling to the last row and then advancing the main looper by a second is what
            // asks for the next page in this test.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (size == all) {
                break;
            }
        }
        TestServer.waitFor(() -> true);
        assertEquals(all, goods(list).size());
        // Once everything is loaded, the list must show the end-of-list text somewhere among its
        // views.
        assertTrue(TestServer.findText(list, "没有更多了") != null);
    }

    @Test
    public void unknownGatherListShowsTheError() throws Exception {
        // An unknown tag must end in the error state: refreshing over, the status view visible and
        // its retry text present.
        Intent intent = new Intent().putExtra("intent_title", "?").putExtra("intent_tag", "nope");
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        View status = gather.findViewById(R.id.load_status_view);
        TestServer.waitFor(() -> gather.getSwipeToLoadLayout() != null && !gather.getSwipeToLoadLayout().isRefreshing()
                && status.getVisibility() == View.VISIBLE && TestServer.findText(status, "重试") != null);
        // No goods may have reached the adapter.
        assertFalse(goods(gather.getGoodsRecyclerView()).size() > 0);
    }

    @Test
    public void pushSelectsTheNamedTab() throws Exception {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("4");
        // newIntent delivers the intent to the running launcher instead of building a new one, as
        // when a push arrives while the app is open.
        controller.newIntent(new Intent(controller.get(), IndexActivity.class)
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        // The push payload's url "4" must select pager index 3, and that page must then load its
        // own goods.
        assertEquals(3, nine.getViewPager().getCurrentItem());
        TestServer.waitFor(() -> goods(nine.getViewPager(), 3).size() > 0);
    }
}
