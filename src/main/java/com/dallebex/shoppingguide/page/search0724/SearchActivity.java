/*
 * Runs the search screen as two fragments in one container. SearchPreFragment is added once and
 * afterwards only hidden or shown, while each search removes any previous SearchResultFragment and
 * adds a new one. startSearch records the bean, writes its text into the box and bumps
 * searchEventId before the new results fragment exists. onBackPressed undoes a search by removing
 * the results and showing the pre-search tabs again. The tab list and the selected position live
 * here so the pre-search pager can read and update them.
 */
package com.dallebex.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dallebex.shoppingguide.page.search0724.bean.SearchTabItem;
import com.dallebex.shoppingguide.util.intent.SearchRouter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultLayoutChangePoster;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The search screen: the search box with cancel and back, the pre-search tabs before a search and
 * the results (a new SearchResultFragment for each search) after one. The list/grid toggle shows
 * with the results.
 */
public class SearchActivity extends AppCompatActivity {

    /** Grows with each search; result pages compare it with the events they receive. */
    public int searchEventId;

    /**
     * Types 0, 1 and 2 pick the TB, PDD and JD pre-search pages in SearchPreFragment, and the
     * titles label the tabs.
     */
    private final List<SearchTabItem> tabItems = Arrays.asList(
            new SearchTabItem("淘宝", 0), new SearchTabItem("拼多多", 1), new SearchTabItem("京东", 2));
    /**
     * Starts at 0, the first tab, and follows the pre-search pager's selection.
     */
    private int currentPosition;
    private SearchBean searchBean;
    private String eventRoute;
    private EditText input;
    private ToggleButton filterToggle;
    private SearchPreFragment preFragment;
    private SearchResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_search);
        // Null when the opener set no route.
        eventRoute = getIntent().getStringExtra(SearchRouter.KEY_EVENT_ROUTE);
        input = findViewById(R.id.search_input);
        filterToggle = findViewById(R.id.search_toggle_grid);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed, so a keyword made only of spaces never starts a search.
                String keyword = input.getText().toString().trim();
                // Returning false for other actions, or for an empty box, leaves the action to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)) {
                    startSearch(new SearchBean(keyword, keyword, 0));
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, so with results shown it returns to the tabs,
                // and only with no results does it leave the screen.
                onBackPressed();
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always closes the screen, whether results are shown or not.
                finish();
            }
        });
        filterToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Posted on the default EventBus with the toggle's new state, for any subscriber
                // that switches the results layout.
                EventBus.getDefault().post(new SearchResultLayoutChangePoster(isChecked));
            }
        });
        preFragment = new SearchPreFragment();
        // commitNow adds the fragment at once, so a search started a few lines below can hide it
        // in its own transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.search_content, preFragment).commitNow();
        Goods_Search_Hot_New hot = (Goods_Search_Hot_New) getIntent().getSerializableExtra(SearchRouter.KEY_HOT);
        // Only a hot entry whose act is 1 starts a search at once; any other entry just opens the
        // screen.
        if (hot != null && hot.getAct() == 1) {
            startSearch(new SearchBean(hot.getDescribe(), hot.getDescribe(), hot.getRank_id(), hot.getRank_type(), 0));
        }
    }

    /** Shows fresh results for the bean; its keyword goes into the box. */
    public void startSearch(SearchBean bean) {
        updateSearchBean(bean);
        // Incremented before the new results fragment is created, so that fragment already reads
        // this search's id.
        searchEventId++;
        if (resultFragment != null) {
            // The old results are removed first and synchronously, so the container never holds
            // two results fragments.
            getSupportFragmentManager().beginTransaction().remove(resultFragment).commitNow();
        }
        resultFragment = SearchResultFragment.newInstance();
        // The pre-search fragment is hidden, not removed, so its tabs and selected page survive
        // until back shows it again.
        getSupportFragmentManager().beginTransaction().hide(preFragment)
                .add(R.id.search_content, resultFragment).commitNow();
        filterToggle.setVisibility(View.VISIBLE);
    }

    /** Cancel or back with results shown goes back to the pre-search tabs. */
    @Override
    public void onBackPressed() {
        if (resultFragment == null) {
            super.onBackPressed();
            return;
        }
        // A single transaction removes the results and reveals the tabs together.
        getSupportFragmentManager().beginTransaction().remove(resultFragment).show(preFragment).commitNow();
        // Clearing the field makes the next back press or cancel fall through to the default
        // behaviour.
        resultFragment = null;
        filterToggle.setVisibility(View.GONE);
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public String getKeyword() {
        // Null before the first search.
        return searchBean == null ? null : searchBean.getSearchWord();
    }

    public boolean isSearchReady() {
        return searchBean != null;
    }

    public void updateSearchBean(SearchBean bean) {
        searchBean = bean;
        input.setText(bean.getDesc());
        // Puts the cursor after the last character of the new text.
        input.setSelection(input.getText().length());
    }

    public ToggleButton getFilterToggle() {
        return filterToggle;
    }

    public List<SearchTabItem> getTabItems() {
        return tabItems;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void selectTab(int position) {
        currentPosition = position;
    }

    public String getEventRoute() {
        return eventRoute;
    }
}
