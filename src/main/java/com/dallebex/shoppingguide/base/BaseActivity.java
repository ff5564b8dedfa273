/*
 * Gives each activity a fixed start-up hook sequence and two ways to end Rx work with the screen.
 * Streams composed with bindToLifecycle stop when onDestroy emits on the destroyed subject, and
 * subscriptions added to disposables are cleared right after. Every hook defaults to a no-op, so a
 * subclass overrides only what it needs.
 */
package com.dallebex.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's activities. onCreate runs, in order: intent = getIntent(), initParams(),
 * setContentView(getLayoutId()), ButterKnife.bind(this), initPresenter(), initView(Bundle),
 * initEvents(), loadData(). Subclasses handle the clicks of the views they pass "this" to.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits once, in onDestroy, and that emission ends the streams bound through bindToLifecycle.
     */
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected void initParams() {
    }

    protected void initPresenter() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initEvents() {
    }

    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initParams so that hook can take its arguments from the intent field.
        intent = getIntent();
        initParams();
        setContentView(getLayoutId());
        // Must follow setContentView, or the annotated views would not be found, and precede the
        // hooks below so they can use the bound views.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initEvents();
        loadData();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(destroyed);
    }

    @Override
    protected void onDestroy() {
        // Bound streams and disposables end before super.onDestroy, so their callbacks stop before
        // the activity tears down.
        destroyed.onNext(true);
        disposables.clear();
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
