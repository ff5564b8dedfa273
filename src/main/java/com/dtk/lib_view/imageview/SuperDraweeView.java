/*
 * It adds no behaviour to AppCompatImageView; ImageLoader's loading methods take it as their
 * target.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view that ImageLoader loads into.
 */
public class SuperDraweeView extends AppCompatImageView {
    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
