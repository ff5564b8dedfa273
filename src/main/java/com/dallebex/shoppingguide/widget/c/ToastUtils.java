package com.dallebex.shoppingguide.widget.c;

import android.widget.Toast;

/**
 * @title: Toast的工具类
 */
public class ToastUtils {

    /**
     * 构造方法私有化
     */
    private ToastUtils() {
    }

    /**
     * 显示较短时长的Toast
     *
     * @param text 要显示的内容
     */
    public static void showShort(String text) {
        // Every helper here reuses the one toast held by ToastManager, so a new message replaces
        // the text of a toast already showing rather than queueing another. ToastManager.init must
        // have run first.
        ToastManager.getInstance().show(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示较长时长的Toast
     *
     * @param text 要显示的内容
     */
    public static void showLong(String text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示指定时长的Toast
     *
     * @param text     要显示的内容
     * @param duration 显示时长
     */
    public static void show(String text, int duration) {
        ToastManager.getInstance().show(text, duration);
    }

    /**
     * 显示较短时长的Toast
     *
     * @param resId 要显示的内容的资源id
     */
    public static void showShort(int resId) {
        // The resource id overloads have no empty-text check, unlike the string overloads, which
        // drop null or empty text.
        ToastManager.getInstance().show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示较长时长的Toast
     *
     * @param resId 要显示的内容的资源id
     */
    public static void showLong(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_LONG);
    }

    /**
     * 显示指定时长的Toast
     *
     * @param resId    要显示的内容的资源id
     * @param duration 显示时长
     */
    public static void show(int resId, int duration) {
        ToastManager.getInstance().show(resId, duration);
    }

    /**
     * 取消显示Toast
     */
    public static void cancelToast() {
        // This cancels the shared toast, whichever helper last showed it.
        ToastManager.getInstance().cancel();
    }
}
