/*
 * Builds a simple dialog entirely in code. The Builder collects the title, message, cancelable
 * flag and confirm listener. create lays out a vertical column of title, message and one confirm
 * text, then applies the cancelable flag. Because the constructor is private, instances come only
 * from Builder.create.
 */
package com.dallebex.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * Dialog with a title, a message and one confirm button, built by ConfirmDialog.Builder.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to true; create passes the value to Dialog.setCancelable.
         */
        private boolean cancelable = true;
        private String title;
        private String message;
        private DialogInterface.OnClickListener onConfirmClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Called with BUTTON_POSITIVE on a tap of the confirm button. */
        public Builder setOnConfirmClickListener(DialogInterface.OnClickListener listener) {
            onConfirmClickListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // The dialog is created first so the confirm click lambda can capture it.
            final ConfirmDialog dialog = new ConfirmDialog(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            // A null or empty title hides the title view entirely, so no blank gap is left.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            // Half the padding above and the full padding below separate the message from the
            // title and the button; at density 2 that is 16 px above and 32 px below.
            messageView.setPadding(0, padding / 2, 0, padding);
            TextView confirmView = new TextView(context);
            confirmView.setText(R.string.confirm_dialog_ok);
            confirmView.setGravity(Gravity.CENTER);
            // With a listener set, the dialog stays open and the listener decides whether to
            // dismiss it. Without one, the tap just dismisses it.
            confirmView.setOnClickListener(v -> {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            root.addView(titleView);
            root.addView(messageView);
            root.addView(confirmView);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
