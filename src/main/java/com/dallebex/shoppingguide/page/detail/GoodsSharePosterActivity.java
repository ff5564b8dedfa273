/*
 * Loads a goods' detail and its share link together, lays the usable pictures out as tappable
 * thumbnails, and rebuilds the poster fragment each time the choice of pictures changes. load and
 * showGoods fill link, pics, shareBean, detailType and chosen, and showPoster reads them, so a
 * poster can exist only after a successful load. The tip check box and the QR code reach whichever
 * template is current through a cast to each template class. Saving draws the current fragment's
 * view into a bitmap.
 */
package com.dallebex.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dallebex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dallebex.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dallebex.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.dallebex.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes a share poster of a goods: the pictures chosen (1 to 5) pick the template, the QR code is
 * the goods' share link, the tip can be hidden, and the poster can be saved as a PNG file.
 */
public class GoodsSharePosterActivity extends AppCompatActivity {
    /**
     * Intent extra key that carries the goods' app id from open to onCreate.
     */
    private static final String KEY_ID = "goods_id";
    /**
     * Upper bound enforced by choose; it matches the largest template, PosterFiveFragment.
     */
    private static final int MAX_PICS = 5;

    /**
     * Loading, error and retry line; it is clickable only after a failure.
     */
    private TextView status;
    private LinearLayout picsView;
    private CheckBox tipBox;
    private Disposable request;
    private String goodsId;
    private GoodsShareBean shareBean;
    /** 0 Taobao/Tmall, 1 JD, 2 PDD. */
    private int detailType;
    /**
     * Empty until a successful share result sets it; showQrCode reads it for every template.
     */
    private String link = "";
    /**
     * Share pictures, or the detail's pic_list when the share gave none; the list is replaced
     * whole and never added to, so the immutable empty list can sit here.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * URLs in the order tapped; templates receive them in this order.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * The template now in poster_container; while null, tip and QR calls do nothing and saving is
     * refused.
     */
    private Fragment poster;

    /** Opens the poster screen for a goods' app id. */
    public static void open(Context context, String goodsId) {
        // Only the id travels; everything else is fetched in onCreate.
        context.startActivity(new Intent(context, GoodsSharePosterActivity.class).putExtra(KEY_ID, goodsId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_poster);
        goodsId = getIntent().getStringExtra(KEY_ID);
        status = findViewById(R.id.poster_status);
        // Taps rerun the load, but load makes the status unclickable until a failure enables it
        // again.
        status.setOnClickListener(v -> load());
        picsView = findViewById(R.id.poster_pics);
        tipBox = findViewById(R.id.poster_tip);
        tipBox.setText("显示提示");
        // Starts checked, so the first poster is built with the tip and the QR code shown.
        tipBox.setChecked(true);
        tipBox.setOnCheckedChangeListener((b, checked) -> setTipVisible(checked));
        TextView save = findViewById(R.id.poster_save);
        save.setText("保存海报");
        save.setOnClickListener(v -> savePoster());
        load();
    }

    /** The goods' detail and its share link; a failed link request leaves the link empty. */
    private void load() {
        status.setVisibility(View.VISIBLE);
        status.setText("加载中...");
        status.setClickable(false);
        Map<String, String> map = new HashMap<>();
        // A missing extra is sent as an empty id.
        map.put("id", goodsId == null ? "" : goodsId);
        Map<String, String> params = RequestParams.build(map, getApplicationContext());
        // zip waits for both requests and builds one result from the pair; the share stream swaps
        // any error for an empty BaseResult, so only the detail request can fail the whole load.
        request = Observable.zip(ApiManager.INSTANCE.getGoodsDetail(params),
                ApiManager.INSTANCE.getGoodsShareLink(params).onErrorReturnItem(new BaseResult<>()),
                (detail, share) -> {
                    // Throwing here carries the server's message into the error callback, which
                    // tells it apart from network errors by its type.
                    if (detail.getStatus() != ApiStatus.SUCCESS || detail.getData() == null) {
                        throw new IllegalStateException(detail.getMsg());
                    }
                    // Only a successful share with data sets link and pics; otherwise they keep
                    // their earlier values.
                    if (share.getStatus() == ApiStatus.SUCCESS && share.getData() != null) {
                        link = share.getData().getLink() == null ? "" : share.getData().getLink();
                        pics = share.getData().getPics() == null ? Collections.emptyList() : share.getData().getPics();
                    }
                    return detail.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGoods, e -> {
                    // A failed detail with message M shows "M，点击重试"; any other error shows the
                    // fixed network text before the same hint.
                    status.setText((e instanceof IllegalStateException ? e.getMessage() : "网络异常") + "，点击重试");
                    status.setClickable(true);
                });
    }

    private void showGoods(GoodsDetailNewBean goods) {
        status.setVisibility(View.GONE);
        shareBean = new GoodsShareBean(goods);
        // Any platform other than JD or PDD maps to 0, the Taobao/Tmall value.
        detailType = goods.getPlatform() == GoodsDetailNewBean.PLATFORM_JD ? 1
                : goods.getPlatform() == GoodsDetailNewBean.PLATFORM_PDD ? 2 : 0;
        // The detail's pictures are used only when the share gave none, so a non-empty share list
        // wins.
        if (pics.isEmpty() && goods.getPic_list() != null) {
            pics = goods.getPic_list();
        }
        // Cleared first so a repeated call neither appends thumbnails nor keeps an old choice.
        picsView.removeAllViews();
        chosen.clear();
        // 56 dp in pixels: at density 3.0 this is 168 px; the margins below are raw pixels.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (String url : pics) {
            ImageView pic = new ImageView(this);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            picsView.addView(pic, params);
            PicLoader.loadUrl(this, url, pic);
            // Each listener captures its own URL and view, so a tap toggles that picture only.
            pic.setOnClickListener(v -> choose(url, pic));
        }
        // The first picture is chosen at once, giving an immediate one-picture poster; with no
        // pictures no poster is made and saving is refused.
        if (!pics.isEmpty()) {
            choose(pics.get(0), (ImageView) picsView.getChildAt(0));
        }
    }

    /** Toggles a picture: at least one and at most five stay chosen, in the order chosen. */
    private void choose(String url, ImageView pic) {
        // Choice is by URL, so two thumbnails with the same URL stand for one entry.
        if (chosen.contains(url)) {
            // The last chosen picture cannot be removed, so chosen never drops back to empty once
            // filled.
            if (chosen.size() == 1) {
                return;
            }
            chosen.remove(url);
        } else if (chosen.size() >= MAX_PICS) {
            // A sixth picture is refused with a toast and nothing changes.
            Toast.makeText(this, "最多选择" + MAX_PICS + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            chosen.add(url);
        }
        // Chosen thumbnails are opaque, the rest dimmed to 40%.
        pic.setAlpha(chosen.contains(url) ? 1f : 0.4f);
        // Every accepted change rebuilds the poster from scratch.
        showPoster();
    }

    /** The template of the number of pictures chosen; one Taobao/Tmall picture takes the link poster. */
    private void showPoster() {
        // A copy, so later taps cannot change the list the new fragment was given.
        ArrayList<String> urls = new ArrayList<>(chosen);
        boolean tip = tipBox.isChecked();
        // chosen holds 1 to 5 URLs whenever this runs, so default means five; three chosen builds
        // PosterThreeFragment.
        switch (urls.size()) {
            case 1:
                // One picture on type 0 uses PosterShareFragment, which takes the link in place of
                // the tip flag and type.
                poster = detailType == 0 ? PosterShareFragment.newInstance(shareBean, urls, link)
                        : PosterOneFragment.newInstance(shareBean, urls, tip, detailType);
                break;
            case 2:
                poster = PosterTwoFragment.newInstance(shareBean, urls, tip, detailType);
                break;
            case 3:
                poster = PosterThreeFragment.newInstance(shareBean, urls, tip, detailType);
                break;
            case 4:
                poster = PosterFourFragment.newInstance(shareBean, urls, tip, detailType);
                break;
            default:
                poster = PosterFiveFragment.newInstance(shareBean, urls, tip, detailType);
        }
        // commitNow finishes the replace before returning, so the next two calls reach the new
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.poster_container, poster).commitNow();
        // The tip flag also drives the QR code here, so a rebuild with the tip box off hides the
        // QR; toggling the box later only calls setTipVisible.
        setTipVisible(tip);
        showQrCode(tip);
    }

    /** The link's QR code; with no link the QR view keeps showing, with the error image. */
    private void showQrCode(boolean show) {
        boolean noLink = TextUtils.isEmpty(link);
        // The error methods are named showQrError in some templates and showErrorQr in others, so
        // each class gets its own branch.
        if (poster instanceof PosterOneFragment) {
            if (noLink) ((PosterOneFragment) poster).showQrError();
            ((PosterOneFragment) poster).showQrCode(link, show);
        } else if (poster instanceof PosterShareFragment) {
            if (noLink) ((PosterShareFragment) poster).showQrError();
            ((PosterShareFragment) poster).showQrCode(link, show);
        } else if (poster instanceof PosterTwoFragment) {
            if (noLink) ((PosterTwoFragment) poster).showErrorQr();
            ((PosterTwoFragment) poster).showQrCode(link, show);
        } else if (poster instanceof PosterThreeFragment) {
            if (noLink) ((PosterThreeFragment) poster).showQrError();
            ((PosterThreeFragment) poster).showQrCode(link, show);
        } else if (poster instanceof PosterFourFragment) {
            if (noLink) ((PosterFourFragment) poster).showErrorQr();
            ((PosterFourFragment) poster).showQrCode(link, show);
        } else if (poster instanceof PosterFiveFragment) {
            if (noLink) ((PosterFiveFragment) poster).showErrorQr();
            ((PosterFiveFragment) poster).showQrCode(link, show);
        }
    }

    private void setTipVisible(boolean show) {
        // With no poster yet no branch matches and nothing happens; PosterThreeFragment names this
        // method showTip.
        if (poster instanceof PosterOneFragment) {
            ((PosterOneFragment) poster).setTipVisible(show);
        } else if (poster instanceof PosterShareFragment) {
            ((PosterShareFragment) poster).setTipVisible(show);
        } else if (poster instanceof PosterTwoFragment) {
            ((PosterTwoFragment) poster).setTipVisible(show);
        } else if (poster instanceof PosterThreeFragment) {
            ((PosterThreeFragment) poster).showTip(show);
        } else if (poster instanceof PosterFourFragment) {
            ((PosterFourFragment) poster).setTipVisible(show);
        } else if (poster instanceof PosterFiveFragment) {
            ((PosterFiveFragment) poster).setTipVisible(show);
        }
    }

    /** Draws the poster's view into a PNG file under the app's pictures folder. */
    private void savePoster() {
        // A fragment with no view, or one not yet laid out, has nothing to draw, and createBitmap
        // rejects a zero width or height.
        View view = poster == null ? null : poster.getView();
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            Toast.makeText(this, "海报未生成", Toast.LENGTH_SHORT).show();
            return;
        }
        // ARGB_8888 takes 4 bytes a pixel, so a 1080 by 1920 poster needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getExternalFilesDir returns null when external storage is not available, hence the
        // fallback to the internal files folder.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond time keeps repeated saves of one goods from overwriting each other; a
        // null id appears as "null" in the name.
        File file = new File(dir == null ? getFilesDir() : dir, "poster_" + goodsId + "_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether writing succeeds or fails.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "海报已保存：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the zip callbacks from reaching the views of a destroyed activity.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
