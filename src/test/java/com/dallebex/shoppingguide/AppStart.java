/*
 * Runs the launcher activity against the in-process ApiServer on a 360x720 dp screen with native
 * graphics. It lets the main looper and the network threads settle, then prints every visible
 * non-empty text and writes a PNG of the window.
 */
package com.dallebex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallebex.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): runs the launcher with the API stand-in, prints the texts on the screen and
 * saves a screenshot to target/start.png. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestServer.start());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // An always-true condition makes waitFor run the main looper once and return. The sleep
        // gives network threads real time to answer, and the second call delivers the work they
        // posted.
        TestServer.waitFor(() -> true);
        Thread.sleep(1500);
        TestServer.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Uses the decor view's size after setup has laid it out; Bitmap.createBitmap throws if
        // either dimension is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target directory makes the
        // stream fail.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/start.png " + root.getWidth() + "x" + root.getHeight());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the walk still goes on into a TextView only if it is also a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
