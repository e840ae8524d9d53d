/*
 * Shows a short toast by forwarding to ToastUtils.show, keeping its null-context check.
 */
package com.evvanix.base.utils;

import android.content.Context;

/**
 * Another name for ToastUtils.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        ToastUtils.show(context, msg);
    }
}
