/*
 * Robolectric checks of the daily half-price page, opened as the app does it. A TYPE_HALF_FARE
 * jump is routed through BrandRouter from a launcher, and the intent it starts then builds
 * HalfFareNewActivity. The page holds four round tabs in a view pager, and each tab's goods are
 * read from its fragment's RecyclerView adapter and awaited with TestServer.waitFor. Share calls
 * are recorded in ShareAction.SHARES, which setUp empties before every test so counts start from
 * zero.
 */
package com.dallebex.shoppingguide.page.mrbj;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HalfFarePageTest {

    @Before
    public void setUp() {
        TestServer.start();
        ShareAction.SHARES.clear();
    }

    /** Opens the page as the app does: a jump of type 4 through BrandRouter, with the entry's name as title. */
    private ActivityController<HalfFareNewActivity> controller;

    /**
     * The launcher only supplies the context for the jump; the page is built from whatever intent
     * BrandRouter started, and its controller is kept for a later pause, stop and destroy.
     */
    private HalfFareNewActivity open() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        JumpBean jump = new JumpBean();
        jump.setJump_type(BrandRouter.TYPE_HALF_FARE);
        BrandRouter.jump(index, jump, "每日半价", "每日半价");
        Intent intent = shadowOf(index).getNextStartedActivity();
        controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Looks up the tab fragment that the pager adapter registered under its switcher tag in the
     * activity's fragment manager; the result is null until that page exists.
     */
    private static HalfFareNewGoodsListFragment tab(HalfFareNewActivity page, int index) {
        return (HalfFareNewGoodsListFragment) page.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    /**
     * Returns an empty list while the fragment, its list or its adapter is missing, so size checks
     * inside waits stay false instead of throwing.
     */
    @SuppressWarnings("unchecked")
    private static List<NineGoodsBean> goods(HalfFareNewActivity page, int index) {
        HalfFareNewGoodsListFragment f = tab(page, index);
        return f == null || f.getRecyclerView() == null || f.getRecyclerView().getAdapter() == null ? new ArrayList<>()
                : ((BaseQuickAdapter<NineGoodsBean, ?>) f.getRecyclerView().getAdapter()).getData();
    }

    @Test
    public void showsRoundsOpensOnCurrentRoundSwitchesRefreshesAndOpensGoods() throws Exception {
        HalfFareNewActivity page = open();
        int hour = LocalTime.now().getHour();
        // Picks the round that should be open now: 20:00 and later gives 3, 15 to 19 gives 2, 10
        // to 14 gives 1, and earlier hours give 0. At 16:30, for example, the page must open on
        // index 2.
        int current = hour >= 20 ? 3 : hour >= 15 ? 2 : hour >= 10 ? 1 : 0;
        // Per round: goods on page 1, best seller, its half price.
        int[] counts = {9, 5, 4, 10};
        String[] firstIds = {"1006", "1009", "1013", "1019"};
        String[] halfPrices = {"27.00", "54.50", "89.50", "47.00"};
        TestServer.waitFor(() -> goods(page, current).size() == counts[current]);
        assertEquals("每日半价", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, page.getViewPager().getAdapter().getCount());
        assertEquals("15:00", page.getViewPager().getAdapter().getPageTitle(2));
        assertEquals(current, page.getViewPager().getCurrentItem());
        assertEquals(firstIds[current], goods(page, current).get(0).getId());
        assertEquals(halfPrices[current], goods(page, current).get(0).getActualPrice());

        // The next round wraps around, so from round 3 the test switches to round 0.
        int other = (current + 1) % 4;
        page.getViewPager().setCurrentItem(other);
        TestServer.waitFor(() -> goods(page, other).size() == counts[other]);
        assertEquals(firstIds[other], goods(page, other).get(0).getId());

        HalfFareNewGoodsListFragment tab = tab(page, other);
        // Refreshing is set first so that the wait below observes the reload ending rather than
        // passing at once.
        tab.getSwipeLayout().setRefreshing(true);
        tab.onRefresh();
        TestServer.waitFor(() -> !tab.getSwipeLayout().isRefreshing());
        assertEquals(counts[other], goods(page, other).size());

        tab.getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the page must clear its static float button layout.
        assertNull(HalfFareNewActivity.getFloatBtnLayout());
    }

    @Test
    public void failedRoundsRetryThenShareAndCopyReachTheSdk() throws Exception {
        // With the API stopped before opening, the first load must fail and show the retry text.
        // Restarting the server and tapping retry must then load the rounds into the pager.
        ApiServer.stop();
        HalfFareNewActivity page = open();
        View status = page.findViewById(R.id.load_status_view);
        TestServer.waitFor(() -> TestServer.findText(status, "重试") != null);
        TestServer.start();
        TestServer.findText(status, "重试").performClick();
        TestServer.waitFor(() -> page.getViewPager().getAdapter() != null);

        page.findViewById(R.id.image_share).performClick();
        TestServer.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        CommonShareDialogFragment sheet = (CommonShareDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("CommonShareDialogFragment");
        GridView grid = sheet.getView().findViewById(R.id.grid_pop_share);
        // The grid's listener is given a null view, so only the position matters. Position 0 must
        // share the page link to WEIXIN, and position 4 must copy the same link to the clipboard.
        grid.performItemClick(null, 0, 0);
        TestServer.waitFor(() -> ShareAction.SHARES.size() == 1);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARES.get(0).getPlatform());
        assertEquals("https://m.example.com/s/half", ShareAction.SHARES.get(0).getWeb().getUrl());
        grid.performItemClick(null, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example.com/s/half", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
