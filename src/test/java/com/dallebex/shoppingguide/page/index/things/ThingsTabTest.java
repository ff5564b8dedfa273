/*
 * Robolectric checks of the launcher's things tab, which nests two levels of view pagers: the
 * tab's pager holds ThingPickFragment pages, each with its own sub pager of ThingPickSubFragment
 * lists. The helpers reach those fragments through the switcher tags that the pager adapters
 * register in the parent's child fragment manager, and they read each list's rows from its
 * ThingsAdapter. openTab builds a fresh launcher on every call, so a test that calls it twice
 * works with a second activity. Dialogs are found by tag in that activity's support fragment
 * manager once they appear. Sharing is checked through ShareAction.SHARES, the clipboard and files
 * written under the external files folders.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.storage.prefs.PreferenceHelper;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThingsTabTest {

    /**
     * Set by openTab and replaced on each call; dialog lookups and started intents go through it.
     */
    private IndexActivity activity;

    private IndexThingsNewFragment openTab() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.index_tab_things).performClick();
        IndexThingsNewFragment tab = (IndexThingsNewFragment) activity.getCurrentTab();
        ViewPager pager = tab.getView().findViewById(R.id.things_viewpager);
        // Returns only once the tab's pager has an adapter and its first page fragment exists.
        TestServer.waitFor(() -> pager.getAdapter() != null && page(tab, 0) != null);
        return tab;
    }

    /**
     * The tag uses the pager's layout id because the adapter names pages by their container id;
     * the result is null until that page has been created.
     */
    private static ThingPickFragment page(IndexThingsNewFragment tab, int position) {
        return (ThingPickFragment) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.things_viewpager + ":" + position);
    }

    /**
     * Sub pages are registered in the page's own child fragment manager, not the tab's, so they
     * must be looked up there.
     */
    private static ThingPickSubFragment sub(ThingPickFragment page, int position) {
        return (ThingPickSubFragment) page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.sub_viewpager + ":" + position);
    }

    private static RecyclerView list(ThingPickSubFragment sub) {
        return sub.getView().findViewById(R.id.swipe_target);
    }

    private static List<GoodsThingsBean.Data> things(ThingPickSubFragment sub) {
        return ((ThingsAdapter) list(sub).getAdapter()).getData();
    }

    /**
     * Looks the fragment up afresh in every check because it may not exist yet, and returns once
     * its view is built and at least one row has loaded.
     */
    private ThingPickSubFragment loadedSub(ThingPickFragment page, int position) throws Exception {
        TestServer.waitFor(() -> sub(page, position) != null && sub(page, position).getView() != null
                && things(sub(page, position)).size() > 0);
        return sub(page, position);
    }

    /**
     * Polls the activity's fragment manager until a fragment with the tag is added; the unchecked
     * cast gives the caller's expected type.
     */
    private <T extends DialogFragment> T dialog(String tag) throws Exception {
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Searches the shown Dialog's views for the id and returns null if it is absent.
     */
    private static View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Rows are bound only after layout, so this waits for the holder at that adapter position
     * before clicking its item view.
     */
    private void clickItem(RecyclerView recycler, int position) throws Exception {
        TestServer.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void thingsTabShowsCategoriesAndPagedThingsOfASubPage() throws Exception {
        IndexThingsNewFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.things_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        ThingPickFragment recommend = page(tab, 0);
        ViewPager subPager = recommend.getView().findViewById(R.id.sub_viewpager);
        assertEquals(7, subPager.getAdapter().getCount());

        // Sub page 0 of the first page must show a full first page of PAGE_SIZE rows, newest
        // first.
        ThingPickSubFragment women = loadedSub(recommend, 0);
        List<GoodsThingsBean.Data> first = things(women);
        assertEquals(ThingPickSubFragment.PAGE_SIZE, first.size());
        // create_time is compared as a string, so the order check holds only while its format
        // sorts lexically; equal neighbours pass.
        for (int i = 1; i < first.size(); i++) {
            assertTrue(first.get(i - 1).getCreate_time().compareTo(first.get(i).getCreate_time()) >= 0);
        }
        View row = list(women).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.get(0).getContent(), text(row, R.id.tv_thing_content));
        // A row shows at most three pictures: a thing with five pics gives 3 children, and one
        // with two gives 2.
        assertEquals(Math.min(3, first.get(0).getPics().size()),
                ((android.view.ViewGroup) row.findViewById(R.id.linear_thing_pics)).getChildCount());

        // Scrolling to the last row must fetch the next page, bringing the total to 12.
        list(women).scrollToPosition(list(women).getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> things(women).size() == 12);

        // every sub-page is keyed by its own child category
        assertEquals("推荐_女装", women.getArguments().getString("pageKey"));
        // Each sub page's arguments carry its own pageKey, and its route joins the tab and page
        // names with that key.
        assertEquals("推荐_美食", loadedSub(recommend, 1).getArguments().getString("pageKey"));
        assertEquals("好物/推荐/推荐_美食", sub(recommend, 1).getArguments().getString("route"));
    }

    @Test
    public void introShowsOnceAndCanBeSkipped() throws Exception {
        openTab();
        // The first visit must start the intro screen, and building that screen marks the intro as
        // shown.
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThingsIntroActivity.class.getName(), intro.getComponent().getClassName());

        ThingsIntroActivity seen = Robolectric.buildActivity(ThingsIntroActivity.class, intro).setup().get();
        assertTrue(PreferenceHelper.isThingsIntroShown());
        View image = seen.findViewById(R.id.img_intross);
        // The screen must stay open through the first two taps and finish only after the third;
        // the check runs before each tap.
        for (int tap = 1; tap <= 3; tap++) {
            shadowOf(getMainLooper()).idle(); // the binder's click listener takes one tap per frame
            assertFalse(seen.isFinishing());
            image.performClick();
        }
        assertTrue(seen.isFinishing());

        ThingsIntroActivity skipped = Robolectric.buildActivity(ThingsIntroActivity.class, intro).setup().get();
        skipped.findViewById(R.id.tv_pass_intro).performClick();
        assertTrue(skipped.isFinishing());

        // A fresh launcher built after the preference is set must not start the intro again, so no
        // intent is queued.
        openTab();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoryGridSelectsAPageAndToastsWhenEmpty() throws Exception {
        IndexThingsNewFragment tab = openTab();
        ThingPickFragment recommend = page(tab, 0);
        // The first page has categories, so its arrow is visible and a click must show the
        // category popup.
        View arrow = recommend.getView().findViewById(R.id.img_arrrow_choise);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        arrow.performClick();
        View pop = recommend.getView().findViewById(R.id.user_pop_choice_things_category);
        assertEquals(View.VISIBLE, pop.getVisibility());
        RecyclerView grid = recommend.getView().findViewById(R.id.recycleView);
        // The grid holds one cell per sub page (7); tapping cell 4 must hide the popup and move
        // the sub pager to 4.
        assertEquals(7, grid.getAdapter().getItemCount());
        clickItem(grid, 4);
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals(4, ((ViewPager) recommend.getView().findViewById(R.id.sub_viewpager)).getCurrentItem());

        ((ViewPager) tab.getView().findViewById(R.id.things_viewpager)).setCurrentItem(2);
        // Page 2 is created only once selected, so its fragment and view are awaited.
        TestServer.waitFor(() -> page(tab, 2) != null && page(tab, 2).getView() != null);
        View emptyArrow = page(tab, 2).getView().findViewById(R.id.img_arrrow_choise);
        assertEquals(View.GONE, emptyArrow.getVisibility());
        // performClick runs the listener even on a GONE view; with no categories, the tap must
        // show the custom toast.
        emptyArrow.performClick();
        assertEquals("暂无筛选数据", text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_custom));
    }

    @Test
    public void shareTipLeadsToEachDialogAndAChannelReachesTheShareSdk() throws Exception {
        // Marked first so that no intro screen is started in this test.
        PreferenceHelper.setThingsIntroShown(true);
        ThingPickSubFragment women = loadedSub(page(openTab(), 0), 0);
        GoodsThingsBean.Data thing = things(women).get(0);
        View share = list(women).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_thing_share);
        // Cleared after the tab loads so that only this test's shares are counted.
        ShareAction.SHARES.clear();

        // poster: the grid's moments channel shares the goods picture with the text
        share.performClick();
        // Item 1 of the four-entry poster grid is the moments channel. It must share the goods
        // main picture, whose URL lies under the test server's /img/ path.
        view(dialog("thing_share_tip"), R.id.layout_share_poster).performClick();
        DialogFragment poster = dialog("thing_share_poster");
        RecyclerView posterGrid = (RecyclerView) view(poster, R.id.recycler);
        assertEquals(4, posterGrid.getAdapter().getItemCount());
        clickItem(posterGrid, 1);
        assertEquals(1, ShareAction.SHARES.size());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SHARES.get(0).getPlatform());
        assertEquals(thing.getGoods().getMainPic(), ShareAction.SHARES.get(0).getImage().getUrl());
        assertTrue(thing.getGoods().getMainPic().startsWith(TestServer.start() + "/img/"));

        // several pictures: the sheet's moments channel copies the text, saves the pictures and
        // shows the WeChat guide, whose tap shares
        share.performClick();
        view(dialog("thing_share_tip"), R.id.layout_share_mul_pic).performClick();
        RecyclerView sheet = (RecyclerView) view(dialog("thing_share_sheet"), R.id.recycler);
        // Whether thing 0 has a video decides the sheet: with a video it has 6 entries and the
        // moments channel at 3, without one it has 5 entries and the channel at 2.
        boolean video = !thing.getVideo_url().isEmpty();
        assertEquals(video ? 6 : 5, sheet.getAdapter().getItemCount());
        clickItem(sheet, video ? 3 : 2);
        DialogFragment guide = dialog("thing_share_guide");
        assertEquals("点击打开微信", text(guide.getDialog().getWindow().getDecorView(), R.id.tv_share_cahnel_desc));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Before the guide is tapped, the channel must already have put the text on the clipboard
        // and saved picture 1 as thing_<id>_1.png.
        assertEquals(thing.getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "thing_" + thing.getId() + "_1.png");
        assertTrue(saved.length() > 0);
        view(guide, R.id.img_share_channel).performClick();
        // The guide's tap is what shares, so the count rises to 2 only now.
        assertEquals(2, ShareAction.SHARES.size());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SHARES.get(1).getPlatform());
        assertEquals(thing.getContent(), ShareAction.SHARES.get(1).getText());

        // save picture: the guide for saving, nothing shared
        saved.delete();
        // The picture file was deleted first, so its length check proves this path writes it
        // again. The guide hides its channel image and the share count stays at 2.
        share.performClick();
        view(dialog("thing_share_tip"), R.id.layout_share_save_pic).performClick();
        DialogFragment saveGuide = dialog("thing_share_guide");
        assertEquals(View.GONE, view(saveGuide, R.id.img_share_channel).getVisibility());
        assertTrue(saved.length() > 0);
        assertEquals(2, ShareAction.SHARES.size());

        // save video: a material with a video saves its file
        int index = 0;
        // Walks to the first loaded thing with a video URL, so the loaded data needs at least one;
        // the final copy lets the lambdas capture the index.
        while (things(women).get(index).getVideo_url().isEmpty()) {
            index++;
        }
        final int withVideo = index;
        // Scrolling binds that row so its share button can be clicked.
        list(women).scrollToPosition(withVideo);
        TestServer.waitFor(() -> list(women).findViewHolderForAdapterPosition(withVideo) != null);
        list(women).findViewHolderForAdapterPosition(withVideo).itemView.findViewById(R.id.tv_thing_share).performClick();
        view(dialog("thing_share_tip"), R.id.layout_share_save_video).performClick();
        // The save must end with the saved toast and an .mp4 named by the thing's id in the movies
        // folder.
        TestServer.waitFor(() -> "视频已保存".equals(text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_custom)));
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "thing_" + things(women).get(withVideo).getId() + ".mp4").length() > 0);
    }
}
