/*
 * Draws a determinate ProgressBar as a ring: a full light grey circle, a red arc starting at the
 * top and sweeping clockwise in proportion to progress over max, and the whole-number percentage
 * centered inside.
 */
package com.dallebex.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress bar: a grey ring, a red arc for the progress and the percentage in the middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float stroke;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        // The stroke is 3dp. The text size uses scaledDensity, so it follows the user's font
        // scale.
        stroke = 3 * getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring sits inside the centered square of the shorter side and is inset by the stroke.
        // For a 200x100 view with a 6 px stroke, the ring rect runs from (56, 6) to (144, 94).
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        ring.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.RED);
        // An angle of -90 starts the arc at twelve o'clock. Math.max(1, getMax()) avoids dividing
        // by zero when max is 0.
        canvas.drawArc(ring, -90, 360f * getProgress() / Math.max(1, getMax()), false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Integer division truncates, so progress 2 of max 3 shows 66%.
        String number = getProgress() * 100 / Math.max(1, getMax()) + "%";
        // Shifting the baseline by half of descent plus ascent centers the text vertically.
        canvas.drawText(number, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
