/*
 * Base activity for MVP screens, typed by view and presenter; it implements BaseView itself, so
 * the presenter attaches to the activity. The presenter lives from onCreate to onDestroy, and
 * bindToLifecycle ends Rx streams when the activity is destroyed. showLoading and hideLoading do
 * nothing unless overridden; errors are only logged and messages toasted.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import io.reactivex.subjects.PublishSubject;

/**
 * Activity of the MVP screens. Hooks: createPresenter(), getLayoutId(), initData().
 * onCreate sets getLayoutId(), binds ButterKnife, creates and attaches the presenter, then calls
 * initData().
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends MvpPresenter> extends AppCompatActivity implements BaseView {
    private P presenter;
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // createPresenter may return null for a screen without one; each later use is
        // null-checked, and getPresenter then returns null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initData runs after attachView, so it may start presenter requests whose results return
        // to this view.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Emitted first so streams bound with bindToLifecycle stop before the presenter is
        // detached and views are unbound.
        destroyed.onNext(true);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(destroyed);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable e) {
        // Logged under the subclass's simple name; nothing is shown to the user.
        Log.e(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped rather than showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
