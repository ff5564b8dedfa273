package com.dtk.lib_base.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What every presenter may ask of its view: loading, message and error callbacks, and a
 * transformer that ends a request when the view goes away.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showMessage(String msg);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
