/*
 * Builds a message dialog from one fixed layout. The Builder inflates the layout and creates the
 * dialog up front, its setters only record the icon, two messages, button texts and listeners, and
 * create() copies these into the views and wires the click handlers. Optional parts appear only
 * when supplied: each close button when its listener is set, and the positive and negative rows
 * when their text is non-empty. The caller calls show() on the returned dialog, and none of the
 * handlers dismiss it.
 */
package com.dallebex.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * One Builder owns one dialog instance, so repeated create() calls rewire and return that same
     * dialog.
     */
    public static class Builder {

        private Context context;
        private String message;
        private SpannableString messageSpannable;
        private String posText;
        private DialogInterface.OnClickListener posListener;
        private Integer iconRes;
        private String negText;
        private CustomDialog dialog;
        private boolean cancelableOnTouchOutside;
        private String message2Text;
        private SpannableString message2Spannable;
        private View customView;
        private View contentView;
        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener topCloseListener = null;
        private DialogInterface.OnClickListener bottomCloseListener = null;

        public Builder(Context context) {
            // Outside touches cancel the dialog by default. applyDialogSettings applies this flag
            // when create() runs.
            cancelableOnTouchOutside = true;
            this.context = context;
            dialog = new CustomDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm, null);
            // The view is attached here already, and applyDialogSettings later sets the same view
            // as the content again.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public Builder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public Builder setIconRes(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        /**
         * If a plain-string message is also set through the other overload, create() uses the
         * string and ignores this one.
         */
        public Builder setMessage(SpannableString message) {
            this.messageSpannable = message;
            return this;
        }


        /**
         * Fills the second message line. As with setMessage, the String form takes precedence over
         * the spannable form.
         */
        public Builder setMessage2(String message) {
            this.message2Text = message;
            return this;
        }

        public Builder setMessage2(SpannableString message) {
            this.message2Spannable = message;
            return this;
        }

        public Builder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public Builder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        /**
         * Takes effect only when create() runs, so changing it later has no effect unless create()
         * is called again.
         */
        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public CustomDialog create() {
            // Both button rows report DialogInterface.BUTTON_NEUTRAL as the which value, so
            // callers tell them apart by which listener fires. The matching listener must be set
            // whenever its row can be shown and clicked.
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The callback receives the dialog built in the constructor, which is the same
                    // object create() returns.
                    posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            //如果top有叉叉按钮
            if (topCloseListener != null) {
                // Each close button is made visible and wired only when its listener was given.
                // Otherwise it keeps the layout's own visibility.
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        topCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            //如果bottom有叉叉按钮
            if (bottomCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        bottomCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (customView != null) {
            }

            if (iconRes != null) {
                ImageView icon = contentView.findViewById(R.id.img_dialog_norm_remind);
                // The icon is set as the ImageView's background, not as its image source.
                icon.setBackgroundResource(iconRes);
            }

            // set the message
            if (message != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message);
            } else if (messageSpannable != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(messageSpannable);
            }

            // As with the first message just above, a plain string wins over a spannable when both
            // are set. With neither set, the layout's own text stays.
            if (message2Text != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2Text);
            } else if (message2Spannable != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2Spannable);
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing label leaves the row as the
            // layout defines it, even if negListener was set.
            if (!TextUtils.isEmpty(negText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negText);
            }

            if (!TextUtils.isEmpty(posText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(posText);
            }
            // Runs last, after every view has been filled, and runs again on each create() call.
            applyDialogSettings();

            return dialog;
        }

        private void applyDialogSettings() {
            dialog.setContentView(contentView);

            // The back key always cancels the dialog, and only outside-touch cancelling follows
            // the builder flag.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }
    }
}
