/*
 * Shows short toasts and skips null contexts; showToast is another name for show.
 */
package com.evvanix.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A null context (a fragment's getActivity() after it left) shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        // Checked first because Toast.makeText needs a real context.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
