/*
 * Checks that ToastUtils shows its custom toast layout and skips empty text. Also checks that
 * CustomDialog.Builder puts both messages into its layout and calls the positive listener when its
 * button is clicked.
 */
package com.dallebex.shoppingguide.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dallebex.shoppingguide.widget.dialog.CustomDialog;
import com.dataoke.shoppingguide.app1380344.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToastAndDialogTest {

    @Test
    public void toastShowsItsTextAndIgnoresEmptyText() {
        ToastUtils.showShort("已复制");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("已复制", text.getText().toString());
        // One toast has been counted so far, so the next assert can show that the empty text added
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtils.showLong("");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void customDialogShowsMessagesAndCallsPositiveListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the click, because captured
        // locals must be effectively final.
        final boolean[] clicked = {false};
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setMessage("确定退出?")
                .setMessage2("退出后需重新登录")
                .setPosText("确定")
                .setPosListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = true;
                    }
                })
                .create();
        dialog.show();
        assertEquals("确定退出?", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message1)).getText().toString());
        assertEquals("退出后需重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_norm_message2)).getText().toString());
        // The click goes to the button's container view, and that view triggers the positive
        // listener.
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        assertTrue(clicked[0]);
    }
}
