/*
 * Robolectric tests of the launcher's home tab. Expected values are read straight from goods.json
 * through the ApiServer helpers. tabCount is the number of distinct category ids plus the pick
 * tab, and goodsOf filters goods by cid. launch builds IndexActivity, keeps its controller for
 * later lifecycle calls, and waits until the home ViewPager has one page per tab. page then finds
 * a category's fragment among the current tab's child fragments by its page id.
 */
package com.dallebex.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dallebex.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.dallebex.shoppingguide.page.personal.login.LoginActivity;
import com.dallebex.shoppingguide.page.personal.msg.MessageActivity;
import com.dallebex.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dallebex.shoppingguide.widget.GoodsListOrderByView;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.NineGoodsBean;
import com.dtk.lib_net.RetrofitClient;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    /**
     * Kept so a test can drive pause and resume after coming back from another screen.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private HackyViewPager pager;

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** The stand-in's goods of a category (data/goods.json). */
    private static List<JsonObject> goodsOf(String cid) {
        // Goods whose cid equals the given id, in file order, which the first test compares with
        // the first row.
        return ApiServer.where(ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods")),
                g -> cid.equals(ApiServer.string(g, "cid")));
    }

    /** The category tabs: the pick tab, then each category of the goods. */
    private static int tabCount() {
        // A set, so each category counts once; for example, cids 1, 1, 2 give 2 categories and 3
        // tabs.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject g : ApiServer.list(ApiServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods"))) {
            ids.add(ApiServer.string(g, "cid"));
        }
        return ids.size() + 1;
    }

    private void launch() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.index_home_view_pager);
        // The adapter may be null or short at first, so both are polled until the count matches.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == tabCount());
    }

    private HomeCategoryNewFragment page(String categoryId) {
        // Returns null until the pager has created that category's fragment, so callers poll for
        // it after setCurrentItem.
        for (Fragment f : activity.getCurrentTab().getChildFragmentManager().getFragments()) {
            if (f instanceof HomeCategoryNewFragment && categoryId.equals(((HomeCategoryNewFragment) f).getPageId())) {
                return (HomeCategoryNewFragment) f;
            }
        }
        return null;
    }

    private List<NineGoodsBean> goods(HomeCategoryNewFragment page) {
        // The adapter is cast to BaseQuickAdapter, and getData is its list of goods, so its size
        // is the number loaded.
        return ((BaseQuickAdapter<NineGoodsBean, ?>) page.getRecyclerView().getAdapter()).getData();
    }

    /** The coupon text of the laid-out row whose title holds title. */
    private static String coupon(RecyclerView list, String title) {
        // Only laid-out children are searched, so the list must be measured and laid out first;
        // returns null if no row contains the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.findText(list.getChildAt(i), title) != null) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_home_goods_coupon)).getText().toString();
            }
        }
        return null;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsCategoriesAndACategorysGoodsSortedAndOpensTheDetail() throws Exception {
        launch();
        // Page 0 is the pick tab, and page 1 takes its title from the cname of the first goods in
        // category 1.
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals(ApiServer.string(goodsOf("1").get(0), "cname"), pager.getAdapter().getPageTitle(1));
        String word = ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString();
        // The recommended search word may be any of three candidates, so the check accepts each of
        // them.
        assertTrue(word, java.util.Arrays.asList("连衣裙", "蓝牙耳机", "坚果礼盒").contains(word));

        // false turns off the scroll animation, so the page switch takes place at once.
        pager.setCurrentItem(1, false);
        TestServer.waitFor(() -> page("1") != null && page("1").getRecyclerView().getAdapter() != null
                && goods(page("1")).size() == goodsOf("1").size());
        HomeCategoryNewFragment women = page("1");
        assertEquals(ApiServer.string(goodsOf("1").get(0), "dtitle"), goods(women).get(0).getDtitle());

        GoodsListOrderByView order = women.getOrderView();
        // The third child of the order view sorts by price, and the loop below checks the reloaded
        // goods are ascending.
        order.getChildAt(2).performClick();
        // Goods are read only after the swipe layout stops refreshing, so the sorted list is in
        // place.
        TestServer.waitFor(() -> !women.getSwipeLayout().isRefreshing());
        double last = 0;
        for (NineGoodsBean g : goods(women)) {
            // last starts at 0, so the first price always passes; each later price must be at
            // least the one before, so 39, 69, 69 passes.
            assertTrue(Double.parseDouble(g.getActualPrice()) >= last);
            last = Double.parseDouble(g.getActualPrice());
        }

        RecyclerView list = women.getRecyclerView();
        // Pending main-looper work runs first, and then the list is laid out at 1080 by 1920 so
        // its rows exist as children.
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // a coupon of 0 shows none
        assertEquals("", coupon(list, "碎花连衣裙"));
        assertEquals("10元券", coupon(list, "雪纺连衣裙"));
        // Clicking the first row goes through GoodsDetailRouter, so the intent carries the goods
        // under KEY_INTENT_BEAN.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity", detail.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN);
        assertEquals(goods(women).get(0).getId(), bean.getId());
    }

    @Test
    public void categoryPickerSelectsAPageAndBackClosesIt() throws Exception {
        launch();
        View arrow = activity.findViewById(R.id.img_index_home_category_pick_pic);
        // Whether the picker is open is read from the static isCategoryPopShown flag.
        arrow.performClick();
        assertTrue(IndexHomeNewFragment.isCategoryPopShown);
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        // The grid holds the same entries as the pager's tabs, the pick tab included.
        assertEquals(tabCount(), grid.getAdapter().getCount());
        assertEquals(pager.getAdapter().getPageTitle(3), grid.getAdapter().getItem(3));
        // Clicking grid position 3 selects page 3 and closes the picker.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.isCategoryPopShown);

        arrow.performClick();
        // With the picker open, onKeyDown consumes back by returning true, and closes the picker
        // instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.isCategoryPopShown);
    }

    @Test
    public void jigsawPictureOpensItsTargetAndAPictureWithoutTargetNothing() throws Exception {
        launch();
        Fragment pick = activity.getCurrentTab().getChildFragmentManager().getFragments().get(0);
        assertTrue(pick instanceof HomePickFragment);
        ViewGroup modules = (ViewGroup) ((ScrollView) pick.getView()).getChildAt(0);
        // The pick page's modules are added asynchronously, so the test waits until all three
        // exist.
        TestServer.waitFor(() -> modules.getChildCount() == 3);
        JigsawPuzzleStyle3View row = (JigsawPuzzleStyle3View) modules.getChildAt(0);
        // img3 of the first jigsaw row has no target, so no activity is started.
        row.findViewById(R.id.img3).performClick();
        assertNull(nextStarted());
        // img1 targets goods 1001 and opens it through the detail router.
        row.findViewById(R.id.img1).performClick();
        Intent detail = nextStarted();
        assertEquals("1001", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN)).getId());
        // a gather list's jump names no page: the list gets no title (not the tracking path)
        modules.getChildAt(1).findViewById(R.id.img3).performClick();
        Intent gather = nextStarted();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        assertNull(gather.getStringExtra("intent_title"));
    }

    @Test
    public void signInAndMessagesAskForLoginUntilLoggedIn() throws Exception {
        launch();
        View tip = activity.findViewById(R.id.login_tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        TestServer.findText(tip, "立即登录").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login intent is built into a real activity so that its form can be used.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) loginScreen.findViewById(android.R.id.content)).getChildAt(0);
        // Submitting with the EditText (child 1) still empty leaves the user logged out.
        form.getChildAt(2).performClick();
        assertFalse(AppConfig.getInstance().isLoggedIn(loginScreen));
        ((EditText) form.getChildAt(1)).setText("10001");
        // With 10001 entered, submit logs in; idling the looper lets the screen finish and the
        // home tip hide.
        form.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(loginScreen.isFinishing());
        assertEquals(View.GONE, tip.getVisibility());
        // The message dot is checked only after a pause and resume cycle of the launcher.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_index_home_msg_point).getVisibility());

        // Once logged in, the same entries open their own screens instead of LoginActivity.
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsOnceTheServerAnswers() throws Exception {
        // Pointing the API host at localhost port 1 makes the first load fail, so the retry button
        // shows.
        RetrofitClient.setApiHost("http://localhost:1");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.button) != null && activity.findViewById(R.id.button).isShown());
        // The server is started before the retry click, so the second load gets answers.
        TestServer.start();
        activity.findViewById(R.id.button).performClick();
        pager = activity.findViewById(R.id.index_home_view_pager);
        TestServer.waitFor(() -> pager.getAdapter().getCount() == tabCount());

        pager.setCurrentItem(2, false);
        TestServer.waitFor(() -> page("2") != null && page("2").getRecyclerView().getAdapter() != null
                && goods(page("2")).size() == goodsOf("2").size());
        // onRefresh is called directly; afterwards the goods count still equals category 2's, so a
        // refresh replaces the rows rather than appending to them.
        page("2").onRefresh();
        assertTrue(page("2").getSwipeLayout().isRefreshing());
        TestServer.waitFor(() -> !page("2").getSwipeLayout().isRefreshing());
        assertEquals(goodsOf("2").size(), goods(page("2")).size());
    }
}
