/*
 * Base fragment that ties view creation to subclass hooks and turns visibility changes into hook
 * calls for lazy loading. hostActivity is set only between onAttach and onDetach,
 * isFragmentVisible holds the last reported visibility, and isLoaded becomes true after a visible
 * pass made while isPrepared was set. bindToLifecycle gives Rx streams a transformer that ends
 * them when the view is destroyed.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import io.reactivex.subjects.PublishSubject;

/**
 * Lazy-loading fragment of the tab pages. Hooks, in order: initRootView(...) sets rootView,
 * ButterKnife is bound, then (once the view exists) initPresenter(), initData(), initEvents().
 * Visibility from a pager (setUserVisibleHint) or a show/hide host (onHiddenChanged) calls
 * onVisible() + lazyLoad() or onInvisible(). Subclasses set isPrepared when their views are ready.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity hostActivity;
    protected boolean isPrepared;
    /**
     * Starts true so a fragment shown without a pager or a show/hide host counts as visible;
     * onAttach then recomputes it.
     */
    protected boolean isFragmentVisible = true;
    protected boolean isLoaded;
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initData() {
    }

    public void initEvents() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        // Visible only when the pager hint is set and the host has not hidden the fragment.
        isFragmentVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        // initRootView must have set rootView before this line, since ButterKnife binds the
        // annotated views against it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initData();
        initEvents();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        isFragmentVisible = visible;
        // setUserVisibleHint may arrive while no activity is attached; the flag is still stored,
        // but no hooks run then.
        if (hostActivity == null) {
            return;
        }
        if (visible) {
            onVisible();
            lazyLoad();
            // lazyLoad runs on every visible pass and sees isLoaded before this update, so it can
            // load once. Example: shown before views are ready, isPrepared false keeps isLoaded
            // false; shown again after, isLoaded becomes true.
            isLoaded = isLoaded || isPrepared;
        } else {
            onInvisible();
        }
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams composed with this end when onDestroyView emits, not when the fragment itself is
        // destroyed.
        return RxLifecycle.bind(viewDestroyed);
    }

    @Override
    public void onDestroyView() {
        // Emitted first so bound streams stop before views are unbound.
        viewDestroyed.onNext(true);
        // Reset so the recreated view must set it again before a visible pass counts as loaded.
        isPrepared = false;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so visibility changes after detach skip the hooks.
        hostActivity = null;
    }
}
