/*
 * Turns pager and show/hide visibility into hook calls: isFragmentVisible is updated on every
 * change, but onVisibleChanged runs only while isPrepared is true. A change to visible calls
 * onVisible and then lazyLoad, and a change to hidden calls onInvisible.
 */
package com.dtk.lib_base.mvp;

/**
 * BaseMvpFragment that reports visibility in a pager (setUserVisibleHint) or under show/hide
 * (onHiddenChanged). Subclasses set isPrepared once their views are ready. Hooks:
 * onVisibleChanged(boolean), onVisible(), onInvisible(), lazyLoad().
 */
public abstract class BaseMvpLazyFragment<V extends BaseView, P extends MvpPresenter> extends BaseMvpFragment<V, P> {
    protected boolean isPrepared;
    protected boolean isFragmentVisible = true;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Seeded from both the pager hint and the hidden state, so a fragment attached off-page or
        // hidden starts as not visible.
        isFragmentVisible = getUserVisibleHint() && !isHidden();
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
        // lazyLoad runs on every change to visible while prepared, not only on the first one.
        if (isPrepared) {
            onVisibleChanged(visible);
        }
    }

    public void onVisibleChanged(boolean visible) {
        if (visible) {
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so later visibility changes only update isFragmentVisible until a
        // subclass sets isPrepared again.
        isPrepared = false;
        super.onDestroyView();
    }
}
