/*
 * Drives the brand page in Robolectric against the in-process ApiServer. Tests open the page
 * through BrandRouter from an IndexActivity, find each tab's BrandCategoryListFragment by its
 * pager tag and read list contents from the quick adapters. They cover loading, refresh, item and
 * back clicks, static cleanup on destroy, recovery after failed loads and the share sheets. setUp
 * must run first: it starts the server and empties the recorded shares, and openByJump must run
 * before the controller field is used.
 */
package com.dallebex.shoppingguide.page.brand;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dallebex.shoppingguide.widget.dialog.CommonShareDialogFragment1;
import com.dallebex.shoppingguide.widget.popshare.PopShareAdapter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.dtk.lib_base.storage.ConfigStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPageTest {

    @Before
    public void setUp() {
        TestServer.start();
        // ShareAction.SHARES collects every share the app performs; clearing it keeps one test's
        // shares out of another's counts.
        ShareAction.SHARES.clear();
    }

    /**
     * Set by openByJump and kept so a test can take the activity through pause, stop and destroy.
     */
    private ActivityController<BrandActivity> controller;

    /** Opens the brand page the way the app does: a jump of type 17 through BrandRouter. */
    private BrandActivity openByJump(String brandId) {
        // The index activity only serves as the starting context for the router; the intent it
        // starts is captured by its shadow and not launched.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        JumpBean jump = new JumpBean();
        jump.setJump_type(BrandRouter.TYPE_BRAND);
        jump.setJump_value(brandId);
        BrandRouter.jump(index, jump, "home");
        // The shadow hands back the next intent that was started, and the test builds
        // BrandActivity from it.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(BrandActivity.class, intent).setup();
        return controller.get();
    }

    private static BrandCategoryListFragment tab(BrandActivity brand, int index) {
        // Looks up the tag the pager's fragment adapter gives page index; the result is null until
        // that page's fragment exists.
        return (BrandCategoryListFragment) brand.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(RecyclerView list) {
        // No adapter yet gives an empty list, so polls can call this before the tab has loaded.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    private static int goodsCount(BrandActivity brand, int index) {
        BrandCategoryListFragment f = tab(brand, index);
        // Returns 0 while the fragment or its view is missing, which keeps it usable as a wait
        // condition.
        return f == null || f.getView() == null ? 0 : items(f.getRecyclerList()).size();
    }

    @Test
    public void brandJumpOpensThePageWithItsTabsListsAndRefresh() throws Exception {
        BrandActivity brand = openByJump("5");
        // Waits on tab 2 because that tab is current for this brand; the other tabs may not have
        // loaded.
        TestServer.waitFor(() -> brand.getViewPager().getAdapter() != null && goodsCount(brand, 2) > 0);
        assertEquals("品牌特卖", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, brand.getViewPager().getAdapter().getCount());
        assertEquals("服饰美妆", brand.getViewPager().getAdapter().getPageTitle(0));
        // Brand 5 (优品) sells digital goods: its tab is the current one.
        assertEquals(2, brand.getViewPager().getCurrentItem());

        BrandCategoryListFragment tab = tab(brand, 2);
        List<Object> goods = items(tab.getRecyclerList());
        assertEquals(9, goods.size());
        // Neighbouring pairs must not increase in month sales, so the list is checked as sorted
        // from the highest sales down.
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(((NineGoodsBean) goods.get(i - 1)).getMonthSales() >= ((NineGoodsBean) goods.get(i)).getMonthSales());
        }
        List<Object> brands = items(tab.getRecyclerBrandBac());
        assertEquals(2, brands.size());

        // Sets refreshing by hand and then calls onRefresh, as a swipe would; the wait below ends
        // when the fragment clears the flag.
        tab.getSwipeToLoadLayout().setRefreshing(true);
        tab.onRefresh();
        TestServer.waitFor(() -> !tab.getSwipeToLoadLayout().isRefreshing());
        // Still 9 after the refresh, so the refreshed page replaces the list instead of being
        // appended to it.
        assertEquals(9, goodsCount(brand, 2));

        tab.getRecyclerList().getChildAt(0).performClick();
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        brand.findViewById(R.id.linear_left_back).performClick();
        assertTrue(brand.isFinishing());
        // After destroy, the activity's static pager and floating button must be null.
        controller.pause().stop().destroy();
        assertNull(BrandActivity.viewPager);
        assertNull(BrandActivity.getRelativeFloatBtn());
    }

    @Test
    public void failedColumnAndTabLoadsRetry() throws Exception {
        // With the server down, the first load fails and the page's status view offers retry.
        ApiServer.stop();
        BrandActivity brand = openByJump("");
        View status = brand.findViewById(R.id.load_status_view);
        TestServer.waitFor(() -> TestServer.findText(status, "重试") != null);
        // The server is back before retry is clicked, so the retried load succeeds.
        TestServer.start();
        TestServer.findText(status, "重试").performClick();
        TestServer.waitFor(() -> goodsCount(brand, 0) == 10);
        assertEquals(0, brand.getViewPager().getCurrentItem());

        // an answer that comes after its tab's view is gone (refresh, then a far tab) is dropped
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava could not deliver, so a late answer that hits a destroyed
        // view shows up as an entry here.
        RxJavaPlugins.setErrorHandler(errors::add);
        tab(brand, 0).onRefresh();
        // Jumps without animation, so tab 0 is immediately far from the current page.
        brand.getViewPager().setCurrentItem(2, false);
        TestServer.waitFor(() -> goodsCount(brand, 2) > 0);
        // Reset before asserting so later code gets RxJava's default handler again.
        RxJavaPlugins.reset();
        assertTrue(errors.toString(), errors.isEmpty());

        ApiServer.stop();
        brand.getViewPager().setCurrentItem(1);
        // Each tab has its own status view, so this failure does not use the page-level one above.
        View tabStatus = tab(brand, 1).loadStatusView;
        TestServer.waitFor(() -> TestServer.findText(tabStatus, "重试") != null);
        // A failed tab load leaves the list empty.
        assertEquals(0, goodsCount(brand, 1));
        TestServer.start();
        TestServer.findText(tabStatus, "重试").performClick();
        TestServer.waitFor(() -> goodsCount(brand, 1) == 8);
    }

    @Test
    public void eachShareChannelReachesTheShareSdkAndCopyFillsTheClipboard() throws Exception {
        BrandActivity brand = openByJump("1");
        TestServer.waitFor(() -> brand.getViewPager().getAdapter() != null);
        // The share icon shows the sheet by the tag looked up below; the wait covers the fragment
        // transaction.
        brand.findViewById(R.id.image_share).performClick();
        TestServer.waitFor(() -> brand.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        CommonShareDialogFragment sheet = (CommonShareDialogFragment) brand.getSupportFragmentManager()
                .findFragmentByTag("CommonShareDialogFragment");
        GridView grid = sheet.getView().findViewById(R.id.grid_pop_share);
        PopShareAdapter channels = (PopShareAdapter) grid.getAdapter();
        // Four platform channels plus the copy entry at index 4.
        assertEquals(5, channels.getCount());
        String title = "品牌特卖，大牌好货天天低价";
        String link = "https://m.example.com/s/brand";
        SHARE_MEDIA[] expected = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (int i = 0; i < expected.length; i++) {
            // The click listener gets a null view, so the channel is chosen by position alone.
            grid.performItemClick(null, i, i);
            final int shares = i + 1;
            // Each click must add exactly one share, so the count after click i is i+1.
            TestServer.waitFor(() -> ShareAction.SHARES.size() == shares);
            ShareAction share = ShareAction.SHARES.get(i);
            assertEquals(expected[i], share.getPlatform());
            // The SINA channel shares the title and link joined as text, with an image; every
            // other channel shares a web card with the link and title.
            if (expected[i] == SHARE_MEDIA.SINA) {
                assertEquals(title + link, share.getText());
                assertNotNull(share.getImage());
            } else {
                assertEquals(link, share.getWeb().getUrl());
                assertEquals(title, share.getWeb().getTitle());
            }
        }
        assertEquals("复制文案", channels.getShareBean(4).getItemName());
        // Copy fills the clipboard with the link only and performs no share, so the count stays at
        // 4.
        grid.performItemClick(null, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(4, ShareAction.SHARES.size());
    }

    @Test
    public void sheetVariantShowsConfiguredChannelsAndAlwaysCopy() {
        // Setting these two keys to "0" leaves only the QQ and copy-link entries, as the asserts
        // below show.
        ConfigStore config = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        config.putString("share_wechat", "0");
        config.putString("share_weibo", "0");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonShareDialogFragment1 sheet = CommonShareDialogFragment1.newInstance(false);
        List<Integer> chosen = new ArrayList<>();
        sheet.setShareListener(chosen::add);
        sheet.show(host.getSupportFragmentManager(), "share");
        // Runs the pending show transaction so the sheet's view exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = sheet.getView().findViewById(R.id.grid_pop_share);
        PopShareAdapter channels = (PopShareAdapter) grid.getAdapter();
        assertEquals(2, channels.getCount());
        assertEquals("QQ", channels.getShareBean(0).getItemName());
        assertEquals("复制链接", channels.getShareBean(1).getItemName());
        grid.performItemClick(null, 1, 1);
        // The listener receives a channel code, not a grid position: copy-link sits at position 1
        // but reports 4.
        assertEquals(4, (int) chosen.get(0));
    }
}
