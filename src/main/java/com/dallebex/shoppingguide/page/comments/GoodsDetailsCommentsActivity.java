/*
 * Shows a goods' reviews and Q&A as two pager tabs, both built from the tbId taken from the launch
 * intent. onQuestionItemClick shows a question-detail fragment in an overlay container and changes
 * the title. onBackPressed first hides that overlay and restores the title, and only the next back
 * closes the screen. tbId and the views are set in onCreate, so onQuestionItemClick is usable only
 * after it.
 */
package com.dallebex.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * A goods' reviews and Q&A tabs; a tapped question opens the question detail over them.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {
    private static final String KEY_TB_ID = "tbID";
    /**
     * The title for the tab view and the title for the question detail; onBackPressed switches
     * back to the first.
     */
    private static final String TITLE = "评价问答", DETAIL_TITLE = "问答详情";

    private String tbId;
    private TextView title;
    private View detailContainer;

    /** Opens the screen for a goods' platform goods id. */
    public static void open(Context context, String tbId) {
        context.startActivity(new Intent(context, GoodsDetailsCommentsActivity.class).putExtra(KEY_TB_ID, tbId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(KEY_TB_ID);
        title = findViewById(R.id.comments_title);
        title.setText(TITLE);
        findViewById(R.id.comments_back).setOnClickListener(v -> onBackPressed());
        detailContainer = findViewById(R.id.comments_detail);
        ViewPager pager = findViewById(R.id.comments_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is reviews and 1 is Q&A; getPageTitle uses the same order, so both
                // must change together.
                return position == 0 ? FragmentComments.newInstance(tbId) : FragmentGoodsQuestionList.newInstance(tbId);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "评价" : "问答";
            }
        });
        ((CustomTabLayout) findViewById(R.id.comments_tabs)).setViewPager(pager);
    }

    /** A question row was tapped: the question detail covers the tabs until back. */
    public void onQuestionItemClick() {
        detailContainer.setVisibility(View.VISIBLE);
        title.setText(DETAIL_TITLE);
        // replace swaps any earlier detail fragment for a new one instead of stacking them. No
        // back-stack entry is added, so back is handled by onBackPressed alone.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.comments_detail, FragmentGoodsQuestionDetail.newInstance(tbId)).commit();
    }

    @Override
    public void onBackPressed() {
        if (detailContainer.getVisibility() == View.VISIBLE) {
            // Hiding leaves the detail fragment attached; the next question tap replaces it.
            detailContainer.setVisibility(View.GONE);
            title.setText(TITLE);
            return;
        }
        super.onBackPressed();
    }
}
