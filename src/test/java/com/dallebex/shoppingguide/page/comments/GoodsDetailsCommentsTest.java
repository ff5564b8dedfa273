/*
 * Tests the goods comments screen in Robolectric against the in-process ApiServer. The screen is
 * opened either from the goods detail page or through GoodsDetailsCommentsActivity.open from an
 * IndexActivity, with the started intent captured and built by hand. list polls until the
 * requested tab fragment has a view, then returns its list. The tests cover the reviews tab with
 * its tag header, tag order and expand arrow, and its end footer. They also cover the questions
 * tab with its row order and detail panel, and empty goods that show the empty status on both
 * tabs.
 */
package com.dallebex.shoppingguide.page.comments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsTest {
    private IndexActivity index;
    private GoodsDetailsCommentsActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        // Built fresh for each test as the activity that the open calls start from.
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private void open(String tbId) {
        GoodsDetailsCommentsActivity.open(index, tbId);
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** The tab's list once the tab's fragment has a view. */
    private RecyclerView list(Class<?> tab) throws Exception {
        // A one-element array lets the lambda store its find. Every matching fragment with a view
        // overwrites it, so the last one in the manager's list wins.
        Fragment[] found = new Fragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // Each tab fragment's list has the swipe_target id.
        return found[0].getView().findViewById(R.id.swipe_target);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsFromTheGoodsDetailShowTagsAndCommentsAndExpandTheTags() throws Exception {
        GoodsDetailRouter.openGoodsDetail(index, bean("1001"));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // The list may not exist before the detail data arrives. The row at position 4 counts only
        // after a looper round has laid it out with a height, which is why scrollToPosition is
        // repeated on every poll.
        TestServer.waitFor(() -> {
            RecyclerView rows = detail.findViewById(R.id.recycler_goods_detail);
            if (rows == null) {
                return false;
            }
            rows.scrollToPosition(4);
            View row = ((LinearLayoutManager) rows.getLayoutManager()).findViewByPosition(4);
            return row != null && row.getHeight() > 0;
        });
        RecyclerView rows = detail.findViewById(R.id.recycler_goods_detail);
        ((LinearLayoutManager) rows.getLayoutManager()).findViewByPosition(4).performClick();
        TestServer.waitFor(() -> detail.findViewById(R.id.detail_comments_title) != null);
        detail.findViewById(R.id.detail_comments_title).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();

        RecyclerView reviews = list(FragmentComments.class);
        // 1 tag header + the goods' 25 reviews + the no-more footer
        TestServer.waitFor(() -> reviews.getAdapter().getItemCount() == 27 && reviews.getChildCount() > 2);
        GoodsCommentsAdapter adapter = (GoodsCommentsAdapter) reviews.getAdapter();
        assertEquals("2026-12-15", adapter.getData().get(0).getDate());
        // Both tag views live in the header. At first only the single-line one is shown and the
        // full tag list is gone.
        RecyclerView single = reviews.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = reviews.findViewById(R.id.rv_comments);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        assertTrue(single.getAdapter().getItemCount() > 1);
        // tags are counted from the reviews, most mentioned first
        TestServer.waitFor(() -> single.getChildCount() > 1);
        // Tags read "name(n)", and count extracts n, so the first tag must have at least the
        // second tag's count.
        String first = ((TextView) single.getChildAt(0)).getText().toString();
        String second = ((TextView) single.getChildAt(1)).getText().toString();
        assertTrue(first, first.matches(".+\\(\\d+\\)"));
        assertTrue(count(first) >= count(second));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comments_tabs).getVisibility());

        // The arrow swaps the two tag views.
        reviews.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        // Positions 0 to 25 are the header and the 25 reviews, so 26 is the footer.
        reviews.scrollToPosition(26);
        TestServer.waitFor(() -> {
            View footer = reviews.getLayoutManager().findViewByPosition(26);
            return footer != null && texts(footer).contains("没有更多评论了");
        });
    }

    @Test
    public void questionsShowMostAnsweredFirstAndARowOpensTheDetail() throws Exception {
        open("600000037037");
        ((ViewPager) activity.findViewById(R.id.comments_pager)).setCurrentItem(1);
        RecyclerView questions = list(FragmentGoodsQuestionList.class);
        // Exactly three question rows, with the most answered at the top.
        TestServer.waitFor(() -> questions.getChildCount() == 3);
        View top = questions.getChildAt(0);
        assertEquals("身高160穿多大码？", text(top, R.id.question_title));
        assertEquals("我160穿S刚好（共3个回答）", text(top, R.id.question_answer));
        assertEquals("暂无回答", text(questions.getChildAt(2), R.id.question_answer));

        // The answer line opens FragmentGoodsQuestionDetail in the comments_detail container and
        // changes the title.
        top.findViewById(R.id.question_answer).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.comments_detail)
                instanceof FragmentGoodsQuestionDetail);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comments_detail).getVisibility());
        assertEquals("问答详情", ((TextView) activity.findViewById(R.id.comments_title)).getText().toString());
        // Back closes the detail panel instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.comments_detail).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goodsWithoutReviewsOrQuestionsShowsTheEmptyViewsWithoutTags() throws Exception {
        open("600000037185");
        RecyclerView reviews = list(FragmentComments.class);
        // The status view sits two parents above the list, next to it in the tab's layout.
        View status = ((View) reviews.getParent().getParent()).findViewById(R.id.load_status_view);
        // The expected text comes from the string resource, so the check does not depend on its
        // wording.
        String empty = activity.getString(R.string.load_status_empty);
        TestServer.waitFor(() -> texts(status).contains(empty));
        // Without reviews there are no tags, so no header is added.
        assertEquals(0, ((GoodsCommentsAdapter) reviews.getAdapter()).getHeaderLayoutCount());
        ((ViewPager) activity.findViewById(R.id.comments_pager)).setCurrentItem(1);
        RecyclerView questions = list(FragmentGoodsQuestionList.class);
        View questionStatus = ((View) questions.getParent().getParent()).findViewById(R.id.load_status_view);
        TestServer.waitFor(() -> texts(questionStatus).contains(empty));
        // Switching tabs leaves the reviews list empty.
        assertEquals(0, reviews.getAdapter().getItemCount());
    }

    private static int count(String tag) {
        // The greedy prefix makes the capture the last parenthesised number: "x(12)" gives 12. A
        // tag without one is left unchanged, and parseInt throws.
        return Integer.parseInt(tag.replaceAll(".*\\((\\d+)\\)", "$1"));
    }

    /** The texts of the view and its shown children. */
    private static String texts(View v) {
        // A hidden view contributes nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView returns its own text and its children are not read.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Texts are joined without separators, so a contains check can match across two
                // views.
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /**
     * Only the id is set; every other field keeps its default.
     */
    private static IntentGoodsDetailBean bean(String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        return bean;
    }
}
