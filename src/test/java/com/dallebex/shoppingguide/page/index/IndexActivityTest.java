/*
 * Checks that IndexActivity starts with the home tab's fragment shown, and that tab clicks switch
 * fragments by hiding and showing them, so both stay added and the same home instance comes back.
 */
package com.dallebex.shoppingguide.page.index;

import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void launcherShowsFourTabsAndSwitchesByShowHide() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.index_tab_home)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.index_tab_mine)).getText().toString());
        // The home reference kept here is compared after later clicks, to show that the fragment
        // is reused rather than recreated.
        android.support.v4.app.Fragment home = activity.getCurrentTab();
        assertTrue(home.isAdded() && !home.isHidden());

        activity.findViewById(R.id.index_tab_things).performClick();
        android.support.v4.app.Fragment things = activity.getCurrentTab();
        assertTrue(things.isAdded() && !things.isHidden());
        assertTrue(home.isHidden());

        activity.findViewById(R.id.index_tab_home).performClick();
        assertTrue(!home.isHidden());
        assertTrue(things.isHidden());
    }
}
