/*
 * Base of the my-tab tests. login(int) maps a user number to a mobile and logs in through
 * AppTestBase. row() lays a RecyclerView out at screen size and returns a bound row. dialog()
 * waits until a DialogFragment tagged with its class's simple name is showing.
 */
package com.valnevio.news.my;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.valnevio.news.AppTestBase;



/** Logs a seeded user in through the stand-in, lays out lists and finds shown dialogs. */
public abstract class MyTestBase extends AppTestBase {

    /** Seeded users: 0 has WeChat, Alipay and apprentices; 2 has no master yet. */
    protected static String mobile(int user) {
        // User 0 maps to "13800000000" and user 2 to "13800000002". A number above 9 would add a
        // digit.
        return "1380000000" + user;
    }

    protected void login(int user) {
        login(mobile(user));
    }

    /** Lays the list out as the screen would. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        // Dialogs are found by tag, so only a dialog shown with its class's simple name as the tag
        // is found. Both waits finish before the return, so callers can read getDialog() views at
        // once.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        waitUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }
}
