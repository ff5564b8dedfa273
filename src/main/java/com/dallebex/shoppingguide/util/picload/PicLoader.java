/*
 * Loads a url or a drawable resource into an ImageView through Glide, which runs the load off the
 * main thread.
 */
package com.dallebex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PicLoader {

    public static void loadUrl(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
