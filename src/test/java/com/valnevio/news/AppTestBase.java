/*
 * JUnit base for Robolectric app tests that runs each test against a freshly started StubServer.
 * Before each test it resets two static click guards and points system properties and
 * Hosts.HOST_URL at the server. After each test it drains the main looper, stops the server and
 * unregisters every EventBus subscriber. Tests drive requests with offline, login, waitUntil and
 * answersIn, which all idle the main looper so that callbacks posted there actually run.
 */
package com.valnevio.news;

import android.os.Looper;

import com.evvanix.base.click.FastClickUtils;
import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh stand-in server for each test and points the app (and its WeChat open API calls) at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Server for the current test, replaced in every startServer.
     */
    protected StubServer server;

    /**
     * ButterKnife drops every click while its static flag is off; a click whose re-enabling post
     * was thrown away with an earlier test's looper would leave it off for all later tests. The
     * base's click guard likewise keeps the last tap of an earlier test.
     */
    @Before
    public void enableClicks() throws Exception {
        // Both fields are static, so the instance argument is null. Both are private and are
        // reached through reflection.
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        field(FastClickUtils.class, "clicked").set(null, false);
    }

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so tests do not clash over a fixed one.
        server = StubServer.start(0);
        // The properties and Hosts.HOST_URL all get the same base URL, so both app requests and
        // WeChat requests reach this server.
        System.setProperty("news.host", server.url());
        System.setProperty("news.wx.host", server.url());
        Hosts.HOST_URL = server.url();
    }

    @After
    public void stopServer() throws Exception {
        // lets pending main-thread work (such as ButterKnife's click debounce reset) run before the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // screens of this test that were never destroyed would otherwise receive the next test's events
        Map<?, ?> subscribers = (Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(EventBus.getDefault());
        // The keys are copied to an array first, because unregister removes entries from the map
        // being walked.
        for (Object subscriber : subscribers.keySet().toArray()) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds (the server's answer is in), or fails after 10 s. */
    protected void waitUntil(Callable<Boolean> condition) {
        // Deadline of 10000 ms. Each round idles the main looper before checking, then sleeps 10
        // ms so worker threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Any exception from the condition fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }

    /**
     * Waits until no request of the app is still out, then runs what their answers posted: the
     * answers come back on threads of their own, in any order.
     */
    protected void answersIn() {
        waitUntil(() -> {
            // Polls RequestHelper's private static executor; 0 active threads means no request
            // task is running at that moment.
            Field executor = RequestHelper.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            return ((ThreadPoolExecutor) executor.get(null)).getActiveCount() == 0;
        });
        // One more idle runs any callbacks that the last finished task posted after the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the app makes while this runs fail with a network error: nothing listens on port 1. */
    protected <T> T offline(Callable<T> requests) {
        // Nothing listens on port 1. The finally block restores the server URL even when the
        // callable throws.
        Hosts.HOST_URL = "http://127.0.0.1:1";
        try {
            return requests.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            Hosts.HOST_URL = server.url();
        }
    }

    /** Logs a seeded user in through the stand-in (password 123456) and stores the login as the app does. */
    protected void login(String mobile) {
        // A one-element array lets the anonymous callback hand the login result back to this
        // method.
        final LoginEntityBean[] got = new LoginEntityBean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", "123456");
        RequestHelper.getInstance().post("/api/app/user/mobileLogin", params, new HTCallBack<HttpResponse<LoginEntityBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<LoginEntityBean, Object> response) {
                got[0] = response.getData();
            }

            @Override
            public void onError(ApiException e) {
                // A failed login is treated as a broken test.
                throw new AssertionError(e.getMessage());
            }
        });
        // Saving has to wait for the answer, because saveUser needs the returned bean.
        waitUntil(() -> got[0] != null);
        UserManager.getInstance().saveUser(got[0]);
        LcApp.setIs_token();
    }
}
