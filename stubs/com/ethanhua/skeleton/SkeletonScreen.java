// Stand-in for com.ethanhua.skeleton.SkeletonScreen and its view builder (ethanhua Skeleton, a JCenter-era
// library not served here), written from this app's calls: show() puts a placeholder layout in the bound
// view's place in its parent, optionally with a moving shimmer band; hide() puts the view back.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SkeletonScreen {

    private final View target;
    private final View skeleton;

    private SkeletonScreen(View target, View skeleton) {
        this.target = target;
        this.skeleton = skeleton;
    }

    /** Puts the placeholder where the view is; nothing happens while the view has no parent. */
    public void show() {
        swap(target, skeleton);
    }

    /** Puts the view back; calling it again does nothing. */
    public void hide() {
        swap(skeleton, target);
    }

    private static void swap(View out, View in) {
        ViewGroup parent = (ViewGroup) out.getParent();
        if (parent == null || in.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(out);
        ViewGroup.LayoutParams params = out.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(in, index, params);
    }

    public static class Builder {
        private final View target;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;
        private int color = 0x66FFFFFF;
        private int angle = 20;

        Builder(View target) {
            this.target = target;
        }

        /** The placeholder layout. */
        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Milliseconds of one shimmer sweep. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Colour resource of the shimmer band. */
        public Builder color(int colorRes) {
            this.color = ContextCompat.getColor(target.getContext(), colorRes);
            return this;
        }

        /** Tilt of the shimmer band in degrees. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public SkeletonScreen show() {
            ViewGroup parent = target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
            View view = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
            if (shimmer) {
                ShimmerLayout layout = new ShimmerLayout(target.getContext(), color, duration, angle);
                layout.addView(view);
                view = layout;
            }
            SkeletonScreen screen = new SkeletonScreen(target, view);
            screen.show();
            return screen;
        }
    }

    /** Draws a tilted light band sweeping left to right over its content while attached. */
    private static class ShimmerLayout extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color;
        private final int angle;
        private int shaderWidth;

        ShimmerLayout(Context context, int color, int duration, int angle) {
            super(context);
            this.color = color;
            this.angle = angle;
            setWillNotDraw(false);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            if (width == 0) {
                return;
            }
            if (shaderWidth != width) {
                shaderWidth = width;
                paint.setShader(new LinearGradient(0, 0, width / 2f, 0,
                        new int[]{Color.TRANSPARENT, color, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
            }
            // The band (half the width) starts just left of the view and ends just right of it.
            matrix.setRotate(angle);
            matrix.postTranslate(-width / 2f + animator.getAnimatedFraction() * width * 1.5f, 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(0, 0, width, getHeight(), paint);
        }
    }
}
