/*
 * Clips an ImageView's drawing to the largest circle centered in the view; the path is rebuilt on
 * every draw, so it follows size changes.
 */
package com.dallebex.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its image clipped to a circle (user avatars).
 */
public class AvatarCircleImageView extends AppCompatImageView {
    private final Path circle = new Path();

    public AvatarCircleImageView(Context context) {
        super(context);
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30
        // centered at (50, 30).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
