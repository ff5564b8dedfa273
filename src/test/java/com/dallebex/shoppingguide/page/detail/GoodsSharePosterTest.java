/*
 * Robolectric tests of the share-poster screen. Each test builds IndexActivity as a host and
 * reaches GoodsSharePosterActivity in one of two ways: through the goods detail's more popup, or
 * through the activity's static open method and the intent the host recorded. The helpers read
 * whatever fragment currently sits in R.id.poster_container, so every lookup follows the poster
 * template that the picture count has swapped in. A test must set activity before calling poster,
 * view, text or choose, and must wait for the fragment before reading it.
 */
package com.dallebex.shoppingguide.page.detail;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSharePosterTest {
    /**
     * Launcher built in setUp; it is the context that starts the poster or detail screen, so its
     * shadow holds the next started intent.
     */
    private IndexActivity index;
    /**
     * Set by openPoster or inside a test, and null until then, so the helpers below fail if called
     * first.
     */
    private GoodsSharePosterActivity activity;

    @Before
    public void setUp() {
        // Started before any activity is built, so requests made during setup get an answer.
        TestServer.start();
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Looks the fragment up on every call instead of caching it, because choosing pictures
     * replaces it with another template class.
     */
    private Fragment poster() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.poster_container);
    }

    private View view(int id) {
        // Fails if no poster fragment has been added yet, which is why callers wait for one first.
        return poster().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens the poster screen for a goods from the launcher, through its own opener. */
    private void openPoster(String id) {
        // open only records an intent on index; the intent is taken from the launcher's shadow and
        // built into a real activity.
        GoodsSharePosterActivity.open(index, id);
        activity = Robolectric.buildActivity(GoodsSharePosterActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
    }

    private void waitForPictures() throws Exception {
        // Pictures count as ready once a poster fragment is in the container; the condition is
        // polled until then.
        TestServer.waitFor(() -> poster() != null);
    }

    /**
     * Clicks the child at this zero-based index of R.id.poster_pics; a click adds a picture that
     * is not chosen and removes one that is, as the end of the main test shows.
     */
    private void choose(int picture) {
        ((android.view.ViewGroup) activity.findViewById(R.id.poster_pics)).getChildAt(picture).performClick();
    }

    @Test
    public void shareFromTheGoodsDetailMakesAPosterForEachPictureCount() throws Exception {
        // Only the id is set; the prices and coupon asserted below are those the server gives for
        // goods 1001.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId("1001");
        GoodsDetailRouter.openGoodsDetail(index, bean);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // The title-bar more button is polled for because it may not exist until the detail has
        // loaded.
        TestServer.waitFor(() -> detail.findViewById(R.id.relative_title_more) != null);
        detail.findViewById(R.id.relative_title_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.pop_more_list);
        // The popup's list is not laid out by any window, so it is measured and laid out by hand;
        // without this getChildAt has no rows to return.
        items.measure(0, 0);
        items.layout(0, 0, 400, 400);
        // The third row of the more popup starts the poster screen for this goods.
        items.getChildAt(2).performClick();
        activity = Robolectric.buildActivity(GoodsSharePosterActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForPictures();
        // the goods' 3 pictures and 4 detail pictures to choose from; one Taobao picture takes the link poster
        assertEquals(7, ((android.view.ViewGroup) activity.findViewById(R.id.poster_pics)).getChildCount());
        Class<?>[] templates = {PosterShareFragment.class, PosterTwoFragment.class, PosterThreeFragment.class,
                PosterFourFragment.class, PosterFiveFragment.class};
        // count is the number of chosen pictures, and templates[count - 1] is the fragment
        // expected for it: count 1 expects PosterShareFragment, count 3 expects
        // PosterThreeFragment.
        for (int count = 1; count <= 5; count++) {
            if (count > 1) {
                // One picture is chosen at the start, so each pass adds the next child; for
                // example, count 2 clicks child 1.
                choose(count - 1);
            }
            assertTrue(templates[count - 1].isInstance(poster()));
            for (int i = 1; i <= count; i++) {
                // Slot ids poster_pic_1 to poster_pic_N are resolved by name at run time, and each
                // filled slot must have a non-null tag.
                int id = activity.getResources().getIdentifier("poster_pic_" + i, "id", activity.getPackageName());
                assertNotNull("picture " + i + " of " + count, view(id).getTag());
            }
            // The same price and coupon texts are read under every template, so each template
            // layout uses these view ids.
            assertEquals("69", text(R.id.tv_price));
            assertEquals("券后价¥", text(R.id.tv_price_pre));
            assertEquals("¥79", text(R.id.tv_price_origin));
            assertEquals("10元券", text(R.id.tv_coupon));
            ImageView qr = (ImageView) view(R.id.img_qr_share1);
            assertEquals(View.VISIBLE, qr.getVisibility());
            // The QR drawable must be a BitmapDrawable 300 pixels wide.
            assertEquals(300, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        }
        // a sixth picture is refused; taking one away goes back to four
        choose(5);
        // Five is the limit: a sixth click leaves the five-picture template in place.
        assertTrue(poster() instanceof PosterFiveFragment);
        choose(0);
        assertTrue(poster() instanceof PosterFourFragment);

        ((CheckBox) activity.findViewById(R.id.poster_tip)).setChecked(false);
        // Unchecking the tip hides both the tip text and the QR code, as INVISIBLE, which keeps
        // their space in the layout.
        assertEquals(View.INVISIBLE, view(R.id.tv_tip1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.img_qr_share1).getVisibility());

        // Save is clicked only once the poster view has a non-zero width, since the saved file
        // must not be empty.
        TestServer.waitFor(() -> poster().getView().getWidth() > 0);
        activity.findViewById(R.id.poster_save).performClick();
        File[] saved = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("poster_1001_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void jdGoodsWithoutALinkKeepsTheQrViewWithTheErrorImage() throws Exception {
        // Goods 1007 opens with PosterOneFragment rather than PosterShareFragment, and its price
        // prefix has no ¥ sign.
        openPoster("1007");
        waitForPictures();
        assertTrue(poster() instanceof PosterOneFragment);
        assertEquals("券后价", text(R.id.tv_price_pre));
        ((CheckBox) activity.findViewById(R.id.poster_tip)).setChecked(false);
        // With the tip unchecked, the QR view stays visible for this goods and shows
        // view_error_qr, unlike goods 1001, where it hides.
        choose(1);
        assertTrue(poster() instanceof PosterTwoFragment);
        assertEquals(View.INVISIBLE, view(R.id.tv_tip1).getVisibility());
        ImageView qr = (ImageView) view(R.id.img_qr_share1);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void goodsWithoutACouponLabelsItsPriceWithThePlatformPrice() throws Exception {
        openPoster("1025");
        waitForPictures();
        // Without a coupon, the price prefix changes and the whole coupon layout is invisible.
        assertEquals("淘宝价¥", text(R.id.tv_price_pre));
        assertEquals(View.INVISIBLE, view(R.id.layout_coupon).getVisibility());
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() throws Exception {
        // No poster loads for an unknown id, so the status text is polled instead of the fragment.
        openPoster("9999");
        TextView status = activity.findViewById(R.id.poster_status);
        TestServer.waitFor(() -> status.getText().toString().endsWith("点击重试"));
        assertTrue(status.getText().toString().contains("商品不存在"));
    }
}
