/*
 * Helpers on top of MyTestBase shared by the withdraw and recruit tests: a login that also fills
 * the profile, a blocking server call through the app's own RequestHelper, and screen helpers that
 * read text, type, tap, find fragment views and capture started intents. call and started turn
 * asynchronous work into blocking steps with waitUntil, keeping results in one-element arrays
 * because lambdas and anonymous classes may only capture effectively final locals.
 */
package com.valnevio.news.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.my.MyTestBase;
import com.valnevio.news.ui.utils.UserManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user with a completed profile, server calls made as the app makes them, screen helpers. */
public abstract class WithdrawTestBase extends MyTestBase {

    /** Logs seeded user n in and fills the profile the withdraw checks ask for. */
    protected void loginWithProfile(int user) {
        login(user);
        UserManager.getInstance().setProfileId(1);
        UserManager.getInstance().setRealName("张三");
    }

    /** POSTs path with the user's token and the given key/value pairs; waits for and returns the answer's data. */
    protected Object call(String path, Object... keyValues) {
        final boolean[] done = new boolean[1];
        final Object[] data = new Object[1];
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        // Arguments alternate key, value: call(p, "articleId", 1) sends articleId=1 beside the
        // token. An odd count throws ArrayIndexOutOfBoundsException, a non-String key
        // ClassCastException, and a later "token" key replaces the user's token.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        RequestHelper.getInstance().post(path, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                data[0] = response.getData();
                done[0] = true;
            }

            @Override
            public void onError(ApiException e) {
                // An error answer throws with the server's message instead of setting done.
                throw new AssertionError(e.getMessage());
            }
        });
        waitUntil(() -> done[0]);
        // May be null when the answer carries no data.
        return data[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view once the click guards' windows have passed, then runs what the tap posted (the
     * binder's debounce re-enables all clicks from a posted task).
     */
    protected static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        // idle() runs only the tasks already due, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the activity's fragment of that class. */
    protected View page(FragmentActivity activity, Class<?> type) {
        // Returns the first match in the manager's order; its view is null if the fragment has
        // none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Waits until the activity has started another screen and returns that intent. */
    protected Intent started(Activity activity) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen; the assignment keeps the one that ended the wait.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
