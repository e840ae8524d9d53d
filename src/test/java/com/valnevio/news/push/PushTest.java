/*
 * Drives the app's push handling by sending JPush broadcast intents to the Robolectric application
 * and then checking what follows: the activity started, a dialog shown a minute later, a posted
 * notification, or a cleared login. broadcast() is the single entry point, and opened() adds the
 * started-activity lookup that notification taps need. Each step drains the main looper after a
 * broadcast, because the receiver runs there. The timed cases move the looper clock forward with
 * idleFor instead of waiting.
 */
package com.valnevio.news.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.valnevio.news.AppTestBase;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.module.push.PushDialogActivity;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.WonderfulMovementActivity;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.video.VideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages reach the app through PushMsgReceiver, as JPush hands them on. */
public class PushTest extends AppTestBase {

    /**
     * Every test reads getNextStartedActivity from this application's shadow. That call consumes
     * the entry it returns, so each call sees only the next start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action, String extra) {
        // The payload travels as a JSON string under EXTRA_EXTRA. This is the same key the opened
        // and received paths both read in these tests.
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Draining the main looper runs the receiver. Without this step, nothing has been started
        // or posted when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(String extra) {
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, extra);
        // This returns null when the payload names no screen, which the last assertion of the
        // first test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A custom message: its "detail" is itself JSON text. */
    private static String message(String detail) {
        try {
            // put escapes the detail text, so the receiver gets a JSON string that holds JSON and
            // must be parsed twice. For example, {"type":6} becomes "detail":"{\"type\":6}".
            return new JSONObject().put("detail", detail).toString();
        } catch (JSONException e) {
            // With a string value and a literal key, put does not throw here. The checked
            // exception is rethrown as a test failure so the helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItNames() {
        // type and action pick the screen. Type 1 with action 1 opens the article, with its
        // HomeBean under "homebean". Type 2 with action 1 opens the video under "videoBean". Type
        // 6 opens messages. Type 1 with action 2 opens WonderfulMovementActivity, and type 1 with
        // action 3 opens nothing.
        Intent article = opened("{\"type\":1,\"action\":1,\"id\":7,\"h5Urls\":\"http://a/7\"}");
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, ((HomeBean) article.getSerializableExtra("homebean")).getId());
        Intent video = opened("{\"type\":2,\"action\":1,\"id\":8,\"title\":\"新视频\"}");
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("新视频", ((HomeBean) video.getSerializableExtra("videoBean")).getTitle());
        assertEquals(MessageInfoActivity.class.getName(), opened("{\"type\":6}").getComponent().getClassName());
        assertEquals(WonderfulMovementActivity.class.getName(), opened("{\"type\":1,\"action\":2}").getComponent().getClassName());
        assertNull(opened("{\"type\":1,\"action\":3}"));
    }

    @Test
    public void aMessageShowsTheDialogAMinuteLaterWhoseLookOpensTheArticle() {
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, message("{\"type\":1,\"action\":1,\"id\":7,\"title\":\"新文章\"}"));
        // Nothing is started at once, because the message is held back before its dialog appears.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Sixty-one seconds passes the one-minute delay with a second of margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), shown.getComponent().getClassName());

        // The dialog is built from the recorded intent, so it reads exactly the extras the
        // receiver put in.
        PushDialogActivity dialog = Robolectric.buildActivity(PushDialogActivity.class, shown).setup().get();
        assertEquals("新文章", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_look).performClick();
        Intent article = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, ((HomeBean) article.getSerializableExtra("homebean")).getId());
        // One tap on tv_look both starts the article and finishes the dialog.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void offlineAMessageBecomesANotificationThatOpensTheVideo() {
        // A null active network makes the app treat the device as offline. That sends the message
        // down the notification path instead of the dialog path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, message("{\"type\":2,\"action\":1,\"id\":8,\"title\":\"新视频\",\"content\":\"快来看\"}"));
        // Two seconds lets the posted work run. The first notification the manager holds is the
        // one checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("快来看", notification.extras.getString(Notification.EXTRA_TEXT));
        try {
            // send() on the PendingIntent can throw CanceledException, which is wrapped as a test
            // failure.
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The activity the pending intent starts is recorded only after the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(8, ((HomeBean) video.getSerializableExtra("videoBean")).getId());
    }

    @Test
    public void aTokenSignalLogsTheUserOut() {
        LoginEntityBean user = new LoginEntityBean();
        user.token = "t1";
        UserManager.getInstance().saveUser(user);
        // Marking the user as logged in first lets the test see the flag go false.
        LcApp.setIs_token();
        // A real_time entry with realTimeType 3 empties the stored token and clears is_token
        // without opening any screen.
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, message("{\"real_time\":{\"realTimeType\":3}}"));
        assertEquals("", UserManager.getInstance().getToken());
        assertFalse(LcApp.is_token);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
