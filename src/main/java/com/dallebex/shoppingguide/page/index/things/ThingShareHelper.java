/*
 * Runs the share flow of one material, with a new helper for each call to show that holds the
 * activity, the material and the row's picture strip. The tip dialog branches to the poster grid
 * (which shares at once), to the channel sheet, or straight to a save. Sheet channels and both
 * save actions go through onChannel, which copies the text, saves the video or the pictures, and
 * shows the guide dialog. Only sheet channels of type 2 and up give the guide a tap that shares.
 * Shares go through ShareAction with the material's text and at most one image.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dallebex.shoppingguide.util.clipboard.ClipboardHelper;
import com.dallebex.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.dallebex.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.dallebex.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.dallebex.shoppingguide.util.dialog.ThingShareTipDialogFragment;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ShareChanelLocalBean;
import com.dtk.lib_net.RetrofitClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The share of a material: the tip dialog, then the poster grid, the channel sheet or a save; a
 * channel of the sheet copies the text, saves the pictures and shows the "open X" guide, whose tap
 * shares through the share SDK.
 */
final class ThingShareHelper {

    /** Platforms of the poster grid's types and of the sheet's types 2..5. */
    private static final SHARE_MEDIA[] POSTER_MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    /**
     * Indexed by type - 2: type 2 is WEIXIN, 3 WEIXIN_CIRCLE, 4 SINA and 5 QQ. The order differs
     * from POSTER_MEDIA, which has QQ before SINA.
     */
    private static final SHARE_MEDIA[] SHEET_MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
    /**
     * Types of the tip dialog's two save actions. onChannel treats every type other than
     * TYPE_SAVE_VIDEO as a picture save, and only types above TYPE_SAVE_PIC as platforms.
     */
    private static final int TYPE_SAVE_VIDEO = 0, TYPE_SAVE_PIC = 1;

    private final FragmentActivity activity;
    private final GoodsThingsBean.Data data;
    /**
     * Null when the row was off screen, in which case savePictures saves nothing.
     */
    private final ViewGroup pics;

    private ThingShareHelper(FragmentActivity activity, GoodsThingsBean.Data data, ViewGroup pics) {
        this.activity = activity;
        this.data = data;
        this.pics = pics;
    }

    /** Opens the tip dialog for a material; pics holds its shown pictures (saved as they are shown). */
    static void show(FragmentActivity activity, GoodsThingsBean.Data data, ViewGroup pics) {
        new ThingShareHelper(activity, data, pics).showTip();
    }

    private void showTip() {
        final ThingShareTipDialogFragment tip = ThingShareTipDialogFragment.newInstance(data);
        tip.setOnTipActionListener(new ThingShareTipDialogFragment.OnTipActionListener() {
            @Override
            public void onPosterClick() {
                tip.dismiss();
                showPoster();
            }

            @Override
            public void onMulPicClick() {
                tip.dismiss();
                // The sheet is told whether the material has a video.
                ThingShareDialogFragment sheet = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(data.getVideo_url()));
                sheet.setOnChannelSelectedListener(channel -> {
                    sheet.dismiss();
                    onChannel(channel);
                });
                sheet.show(activity.getSupportFragmentManager(), "thing_share_sheet");
            }

            @Override
            public void onSaveVideoClick() {
                tip.dismiss();
                // Building a channel lets the save actions take the same copy, save and guide path
                // as a sheet channel.
                onChannel(channel(TYPE_SAVE_VIDEO, "保存视频", R.drawable.ic_share_download));
            }

            @Override
            public void onSavePicClick() {
                tip.dismiss();
                onChannel(channel(TYPE_SAVE_PIC, "保存图片", R.drawable.share_pic));
            }
        });
        tip.show(activity.getSupportFragmentManager(), "thing_share_tip");
    }

    private void showPoster() {
        ThingSharePosterDialogFragment poster = ThingSharePosterDialogFragment.newInstance();
        poster.setOnChannelSelectedListener(channel -> {
            poster.dismiss();
            // Shares the goods' main picture when there are goods, otherwise the material's first
            // picture; if that is null, only text is shared. The poster type indexes POSTER_MEDIA:
            // 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 SINA.
            String image = data.getGoods() != null ? data.getGoods().getMainPic() : firstPic();
            share(POSTER_MEDIA[channel.getType()], image);
        });
        poster.show(activity.getSupportFragmentManager(), "thing_share_poster");
    }

    private static ShareChanelLocalBean channel(int type, String label, int icon) {
        ShareChanelLocalBean bean = new ShareChanelLocalBean();
        bean.setType(type);
        bean.setLabel(label);
        bean.setPid(icon);
        return bean;
    }

    /** Copies the text, saves the video or the pictures, then shows the guide to the channel. */
    private void onChannel(final ShareChanelLocalBean channel) {
        // The text is copied for every channel, the two saves included.
        ClipboardHelper.copy(data.getContent());
        if (channel.getType() == TYPE_SAVE_VIDEO) {
            saveVideo();
        } else {
            // Pictures are also saved for the sheet's platform channels, since their types are all
            // above TYPE_SAVE_PIC.
            savePictures();
        }
        final ThingShareChanelDialogFragment guide = ThingShareChanelDialogFragment.newInstance(channel);
        // Save channels get a guide with no tap action. A platform channel of type t shares to
        // SHEET_MEDIA[t - 2] with the first picture.
        if (channel.getType() > TYPE_SAVE_PIC) {
            guide.setOnClickListener(v -> {
                guide.dismiss();
                share(SHEET_MEDIA[channel.getType() - 2], firstPic());
            });
        }
        guide.show(activity.getSupportFragmentManager(), "thing_share_guide");
    }

    private String firstPic() {
        return data.getPics() == null || data.getPics().isEmpty() ? null : data.getPics().get(0);
    }

    private void share(SHARE_MEDIA platform, String image) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).withText(data.getContent());
        // A null image leaves a text-only share.
        if (image != null) {
            action.withMedia(new UMImage(activity, image));
        }
        action.share();
    }

    /** Writes each shown picture as a PNG to the app's pictures folder. */
    private void savePictures() {
        int saved = 0;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saves only the pictures the row is showing, at most three from ThingsAdapter. A null
        // strip or a missing external folder skips the loop and ends with the failure toast.
        for (int i = 0; pics != null && dir != null && i < pics.getChildCount(); i++) {
            View pic = pics.getChildAt(i);
            // A view not yet laid out has zero size and can't back a bitmap, so it is skipped. Its
            // number is still used up, because file names come from i.
            if (pic.getWidth() == 0 || pic.getHeight() == 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.ARGB_8888);
            pic.draw(new Canvas(bitmap));
            // Files are named by material id and 1-based position, e.g. thing_42_2.png for the
            // second picture of material 42. A later save of the same material writes over them.
            try (OutputStream out = new FileOutputStream(new File(dir, "thing_" + data.getId() + "_" + (i + 1) + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                saved++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The count is of files actually written, so three pictures with one failed write report
        // two.
        ToastUtils.showShort(saved > 0 ? "已保存" + saved + "张图片" : "图片保存失败");
    }

    /** Downloads the video (a path is taken on the API host) to the app's movies folder. */
    private void saveVideo() {
        // A URL not starting with http is taken as a path on the API host: video/a.mp4 becomes the
        // host plus /video/a.mp4.
        final String url = data.getVideo_url().startsWith("http") ? data.getVideo_url()
                : RetrofitClient.getApiHost() + "/" + data.getVideo_url();
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "thing_" + data.getId() + ".mp4");
        // The download runs on the io scheduler, and only the toasts run on the main thread.
        Observable.fromCallable(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    // An unsuccessful response is turned into an error, so the failure toast shows
                    // instead of an error body being written to the file.
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> ToastUtils.showShort("视频已保存"), e -> ToastUtils.showShort("视频保存失败"));
    }
}
