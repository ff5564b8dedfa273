/*
 * Checks the custom progress dialog and the custom toasts under Robolectric. The first test shows
 * a CustomProgressDialog bound to an activity and sets its progress and message. It then sends
 * back-key events to see that one full press leaves the activity open and a later press finishes
 * it. The second test shows an arrival toast and a ToastUtils toast, then cancels the latter.
 */
package com.dallebex.shoppingguide.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dallebex.shoppingguide.widget.c.CustomToast;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dallebex.shoppingguide.widget.dialog.CustomProgressDialog;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {

    @Test
    public void progressDialogShowsNumberAndMessageAndSecondBackFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(activity);
        // The back key is bound to the activity so the dialog's key handling can finish it.
        dialog.bindBackKeyExit(activity);
        dialog.show();
        // right after show, before the window has focus
        dialog.setProgress(40);
        dialog.setMessage("正在下载");
        RoundProgressBarWidthNumber bar = dialog.findViewById(R.id.progress_dialog_progress);
        assertEquals(40, bar.getProgress());
        assertEquals("正在下载", ((TextView) dialog.findViewById(R.id.progress_dialog_message)).getText().toString());

        // one press is a key down and its key up
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        dialog.dispatchKeyEvent(back);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        dialog.show();
        // The second press is only a key down, and that alone finishes the activity.
        dialog.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrivalToastAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomToast.makeArrivalToast(activity, "上新了", android.widget.Toast.LENGTH_SHORT).show();
        assertEquals("上新了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_arrival)).getText().toString());

        ToastUtils.show("已保存", android.widget.Toast.LENGTH_LONG);
        // ToastUtils keeps the requested duration.
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        ToastUtils.cancelToast();
        // cancelToast cancels the toast that ToastUtils showed last.
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
