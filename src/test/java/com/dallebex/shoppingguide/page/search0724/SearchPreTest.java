/*
 * Checks the pre-search page reached from the home search box, and its hot-word requests, against
 * the test server. The first test seeds 16 saved history words, opens SearchActivity from the
 * intent the home screen records, and exercises the history chips, hot chips, rank list, banner,
 * expand and collapse, and clearing. The second marks every hot word assign 1 in the server's data
 * and counts the hot calls in ApiServer's log to see each tab ask twice and then stop. It puts the
 * original entries back in finally. tbPre finds the TB tab inside SearchPreFragment, and settle
 * lets network replies and main-looper callbacks run.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.model.db.Goods_Search_History;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchPreTest {

    @Test
    public void homeSearchBoxOpensHistoryHotBannerRank() throws Exception {
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The words are saved in order 1 to 16, so the latest one, 旧词16, shows first, and sixteen
        // chips run past two lines.
        for (int i = 1; i <= 16; i++) {
            Goods_Search_History.save(app, "旧词" + i);
        }
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent opened = shadowOf(index).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        View tab = tbPre(search).getView();
        TagFlowLayout history = tab.findViewById(R.id.flowlayout_search_history);
        TagFlowLayout hot = tab.findViewById(R.id.flowlayout_search_hot);
        RecyclerView rank = tab.findViewById(R.id.list_search_rank);
        View banner = tab.findViewById(R.id.linear_search_banner_base);
        // Hot words, the rank list and the banner come from the server, so all three are awaited;
        // history is local and is already present.
        TestServer.waitFor(() -> hot.getChildCount() > 0 && rank.getAdapter().getItemCount() > 0
                && banner.getVisibility() == View.VISIBLE);
        assertEquals(16, history.getChildCount());
        assertEquals("旧词16", chip(history, 0));
        assertEquals(7, hot.getChildCount()); // the assign == 1 word is left out
        assertEquals(10, rank.getAdapter().getItemCount());

        // more than two lines: collapsed to two, the arrow toggles three and two
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        View expand = tab.findViewById(R.id.btn_search_history_expand);
        assertEquals(View.VISIBLE, expand.getVisibility());
        // The collapsed height is the reference for both the expanded and the re-collapsed state.
        int collapsed = history.getHeight();
        expand.performClick();
        // idle runs the layout posted by the click before the height is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(history.getHeight() > collapsed);
        expand.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(collapsed, history.getHeight());

        // a hot chip searches its word, which goes first in the history
        hot.getChildAt(0).performClick();
        assertEquals("连衣裙", search.getKeyword());
        // Going back returns to the pre-search page, which now lists the searched word first.
        search.onBackPressed();
        assertEquals("连衣裙", chip(history, 0));
        // a history chip searches again
        history.getChildAt(5).performClick();
        assertEquals("旧词12", search.getKeyword());
        search.onBackPressed();
        assertEquals("旧词12", chip(history, 0));
        // Searching an existing word moves it to the front instead of adding it again, so the
        // count is the 16 saved words plus 连衣裙, which makes 17.
        assertEquals(17, history.getChildCount());

        tab.findViewById(R.id.linear_search_clear_history).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.linear_search_history_base).getVisibility());
        // Clearing both hides the section and empties storage.
        assertTrue(Goods_Search_History.load(app).isEmpty());
        // without history the rank gets room left on screen: all its rows are still laid out
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(10, rank.getChildCount());
    }

    @Test
    public void hotWordsThatAreAllLeftOutHideTheSectionAndStopAsking() throws Exception {
        TestServer.start();
        // The test edits the array ApiServer.data returns and restores it afterwards; saved keeps
        // a deep copy, so later restores are not affected by the edits.
        JsonArray hot = ApiServer.data("search.json").getAsJsonObject().getAsJsonArray("hot");
        JsonArray saved = hot.deepCopy();
        // Each word gets assign 1, the value the first test shows being left out, so every hot
        // list filters down to nothing.
        for (int i = 0; i < hot.size(); i++) {
            ((JsonObject) hot.get(i)).addProperty("assign", 1);
        }
        try {
            int before = hotCalls();
            IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
            index.findViewById(R.id.linear_index_home_search_base).performClick();
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                    shadowOf(index).getNextStartedActivity()).setup().get();
            ViewPager pager = search.findViewById(R.id.search_pre_pager);
            // Visiting every tab from last to first makes the pager create each tab, so each one
            // sends its hot-word request.
            for (int tab = pager.getAdapter().getCount() - 1; tab >= 0; tab--) {
                pager.setCurrentItem(tab);
                settle();
            }
            // each tab asks once more for an empty list, then no more
            TestServer.waitFor(() -> hotCalls() - before >= 2 * pager.getAdapter().getCount());
            // Once the expected count is reached, one more settle must add no call, which proves
            // the requests stop.
            int asked = hotCalls();
            settle();
            assertEquals(asked, hotCalls());
            // The count must be exactly twice per tab; with 3 tabs, for example, that is 6 calls
            // since before.
            assertEquals(2 * pager.getAdapter().getCount(), asked - before);
            assertEquals(View.GONE, tbPre(search).getView().findViewById(R.id.linear_search_new_hot_base).getVisibility());
        } finally {
            // Each entry is restored in place so the server data is unchanged for later tests.
            for (int i = 0; i < hot.size(); i++) {
                hot.set(i, saved.get(i));
            }
        }
    }

    private static void settle() throws Exception {
        // Fifteen rounds of 20 ms, using both real sleep and main-looper time, give about 300 ms
        // for network replies and posted callbacks.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static int hotCalls() {
        int n = 0;
        for (String call : ApiServer.calls()) {
            // Only exact matches are counted, so other requests in the log are ignored.
            n += call.equals("base /?search/hot") ? 1 : 0;
        }
        return n;
    }

    private static SearchPreTbFragment tbPre(SearchActivity search) {
        // The TB tab is a child of SearchPreFragment, so the search goes through each fragment's
        // child manager, and the test fails if no such tab is found.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchPreFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof SearchPreTbFragment) {
                        return (SearchPreTbFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no TB pre-search tab");
    }

    private static String chip(TagFlowLayout flow, int i) {
        // Reads the word label inside the chip view at index i of the flow layout.
        return ((TextView) flow.getChildAt(i).findViewById(R.id.tv_item_search_new_history_name)).getText().toString();
    }
}
