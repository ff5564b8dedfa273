/*
 * Robolectric checks of the launcher's personal tab against the test server. Each test opens
 * IndexActivity, clicks the mine tab and waits until the tools layout is visible. Login goes
 * through the real login screen by filling its form. The launcher is then paused and resumed so
 * the tab shows the signed-in user's points, monthly estimate and sign state. Screens opened from
 * the tab are checked by popping their intents in order, and logout goes through the settings
 * screen.
 */
package com.dallebex.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dallebex.shoppingguide.page.personal.fans.FansActivity;
import com.dallebex.shoppingguide.page.personal.login.LoginActivity;
import com.dallebex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dallebex.shoppingguide.page.point.help.PointHelpTexts;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    private ActivityController<IndexActivity> controller;
    private IndexPersonalCenterFragment mine;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.index_tab_mine).performClick();
        mine = (IndexPersonalCenterFragment) controller.get().getCurrentTab();
        TestServer.waitFor(() -> mine.getTkToolsLayout().getVisibility() == View.VISIBLE);
    }

    /**
     * Pops the oldest started intent, fails unless it targets the given class, and hands it back
     * so the caller can build that screen from it.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void logInAs(String name) throws Exception {
        mine.getLoginRegisterText().performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        // The form is found by position: it is the first child under the content root, with the
        // name field at index 1 and the submit button at index 2, so reordering the login layout
        // breaks this helper.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(name);
        ((Button) form.getChildAt(2)).performClick();
        assertTrue(login.isFinishing());
        // Pause and resume re-enter the tab. The wait needs both the sign area shown and the
        // estimate text holding ¥, which marks the user's data as arrived.
        controller.pause().resume();
        TestServer.waitFor(() -> mine.getSignBase().getVisibility() == View.VISIBLE
                && mine.getEstimateThisMonthText().getText().toString().contains("¥"));
    }

    @Test
    public void meTabLogsInOpensFansAndSettingsAndLogsOut() throws Exception {
        assertEquals("登录/注册", mine.getLoginRegisterText().getText().toString());
        assertEquals(View.GONE, mine.getSignBase().getVisibility());

        logInAs("鹿小白");
        assertEquals("鹿小白", mine.getLoginRegisterText().getText().toString());
        assertEquals("1280", mine.getPointNumText().getText().toString());
        assertEquals("本月预估 ¥36.5", mine.getEstimateThisMonthText().getText().toString());
        assertEquals(View.VISIBLE, mine.getNotSignRemindLayout().getVisibility());
        assertEquals("签到领积分", mine.getNotSignRemindText().getText().toString());

        ViewGroup tkTools = mine.getTkToolsLayout().findViewById(R.id.hot_proxy_area_tk_tools);
        assertEquals("我的粉丝", ((TextView) tkTools.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        tkTools.getChildAt(0).performClick();
        nextStarted(FansActivity.class);

        // performItemClick takes the item view, its position and row id; item 0 must open the
        // gather list with the cheap tag.
        mine.getActivityGrid().performItemClick(mine.getActivityGrid().getChildAt(0), 0, 0);
        assertEquals("cheap", nextStarted(NineGatherGoodsListActivity.class).getStringExtra("intent_tag"));

        controller.get().findViewById(R.id.linear_personal_to_setting).performClick();
        UserSettingNewActivity settings = Robolectric.buildActivity(UserSettingNewActivity.class,
                nextStarted(UserSettingNewActivity.class)).setup().get();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        assertTrue(settings.isFinishing());
        // Logout must clear the stored login as AppConfig reports it for the application context.
        assertFalse(AppConfig.getInstance().isLoggedIn(RuntimeEnvironment.getApplication()));
        controller.pause().resume();
        assertEquals("登录/注册", mine.getLoginRegisterText().getText().toString());
        // After the next resume, the tab falls back to the login label and zero points.
        assertEquals("0", mine.getPointNumText().getText().toString());
    }

    @Test
    public void newUserHasNoPointsAndSignedUserShowsTheStreak() throws Exception {
        logInAs("新朋友");
        TestServer.waitFor(() -> "新朋友".equals(mine.getLoginRegisterText().getText().toString()));
        assertEquals("0", mine.getPointNumText().getText().toString());
        // Logs a second user in through AppConfig directly, skipping the login screen, so only the
        // resume that follows updates the tab.
        AppConfig.getInstance().login(RuntimeEnvironment.getApplication(), "晴天");
        controller.pause().resume();
        // A text length above 1 tells the new total from the earlier "0": "5600" has 4 characters
        // against 1.
        TestServer.waitFor(() -> mine.getSignInLayout().getVisibility() == View.VISIBLE
                && mine.getPointNumText().getText().length() > 1);
        assertEquals("已连续签到12天", mine.getSignRemindText().getText().toString());
        assertEquals("5600", mine.getPointNumText().getText().toString());
    }

    @Test
    public void pointRulesShowTheFaqAndScrollingFadesTheTitleBar() {
        mine.getPointRulesLayout().performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PointHelpTexts.pointsFaq));

        View title = controller.get().findViewById(R.id.linear_personal_title_base);
        // Scroll offset 30 must leave the title background partly transparent (alpha strictly
        // between 0 and 255), and offset 400 must make it fully opaque.
        mine.getScrollView().scrollTo(0, 30);
        int partly = title.getBackground().getAlpha();
        assertTrue(partly > 0 && partly < 255);
        mine.getScrollView().scrollTo(0, 400);
        assertEquals(255, title.getBackground().getAlpha());
    }

    /**
     * Depth-first search for a view whose text equals the string exactly. A TextView, including
     * subclasses such as Button, is compared and not searched further, and any other non-group
     * view yields false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
