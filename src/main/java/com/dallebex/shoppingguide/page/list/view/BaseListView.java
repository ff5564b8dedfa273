package com.dallebex.shoppingguide.page.list.view;

/**
 * A page that loads a list: loading, content, error and empty states, and the retry hook.
 */
public interface BaseListView {

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void setRetryListener();
}
