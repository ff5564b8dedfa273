/*
 * Base fragment for MVP screens that ties the presenter to the fragment's view, not to the
 * fragment. A presenter is created and attached in each onCreateView and detached in
 * onDestroyView, so a rebuilt view gets a fresh presenter. bindToLifecycle ends Rx streams at view
 * destruction, matching that lifetime. mContext is set in onAttach; error and message handling
 * match BaseMvpActivity.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import io.reactivex.subjects.PublishSubject;

/**
 * Fragment of the MVP screens. Hooks: createPresenter(), getLayoutId(), initView(View).
 * onCreateView inflates getLayoutId(), binds ButterKnife, creates and attaches the presenter,
 * then calls initView(view).
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends MvpPresenter> extends Fragment implements BaseView {
    protected Context mContext;
    private P presenter;
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here, before onCreateView, so initView can already use it.
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Each new view gets a new presenter that replaces any earlier one; null is allowed and
        // checked below.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initView runs after attachView, so it can start presenter work whose results reach this
        // view.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Emitted first so bound streams complete before the presenter detaches and ButterKnife
        // unbinds.
        viewDestroyed.onNext(true);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(viewDestroyed);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable e) {
        Log.e(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    public void showMessage(String msg) {
        // getContext() is null once the fragment is detached, so a late message is dropped instead
        // of toasted; null or empty messages are skipped too.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
