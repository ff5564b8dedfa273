package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The app's share calls over the share SDK.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A link card: url, title and description, with the thumbnail when one is given.
     */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String desc,
                         Bitmap thumb, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (thumb != null) {
            web.setThumb(new UMImage(activity, thumb));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * Text with an image to Weibo.
     */
    public void shareImageText(Activity activity, String text, String imageUrl) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text)
                .withMedia(new UMImage(activity, imageUrl)).share();
    }
}
