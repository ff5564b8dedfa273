package com.dallebex.shoppingguide.page.index.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallebex.shoppingguide.TestServer;
import com.dallebex.shoppingguide.page.index.IndexActivity;
import com.dallebex.shoppingguide.widget.HackyViewPager;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShotTmpTest {
    @Test
    public void shot() throws Exception {
        TestServer.start();
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        HackyViewPager pager = a.findViewById(R.id.index_home_view_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        save(a, "/tmp/home-shot0.png");
        pager.setCurrentItem(1, false);
        Thread.sleep(1500);
        TestServer.waitFor(() -> true);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        save(a, "/tmp/home-shot1.png");
        a.findViewById(R.id.img_index_home_category_pick_pic).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        save(a, "/tmp/home-shot2.png");
    }

    private void save(IndexActivity a, String path) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
