/*
 * Each status view is created on first use, tagged, and added hidden. show() then walks all
 * children: a tagged view is visible only if it is the requested one, and an untagged child, the
 * content, is visible only when no status is requested. Once a custom failed view is set, both
 * showError and showNetError show it in place of the built-in text views. The empty view starts
 * with a default text from resources, which setEmptyContent can replace.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * Shows one state over its content: loading, empty, error or net error. In the content state the
 * status views are hidden, and a LoadStatusView without content children of its own hides itself.
 * A tap on the error views calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {
    private ProgressBar loadingView;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView errorView;
    private TextView netErrorView;
    private View customFailedView;
    private View.OnClickListener retryClickListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    /** The view shown instead of the built-in error and net-error views. */
    public void setCustomFailedView(View view) {
        // The old custom view is removed so only one stays among the children; the new one starts
        // hidden until the next error call.
        if (customFailedView != null) {
            removeView(customFailedView);
        }
        customFailedView = view;
        addStatusView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyContent(int drawableRes, String text) {
        // Creating the empty view here lets its image and text be set before the first showEmpty.
        ensureEmptyView();
        emptyImage.setImageResource(drawableRes);
        emptyText.setText(text);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStatusView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    /** Clears the shown state (as before a new load): the content shows. */
    public void resetStatus() {
        show(null);
    }

    public void showEmpty() {
        ensureEmptyView();
        show(emptyView);
    }

    public void showError() {
        if (customFailedView != null) {
            show(customFailedView);
            return;
        }
        if (errorView == null) {
            // Built on the first error and kept; its tap reads the retry listener at click time,
            // so the listener may be set later.
            errorView = newRetryText(R.string.load_status_error);
        }
        show(errorView);
    }

    public void showNetError() {
        if (customFailedView != null) {
            show(customFailedView);
            return;
        }
        if (netErrorView == null) {
            netErrorView = newRetryText(R.string.load_status_net_error);
        }
        show(netErrorView);
    }

    private void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyText = new TextView(getContext());
            emptyText.setText(R.string.load_status_empty);
            emptyView.addView(emptyImage);
            emptyView.addView(emptyText);
            addStatusView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private TextView newRetryText(int textRes) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(textRes);
        text.setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        });
        addStatusView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return text;
    }

    private void addStatusView(View view, LayoutParams params) {
        // show() tells status views from content by this tag; a child added any other way counts
        // as content.
        view.setTag(R.id.load_status_view_tag, Boolean.TRUE);
        view.setVisibility(GONE);
        addView(view, params);
    }

    /** Shows the given status view, or the content when it is null. */
    private void show(View status) {
        // Example: with a list child and an error view, show(errorView) hides the list and shows
        // the error, and show(null) does the reverse.
        boolean hasContent = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag(R.id.load_status_view_tag) != null) {
                child.setVisibility(child == status ? VISIBLE : GONE);
            } else {
                hasContent = true;
                child.setVisibility(status == null ? VISIBLE : GONE);
            }
        }
        // With no status requested and no untagged child, the whole view goes GONE, so a
        // LoadStatusView used only as an overlay disappears in the content state.
        setVisibility(status != null || hasContent ? VISIBLE : GONE);
    }
}
