/*
 * Copies the intro image and its container from ThingsIntroActivity's layout into the activity's
 * fields, and routes clicks on the image to introClick and clicks on the skip text to passIntro.
 * findRequiredView throws if an id is missing from the layout. The skip text is bound only for its
 * click, so unbind clears just the two fields.
 */
package com.dallebex.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1380344.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
        target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'");
        target.layoutIntro = finder.castView(view, R.id.layout_intro, "field 'layoutIntro'");
        view = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passIntro();
            }
        });
    }

    @Override public void unbind(T target) {
        target.imgIntro = null;
        target.layoutIntro = null;
    }
}
