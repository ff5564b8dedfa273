package com.dallebex.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.widget.RoundProgressBarWidthNumber;

public class CustomProgressDialog extends Dialog {

    private long lastBackPressTime;
    /**
     * Every createDialog call overwrites this shared reference. bindBackKeyExit and the view
     * lookups use it rather than this, so they act on the most recently created dialog.
     */
    private static CustomProgressDialog instance = null;
    private RoundProgressBarWidthNumber progressBar;
    private TextView messageView;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建对话框
     *
     * @param context 上下文
     * @return CustomProgressDialog
     */
    public static CustomProgressDialog createDialog(Context context) {
        instance = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.initProgressBar();
        instance.initMessageView();
        return instance;
    }

    /**
     * Only key downs count as presses. The first back press only records the time and returns
     * false, so the dialog handles back as usual. A second press within 2000 ms finishes the
     * activity. For example, presses at 10,000 ms and 11,500 ms finish it; a press at 12,100 ms
     * only resets the timer.
     */
    public void bindBackKeyExit(Activity activity) {
        instance.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && instance.isShowing()) {
                    if ((System.currentTimeMillis() - lastBackPressTime) <= 2000) {
                        activity.finish();
                        return true;
                    } else {
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The progress and message views are looked up in createDialog and again whenever window
        // focus changes.
        if (instance == null) {
            return;
        }

        initProgressBar();
        initMessageView();

    }

    @Override
    public void cancel() {
        // dismiss is called first, and it swallows any exception, so cancel still proceeds to
        // super.cancel.
        dismiss();
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are ignored, so dismissing in any state never
        // throws to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 初始化ProgressBar
     */
    private void initProgressBar() {
        progressBar = instance.findViewById(R.id.progress_dialog_progress);
    }

    public void setProgress(int progress) {
        // The bar is made visible on every update, so it stays hidden until the first progress
        // value.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * 初始化消息TextView
     */
    private void initMessageView() {
        messageView = instance.findViewById(R.id.progress_dialog_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
