/*
 * Every getInstance call builds a new loader that holds the application context. When all radii
 * are zero, the image is only centre-cropped. Otherwise the radii are converted from dp to pixels
 * and Corners runs after CenterCrop: it paints the cropped bitmap through a rounded-rectangle path
 * into a fresh ARGB_8888 bitmap, so nothing is drawn outside the path.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Arrays;

/**
 * Loads image URLs into SuperDraweeViews with Glide, centre-cropped, with corners rounded by the
 * given radius in dp (0 = square corners).
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public void loadImage(String url, SuperDraweeView view, float radius) {
        loadWithRadius(url, view, radius, radius, radius, radius);
    }

    /** Radii in dp, clockwise from the top left corner. */
    public void loadWithRadius(String url, SuperDraweeView view, float topLeft, float topRight,
                               float bottomRight, float bottomLeft) {
        // The all-zero case skips the extra transformation and its bitmap copy.
        if (topLeft == 0 && topRight == 0 && bottomRight == 0 && bottomLeft == 0) {
            Glide.with(context).load(url).centerCrop().into(view);
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Converted to pixels with the display density. Example: 8 dp at density 3.0 gives 24 px
        // per corner.
        float[] radii = {topLeft * density, topRight * density, bottomRight * density, bottomLeft * density};
        // CenterCrop runs first, so the corners are cut at the edges of the cropped image.
        Glide.with(context).load(url).transform(new CenterCrop(context), new Corners(context, radii)).into(view);
    }

    private static class Corners extends BitmapTransformation {
        private final float[] radii;

        Corners(Context context, float[] radii) {
            super(context);
            this.radii = radii;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Reuses a same-size bitmap from Glide's pool when one is free, and otherwise
            // allocates one.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            // addRoundRect takes an x and y radius for each corner, clockwise from the top left,
            // so each value is repeated to give circular arcs.
            path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), new float[]{
                    radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radii are part of the cache key, so images loaded with different corners are
            // kept apart.
            return "corners" + Arrays.toString(radii);
        }
    }
}
