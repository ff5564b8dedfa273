// Stand-in for com.ctetin.expandabletextviewlibrary.ExpandableTextView (MZCretin ExpandableTextView, served
// only by JitPack), written from this app's calls: setContent(text) shows the text folded to a few lines;
// a tap unfolds it, another folds it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {

    /** Lines shown while folded: the layout's maxLines, else 2. */
    private final int foldedLines;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        foldedLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : 2;
        setOnClickListener(v -> {
            expanded = !expanded;
            applyFolding();
        });
    }

    /** Shows the text, folded. */
    public void setContent(String content) {
        expanded = false;
        setText(content);
        applyFolding();
    }

    private void applyFolding() {
        setMaxLines(expanded ? Integer.MAX_VALUE : foldedLines);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
