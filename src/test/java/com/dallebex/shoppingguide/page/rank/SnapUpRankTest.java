/*
 * Opens the snap-up ranking the way the app routes to it and checks its tabs against the test
 * server's goods. open builds the home screen, sends a jump through BrandRouter, and builds
 * SnapUpActivity from the intent Robolectric recorded. tab finds a page fragment by the pager's
 * tag, and items reads that page's adapter data, returning an empty list until both exist. The
 * first test checks ordering, the scroll to a highlighted goods and the detail intent; the second
 * checks a top-three cell and an empty category.
 */
package com.dallebex.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapUpRankTest {

    @Before
    public void setUp() {
        // Each test needs the server running before the ranking screen starts loading.
        TestServer.start();
    }

    /** Opens the ranking as the app does: a jump of type 5 (value: the goods to highlight) through BrandRouter. */
    private SnapUpActivity open(String goodsId) {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        JumpBean jump = new JumpBean();
        jump.setJump_type(BrandRouter.TYPE_SNAP_UP);
        jump.setJump_value(goodsId);
        BrandRouter.jump(index, jump, "榜单", "榜单");
        // Robolectric records the start instead of launching it, so the intent is read back and
        // the ranking screen is built from whatever BrandRouter put into it.
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(SnapUpActivity.class, intent).setup().get();
    }

    private static SnapUpListFragment tab(SnapUpActivity rank, int index) {
        // This is the tag format FragmentPagerAdapter gives its fragments, so a tab can be looked
        // up by position; the lookup returns null until the pager has created that tab.
        return (SnapUpListFragment) rank.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static List<SnapUpListMultiItemPhp> items(SnapUpListFragment tab) {
        // It returns an empty list while the fragment or its RecyclerView is not there yet, so
        // waits can poll it without null checks.
        return tab == null || tab.recyclerGoodsList == null ? new ArrayList<>()
                : ((SnapUpListMultiAdapter) tab.recyclerGoodsList.getAdapter()).getData();
    }

    @Test
    public void rankingShowsTopThreeAndRowsScrollsToHighlightAndOpensDetail() throws Exception {
        SnapUpActivity rank = open("1025");
        // A size above 1 means ranked rows have arrived after the header.
        TestServer.waitFor(() -> items(tab(rank, 0)).size() > 1);
        assertEquals("榜单", ((TextView) rank.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, ((ViewPager) rank.findViewById(R.id.viewpager)).getAdapter().getCount());
        List<SnapUpListMultiItemPhp> items = items(tab(rank, 0));
        // All 27 goods: a header with ranks 1-3, then 24 rows, best sellers first.
        assertEquals(25, items.size());
        // The top three are copied into a mutable list so the rows' goods can be appended, which
        // gives all 27 goods in display order for the sales check.
        List<NormGoodsBean> goods = new ArrayList<>(items.get(0).getRankTopSnap().getData());
        // Type 1 is the top-three header and type 2 is a single ranked row.
        assertEquals(1, items.get(0).getItemType());
        assertEquals("1019", goods.get(0).getId());
        for (int i = 1; i < items.size(); i++) {
            assertEquals(2, items.get(i).getItemType());
            goods.add(items.get(i).getRankListSnap());
        }
        for (int i = 1; i < goods.size(); i++) {
            // Monthly sales must be non-increasing across the header and the rows; equal
            // neighbours are allowed.
            assertTrue(goods.get(i - 1).getMonthSales() >= goods.get(i).getMonthSales());
        }
        // 1025 is rank 10, adapter position 7: the list scrolls to it.
        assertEquals("1025", items.get(7).getRankListSnap().getId());
        SnapUpListFragment tab = tab(rank, 0);
        LinearLayoutManager manager = (LinearLayoutManager) tab.recyclerGoodsList.getLayoutManager();
        // Waiting on the first visible position confirms that the screen scrolled the highlighted
        // goods to the top.
        TestServer.waitFor(() -> manager.findFirstVisibleItemPosition() == 7);

        View row = manager.findViewByPosition(7);
        // Row position 7 shows rank 10 because the header holds ranks 1 to 3: 7 + 3 = 10.
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_snap_rank)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN);
        assertEquals("1025", bean.getId());
        // The route begins with the from-page name passed to BrandRouter.jump in open, followed by
        // further segments joined with slashes.
        assertEquals("榜单/\u75af\u62a2\u699c\u680f\u76ee\u9875/\u75af\u62a2\u699c\u5206\u7c7b1", bean.getEventRoute());

        rank.findViewById(R.id.linear_left_back).performClick();
        // The back area finishes the activity.
        assertTrue(rank.isFinishing());
    }

    @Test
    public void topCellOpensItsGoodsAndEmptyCategoryShowsEmptyState() throws Exception {
        // An empty goods id gives the ranking nothing to highlight.
        SnapUpActivity rank = open("");
        TestServer.waitFor(() -> items(tab(rank, 0)).size() > 1);
        View header = ((LinearLayoutManager) tab(rank, 0).recyclerGoodsList.getLayoutManager()).findViewByPosition(0);
        // The second top-three cell maps to index 1 of the header's goods list, which the next
        // assert compares against.
        header.findViewById(R.id.relative_rank_2_base).performClick();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) shadowOf(rank).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN);
        assertEquals(items(tab(rank, 0)).get(0).getRankTopSnap().getData().get(1).getId(), bean.getId());

        ((ViewPager) rank.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The parts are checked in order because the fourth tab and its load-status view appear
        // only after the switch settles and the server returns an empty category.
        TestServer.waitFor(() -> tab(rank, 3) != null && tab(rank, 3).loadStatusView != null
                && hasVisibleText(tab(rank, 3).loadStatusView, "暂无数据"));
        assertEquals(0, items(tab(rank, 3)).size());
    }

    /**
     * Searches visible views depth-first for a TextView whose whole text equals the given string.
     * A hidden view hides its branch, and a null text never matches.
     */
    private static boolean hasVisibleText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasVisibleText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
