/*
 * Shared setup for the task tests. It starts the app from its splash until task info is stored,
 * logs a user in, opens the home screen on its task tab, reads RecyclerView rows, and sends
 * requests as the user while waiting for the answer. showTaskTab fills home, host and page, which
 * the helpers and tests read afterwards. call() relies on Box setting done on both success and
 * error, so its wait always ends.
 */
package com.valnevio.news.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.AppTestBase;
import com.valnevio.news.R;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.task.TaskFragmentNew;
import com.valnevio.news.ui.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app started (settings stored by the splash) and a seeded user logged in; the task tab is the
 * home screen's third page.
 */
abstract class TaskTestBase extends AppTestBase {

    /**
     * The home activity; its shadow records the activities that the tab's buttons start.
     */
    FragmentActivity host;
    /** The home screen's controller, to close it. */
    ActivityController<HomeActivity1> home;
    /** The task tab's page (title bar and content). */
    View page;

    void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash stores taskInfoJson once the app's settings arrive. Waiting for it means the
        // tab will have a task list to build.
        waitUntil(() -> !PreferenceStore.getInstance().getString("taskInfoJson").isEmpty());
    }

    void startLoggedIn(String mobile) {
        startApp();
        login(mobile);
    }

    /** Sends a request as the logged-in user and waits for its answer. */
    <T> T call(String path, Map<String, Object> params, final Box<T> box) {
        // The token is put into the caller's own map, so that map is changed.
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post(path, params, box);
        waitUntil(() -> box.done);
        // On an error the value is left as it was, which is null for a new Box.
        return box.value;
    }

    /** Opens the home screen and taps its third tab, "赚钱". */
    TaskFragmentNew showTaskTab() {
        home = Robolectric.buildActivity(HomeActivity1.class).setup();
        host = home.get();
        // The home screen's own bar follows its pager (the tab pages hold bars of the same id).
        ViewGroup root = (ViewGroup) host.findViewById(R.id.viewpager).getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(2).performClick();
        // The tab is found by type among the attached fragments. page is set only when it is
        // found.
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TaskFragmentNew) {
                page = tab.getView();
                return (TaskFragmentNew) tab;
            }
        }
        throw new AssertionError("no task tab");
    }

    /** The rows a list shows, laid out in full as in the scrolling page. */
    static List<View> rows(RecyclerView list) {
        // A fixed width of 1080 with an unspecified height lays out every row, not only one
        // screen's worth, so rows further down are children too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, R.id.tv_title));
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        for (View row : rows(list)) {
            // Titles must match exactly. On a miss the error lists the titles that were present.
            if (text(row, R.id.tv_title).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    /**
     * Records one request's outcome for call(). done is set on success and on error, while value
     * is set only on success.
     */
    static class Box<T> extends HTCallBack<T> {
        T value;
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onError(ApiException e) {
            done = true;
        }
    }
}
