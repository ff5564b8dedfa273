/*
 * Drives the fans screens in Robolectric against the test server that setUp starts before each
 * test. Views are checked only after TestServer.waitFor sees the loaded data arrive. The first
 * test walks the tabbed fans screen: per-tab totals, the help dialog, paging to the end footer,
 * and then a child screen opened from one fan's row. The other two tests open the child screen
 * directly, once with an agent id the server rejects and once with an empty one. The text and
 * hasText helpers read shown text from the view tree and search it.
 */
package com.dallebex.shoppingguide.page.personal.fans;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.dallebex.shoppingguide.page.point.help.PointHelpTexts;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.UserFansEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansTest {
    /**
     * This is the footer text the list shows once no page is left, and the paging loop stops when
     * it becomes visible.
     */
    private static final String END = "没有更多粉丝了~";

    @Before
    public void setUp() {
        // It is started in each setUp so every test talks to a running server before any screen
        // begins loading.
        TestServer.start();
    }

    @Test
    public void myFansTabsTotalsPagingHelpAndAFansOwnFans() throws Exception {
        Activity activity = Robolectric.buildActivity(FansActivity.class,
                FansActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_fans);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("间接", tabs.getTabAt(2).getText());
        ViewPager pager = activity.findViewById(R.id.viewpager_fans);
        // These are the expected total and valid-count labels for each tab, in tab order; row 0 is
        // the first tab, so its 26 is also the distinct-fan count asserted after paging.
        String[][] totals = {{"26人", "17人"}, {"14人", "9人"}, {"12人", "8人"}};
        for (int i = 0; i < 3; i++) {
            // instantiateItem returns the pager's fragment for that position and creates it when
            // needed, so each tab's page can be reached without swiping to it.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            // The totals arrive after the page is inflated, so the wait needs both the view to
            // exist and its text to be non-empty before the labels are compared.
            TestServer.waitFor(() -> page.findViewById(R.id.tv_all) != null
                    && text(page, R.id.tv_all).length() > 0);
            assertEquals(totals[i][0], text(page, R.id.tv_all));
            assertEquals(totals[i][1], text(page, R.id.tv_valiad));
        }

        View all = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = all.findViewById(R.id.swipe_target);
        AllFansAdapter adapter = (AllFansAdapter) list.getAdapter();
        // The first page holds 10 fans; since there are 26 in all, paging must fetch more before
        // the end footer appears.
        assertEquals(10, adapter.getData().size());
        all.findViewById(R.id.tv_help).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PointHelpTexts.fansHelp));
        ShadowDialog.getLatestDialog().dismiss();

        // Each pass scrolls to the last row to trigger the next load, then waits until the list
        // grows or the end footer shows. Capturing before in a fresh local fixes the lambda's
        // baseline for that pass.
        while (!hasText(list, END)) {
            int before = adapter.getData().size();
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestServer.waitFor(() -> adapter.getData().size() > before || hasText(list, END));
        }
        // Counting distinct ids rather than rows checks that paging neither repeats nor skips
        // fans: 26 unique ids must match the tab's total of 26.
        Set<String> ids = new HashSet<>();
        for (UserFansEntity fan : adapter.getData()) {
            ids.add(fan.getId());
        }
        assertEquals(26, ids.size());

        int row = 0;
        // This finds the first fan who has fans of their own, because that row leads to a child
        // screen with content; the data must hold such a fan for the loop to stop.
        while (adapter.getItem(row).getFansNum() == 0) {
            row++;
        }
        UserFansEntity fan = adapter.getItem(row);
        // Adapter positions count header views before data rows, so the data index is shifted by
        // getHeaderLayoutCount; with one header, data row 3 is position 4.
        int position = row + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        // The view holder exists only after the scrolled layout has run, hence the wait before
        // clicking.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_count_arrow).performClick();
        // Robolectric records startActivity instead of performing it, so the intent is read back
        // and used to build the child screen by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansChildActivity.class.getName(), next.getComponent().getClassName());

        Activity child = Robolectric.buildActivity(FansChildActivity.class, next).setup().get();
        assertEquals(fan.getNickName() + "的粉丝", text(child.getWindow().getDecorView(), R.id.tv_fans_title));
        RecyclerView childList = child.findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> childList.getAdapter().getItemCount() > 0);
        // The child list's size must equal the fans count on the parent row, which ties the two
        // screens' data together.
        assertEquals(fan.getFansNum(), ((AllFansAdapter) childList.getAdapter()).getData().size());
    }

    @Test
    public void nonSuccessStatusShowsItsMessageAndEndsTheLoading() throws Exception {
        // The id no-such-user makes the server answer with a non-success status, and its message
        // is expected as a toast.
        Activity child = Robolectric.buildActivity(FansChildActivity.class, FansChildActivity.createIntent(
                RuntimeEnvironment.getApplication(), "某人", "no-such-user")).setup().get();
        TestServer.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        View skeletonRoot = child.findViewById(R.id.skeleton_root);
        assertNotNull("skeleton still covers the list", skeletonRoot);
        // The refresh spinner must stop even though the load failed.
        assertFalse(((SwipeToLoadLayout) child.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        // Passing null asks for any non-empty shown text, so the load-status view must be showing
        // some message.
        assertTrue(hasText(child.findViewById(R.id.load_status_view), null));
    }

    @Test
    public void emptyAgentIdSendsNothing() throws Exception {
        // This is the baseline of the server's call log, so only calls made by this screen are
        // compared.
        int before = ApiServer.calls().size();
        Activity child = Robolectric.buildActivity(FansChildActivity.class, FansChildActivity.createIntent(
                RuntimeEnvironment.getApplication(), "某人", "")).setup().get();
        // Ten rounds of real sleep plus 30 ms of main-looper time give background work and posted
        // callbacks about 300 ms to send a request, if the screen were going to send one.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertEquals(before, ApiServer.calls().size());
        assertNull("the skeleton stays in the list's place", child.findViewById(R.id.skeleton_root));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A shown TextView under root with this text (any non-empty text when null). */
    private static boolean hasText(View root, String text) {
        // A hidden view hides its whole branch, so text under a GONE or INVISIBLE view never
        // counts; only flags from root downward are checked.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView) {
            CharSequence shown = ((TextView) root).getText();
            // contentEquals compares against the CharSequence directly, so styled text matches by
            // its characters.
            return text == null ? shown.length() > 0 : text.contentEquals(shown);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
