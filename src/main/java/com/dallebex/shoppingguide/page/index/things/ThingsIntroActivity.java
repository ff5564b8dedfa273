/*
 * Runs a short intro that steps through three images, one per tap, and then closes. initData
 * records that the intro has been shown and then fakes a tap to show the first image. Each later
 * tap on the image shows the next one, a tap after the last image finishes the activity, and the
 * skip text finishes it at once. The shown flag is written before any image appears, so it is set
 * even if the user leaves early.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.storage.prefs.PreferenceHelper;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;

/**
 * 新手引导页
 */
public class ThingsIntroActivity extends BaseMvpActivity {

    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;

    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;

    private int[] introImages = new int[]{
            R.mipmap.bg_intro_thing1,
            R.mipmap.bg_intro_thing2,
            R.mipmap.bg_intro_thing3
    };
    /**
     * Index of the next image to show, reset to 0 when the sequence ends.
     */
    private int introIndex = 0;

    /**
     * 点击跳过按钮
     * 直接退出
     */
    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    /**
     * 点击图片
     */
    @OnClick(R.id.img_intross)
    void introClick() {
        // The array holds three images. initData shows image 0 and sets index to 1, two more taps
        // show images 1 and 2, and at index 3 the next tap finishes.
        if (introIndex != 0 && introIndex % introImages.length == 0) {
            introIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[introIndex]));
            introIndex++;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected void initData() {
        PreferenceHelper.setThingsIntroShown(true);
        // performClick runs the click listener bound by the ViewBinder, so image 0 appears and
        // introIndex becomes 1 without a user tap.
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }

}
