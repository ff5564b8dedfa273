/*
 * Keeps one shared Toast with a custom text layout and reuses it for every message. init inflates
 * the layout and creates the toast, the show overloads replace its text and duration before
 * showing it, and cancel hides it. ToastUtils forwards to this same instance, so init must run
 * before any show or cancel call.
 */
package com.dallebex.shoppingguide.widget.c;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * @title: 显示Toast的管理类
 */
public class ToastManager {
    /**
     * Both fields stay null until init runs, and each later show only rewrites messageView's text
     * on this one toast.
     */
    private Toast toast;
    private TextView messageView;

    /**
     * 构造方法私有化
     */
    private ToastManager() {
    }

    /**
     * 持有单例的内部类
     */
    private static class InstanceHolder {
        private static final ToastManager INSTANCE = new ToastManager();
    }

    /**
     * 提供获取ToastManager实例的静态方法
     *
     * @return 返回ToastManager实例
     */
    public static ToastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化Toast
     *
     * @param context 用于加载布局的上下文
     */
    public void init(Context context) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        messageView = toastView.findViewById(R.id.tv_toast_custom);
        toast = new Toast(context);
        toast.setView(toastView);
    }

    /**
     * 显示指定时长的Toast
     *
     * @param text     要显示的内容
     * @param duration 显示时长
     */
    public void show(CharSequence text, int duration) {
        // A null or empty string is ignored, but the resource id overload has no such check.
        if (!TextUtils.isEmpty(text)) {
            messageView.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
    }

    /**
     * 显示指定时长的Toast
     *
     * @param resId    要显示的内容的资源id
     * @param duration 显示时长
     */
    public void show(int resId, int duration) {
        messageView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 取消显示Toast
     */
    public void cancel() {
        toast.cancel();
    }
}
