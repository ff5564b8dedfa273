/*
 * Shows one of four tab fragments at a time inside index_container, creating each one the first
 * time it is selected and afterwards only hiding and showing it, so every tab keeps its state
 * while another tab is on screen. Clicks on the tab views, and the first tab at start-up, all go
 * through selectTab, which also recolours the tab texts. New intents are passed on to each tab
 * already created. The back key is offered to the shown tab before the activity handles it.
 */
package com.dallebex.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallebex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dallebex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dallebex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.mvp.BaseFragment;

/**
 * The launcher: hosts the four main tabs (home, 9.9, things, me) and switches them by show/hide.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These are parallel arrays: index i holds the clickable tab view, the fragment tag and the
     * slot in tabs for the same tab. The tab views are cast to TextView when they are recoloured.
     */
    private static final int[] TAB_IDS = {R.id.index_tab_home, R.id.index_tab_nine, R.id.index_tab_things, R.id.index_tab_mine};
    private static final String[] TAB_TAGS = {"home", "nine", "things", "mine"};

    /**
     * Filled lazily by selectTab; a null slot means that tab has never been shown.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Stays -1 until the first selectTab, so the first call has nothing to hide or recolour.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexNineNewFragment.newInstance("nine");
            case 2:
                return com.dallebex.shoppingguide.page.index.things.IndexThingsNewFragment.newInstance("things");
            case 3:
                return IndexPersonalCenterFragment.newInstance("mine");
            default:
                return new Fragment();
        }
    }

    public void selectTab(int index) {
        // Selecting the tab already shown does nothing, so a repeat click neither adds the
        // fragment again nor recolours anything.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            ((TextView) findViewById(TAB_IDS[current])).setTextColor(getResources().getColor(R.color.tab_text_normal));
        }
        // On the first visit the tab is created and added under its tag; on later visits the
        // existing instance is only shown.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.index_container, tabs[index], TAB_TAGS[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Commits at once, so the fragment is attached before current moves on. Allowing state
        // loss lets a switch go through even after the activity's state has been saved.
        transaction.commitNowAllowingStateLoss();
        ((TextView) findViewById(TAB_IDS[index])).setTextColor(getResources().getColor(R.color.tab_text_selected));
        current = index;
    }

    /**
     * Relies on onCreate having already selected tab 0, so current is at least 0.
     */
    public Fragment getCurrentTab() {
        return tabs[current];
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Tabs never opened are null and fail the instanceof check, so only created tabs that are
        // BaseFragments receive the intent.
        for (Fragment tab : tabs) {
            if (tab instanceof BaseFragment) {
                ((BaseFragment) tab).onNewIntent(intent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment tab = current < 0 ? null : tabs[current];
        // The back key goes first to the shown tab's own handler. A true result consumes the key;
        // otherwise the activity's default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && tab instanceof IndexHomeNewFragment
                && ((IndexHomeNewFragment) tab).handleBackKey(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && tab instanceof IndexNineNewFragment
                && ((IndexNineNewFragment) tab).handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && tab instanceof IndexPersonalCenterFragment
                && ((IndexPersonalCenterFragment) tab).isNotBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
