/*
 * Robolectric tests of the goods detail screen. open builds a bare host activity, routes an
 * IntentGoodsDetailBean through GoodsDetailRouter, builds GoodsDetailActivity from the recorded
 * intent, and stores it and its RecyclerView in the fields every other helper reads. rows lays the
 * list out very tall, then walks each row's view tree, joining TextView texts with '|'. waitRows
 * polls that string until all the given parts appear. The tests cover which page fragment each
 * goods gets, the rows and comments overlay, title-bar fading and tabs, the more popup, the
 * privilege link, and the error-and-retry status.
 */
package com.dallebex.shoppingguide.page.detail0715;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail0715.detailjd.GoodsDetailsJdFragment;
import com.dallebex.shoppingguide.page.detail0715.detailpdd.GoodsDetailsPddFragment;
import com.dallebex.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.web.WebPageActivity;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Replaced by each call to open, so one test can open several goods in turn.
     */
    private GoodsDetailActivity activity;
    /**
     * The current activity's detail list; null until open has waited for it.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Opens a goods the way the lists do (the router from the launcher) and waits for its page. */
    private void open(String id) throws Exception {
        // A bare Activity is enough as the router's context; the started intent is read from its
        // shadow rather than launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setGoodsName("goods " + id);
        GoodsDetailRouter.openGoodsDetail(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The detail list may not exist until loading ends, so open blocks until it does.
        TestServer.waitFor(() -> activity.findViewById(R.id.recycler_goods_detail) != null);
        list = activity.findViewById(R.id.recycler_goods_detail);
    }

    private Fragment page() {
        // The fragment in goods_detail_container; its class depends on the goods, and it is null
        // while nothing has loaded, as the retry test checks.
        return activity.getSupportFragmentManager().findFragmentById(R.id.goods_detail_container);
    }

    /** The text of every row (the list laid out tall enough to hold them all), joined. */
    private String rows() {
        // A height of 20000 pixels lets the RecyclerView attach child views for all rows of these
        // goods, not just a screen's worth.
        layoutList(20000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), s);
        }
        return s.toString();
    }

    /** Waits until the laid-out rows show every text (the rows in the message when they don't). */
    private void waitRows(String... parts) throws Exception {
        try {
            // Each poll calls rows() again, which lays the list out anew, so rows that arrive
            // later are picked up.
            TestServer.waitFor(() -> {
                String rows = rows();
                for (String part : parts) {
                    if (!rows.contains(part)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // A failed wait is rethrown with the adapter's row count and the current row texts, to
            // show which part never arrived.
            throw new AssertionError(list.getAdapter().getItemCount() + " rows: " + rows());
        }
    }

    /** Waits for every answer of goods 1001: comments, shop, buyers, recommendations and its 4 pictures. */
    private void waitAllRows() throws Exception {
        // Text alone cannot show the picture rows, so after these four texts the adapter's full
        // count of 11 is waited for too.
        waitRows("评价(25)", "花间旗舰店", "购买了该商品", "热销推荐");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    private void layoutList(int height) {
        // Width stays at the list's current width and both specs are EXACTLY, so only the height
        // changes between calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), height);
    }

    private static void texts(View v, StringBuilder s) {
        // Depth-first over the view tree, keeping only TextView content; the '|' after each text
        // keeps adjacent texts from running together into false matches.
        if (v instanceof TextView) {
            s.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }

    private LinearLayoutManager layoutManager() {
        return (LinearLayoutManager) list.getLayoutManager();
    }

    @Test
    public void tbGoodsShowsItsRowsAndTheCommentsOverlay() throws Exception {
        open("1001");
        // Goods 1001 is routed to GoodsDetailsTbFragment.
        assertTrue(page() instanceof GoodsDetailsTbFragment);
        // rows: header, label, price, shop, comments, detail title, 4 pictures, recommendations
        waitAllRows();
        String rows = rows();
        assertTrue(rows, rows.contains("夏季新款雪纺连衣裙女中长款"));
        assertTrue(rows, rows.contains("券后价 ¥69"));
        assertTrue(rows, rows.contains("返 ¥3.5"));
        // A third tab indicator is visible for this goods, while goods 1003 below hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_detail_indicator3).getVisibility());
        assertTrue(rows, rows.contains("10元券  使用期限"));

        // the comment row opens the overlay with the goods' comments, a page at a time
        View commentsRow = layoutManager().findViewByPosition(4);
        commentsRow.performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.detail_comments_list) != null);
        RecyclerView comments = activity.findViewById(R.id.detail_comments_list);
        // Comments fill in asynchronously, so their count is polled; the title reports the total
        // of 25.
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() >= 11);
        assertEquals("评价(25)", ((TextView) activity.findViewById(R.id.detail_comments_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_fg_content).getVisibility());

        // back closes the overlay first, then leaves the detail
        activity.onBackPressed();
        // The first back press only sets detail_fg_content to GONE and leaves the activity
        // running.
        assertEquals(View.GONE, activity.findViewById(R.id.detail_fg_content).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a goods without a coupon (price 0) shows no coupon line
        open("1025");
        waitRows("碎花连衣裙女夏长裙");
        // open replaced both activity and list, so rows() now reads goods 1025's page.
        assertFalse(rows(), rows().contains("元券"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void scrollFadesTheTitleBarTabsJumpAndBackToTopReturns() throws Exception {
        open("1001");
        waitAllRows();
        // The list is laid out at the window's height, so only about a screen of rows is attached,
        // unlike in rows().
        int screen = activity.getWindow().getDecorView().getHeight();
        layoutList(screen);
        View titleBar = activity.findViewById(R.id.linear_title_bac);
        // At the top of the list the title bar is fully transparent.
        assertEquals(0f, titleBar.getAlpha(), 0.001f);

        // After 900 pixels of scrolling, the alpha has reached 1, the cut line shows and the tabs
        // become clickable.
        list.scrollBy(0, 300 * 3);
        // Idling the main looper runs pending callbacks before the alpha is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1f, titleBar.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_title_cut_line).getVisibility());
        assertTrue(activity.findViewById(R.id.linear_detail_indicator2).isClickable());

        // the comments tab jumps to the comment row, below the title bar
        activity.findViewById(R.id.linear_detail_indicator2).performClick();
        // The jump is given 300 ms of looper time, and then the list is laid out again so that
        // positions reflect the new offset.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        layoutList(screen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_detail_indicator2).getVisibility());
        // Position 4 must not be scrolled past (first visible at most 4), and its top must be
        // positive, so it is not cut off at the list's top edge.
        assertTrue(layoutManager().findFirstVisibleItemPosition() <= 4 && layoutManager().findViewByPosition(4).getTop() > 0);

        // far down the back-to-top button shows, and takes the list back to its first row
        View toTop = activity.findViewById(R.id.linear_float_to_top);
        assertEquals(View.GONE, toTop.getVisibility());
        // Ten scrolls of 1500 pixels, 15000 in all, go far enough down for the button to show.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 1500);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        shadowOf(getMainLooper()).idle();
        layoutList(screen);
        // Position 0 being the first visible row means the click returned to the top.
        assertEquals(0, layoutManager().findFirstVisibleItemPosition());
    }

    @Test
    public void morePopupAndPrivilegeRowOpenTheirScreens() throws Exception {
        // the privilege page's address comes with the home config, which the launcher loads
        Robolectric.buildActivity(IndexActivity.class).setup();
        // The privilege address is polled until non-empty, since the launcher fills it in
        // asynchronously.
        TestServer.waitFor(() -> !AppConfig.getInstance().getPrivilegeUrl().isEmpty());
        open("1001");
        waitRows("权益特权 >");
        TextView privilege = activity.findViewById(R.id.detail_info_privilege);
        privilege.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        IntentDataBean bean = (IntentDataBean) web.getSerializableExtra(WebPageActivity.KEY_BEAN);
        // TestServer.start() returns the server's base address, which is what the privilege URL
        // must be built on.
        assertEquals(TestServer.start() + "/page/privilege.html", bean.getUrl());
        assertEquals("权益特权", bean.getTitle());

        activity.findViewById(R.id.relative_title_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView items = popup.getContentView().findViewById(R.id.pop_more_list);
        items.measure(0, 0);
        items.layout(0, 0, 400, 400);
        // The more popup has three entries; in the share test the third one opens the poster
        // screen.
        assertEquals(3, items.getAdapter().getItemCount());
        items.getChildAt(0).performClick();
        // Choosing an entry also dismisses the popup.
        assertFalse(popup.isShowing());
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jdAndPddGoodsShowTheirPagesWithTwoTabs() throws Exception {
        open("1003");
        // Goods 1003 gets GoodsDetailsJdFragment, with its second tab labelled 详情 and its third
        // hidden.
        assertTrue(page() instanceof GoodsDetailsJdFragment);
        waitRows("券后价 ¥");
        assertEquals("详情", ((TextView) activity.findViewById(R.id.tv_detail_indicator2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_detail_indicator3).getVisibility());
        assertTrue(rows().contains("▶ 视频"));

        open("1004");
        // Goods 1004 gets GoodsDetailsPddFragment, with its fourth tab indicator hidden.
        assertTrue(page() instanceof GoodsDetailsPddFragment);
        waitRows("针织开衫外套女薄款", "券后价 ¥");
        assertEquals(View.GONE, activity.findViewById(R.id.linear_detail_indicator4).getVisibility());
        // With no overlay open, a single back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGoodsShowsTheServersMessageAndRetries() throws Exception {
        // Built by hand rather than with open, because open waits for a detail list that an
        // unknown goods never shows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId("9999");
        GoodsDetailRouter.openGoodsDetail(host, bean);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView status = activity.findViewById(R.id.goods_detail_status);
        // Once the failure arrives, the status ends with 点击重试 and also carries the server's 商品不存在
        // message.
        TestServer.waitFor(() -> status.getText().toString().endsWith("点击重试"));
        assertTrue(status.getText().toString().contains("商品不存在"));
        // Clicking the status retries: it resets to 加载中... at once, and no page fragment is added.
        status.performClick();
        assertEquals("加载中...", status.getText().toString());
        assertEquals(null, page());
    }
}
