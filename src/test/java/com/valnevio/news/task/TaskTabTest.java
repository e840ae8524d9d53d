/*
 * Exercises the home screen's task tab. It covers the newbie and daily lists built from stored
 * task info and the server's task states, where each row's button leads, the redirect when logged
 * out, and the marquee and banner. It also covers how state answers that arrive through events or
 * after the screen has closed update the rows or are dropped. Tests that change state call the
 * server first through call() and a Box, then show the tab so it reads the new states. lists()
 * waits for the daily list to fill, and nextStarted() turns the next recorded start into a class
 * name.
 */
package com.valnevio.news.task;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.marqueen.MarqueeView;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.banner.Banner;
import com.valnevio.news.module.event.OneMoneyEvent;
import com.valnevio.news.module.event.SuggestSubmitEvent;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.AccountSuggestActivity;
import com.valnevio.news.ui.my.H5DetailsActivity;
import com.valnevio.news.ui.my.InputCodeActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.MyTaskActivity1;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.task.TaskFragmentNew;
import com.valnevio.news.ui.withdraw.OneRMBShareActivity;
import com.valnevio.news.ui.withdraw.WithdrawShareActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTabTest extends TaskTestBase {

    /**
     * The lists are looked up in page, which showTaskTab sets, so showTaskTab must run first. Only
     * the daily list is waited on; the newbie list is read as it is at that moment.
     */
    private TaskLists lists(TaskFragmentNew tab) {
        TaskLists l = new TaskLists();
        l.newbie = (RecyclerView) page.findViewById(R.id.rv_new_task_list);
        l.daily = (RecyclerView) page.findViewById(R.id.rv_day_task_list);
        waitUntil(() -> l.daily.getAdapter() != null && l.daily.getAdapter().getItemCount() > 0);
        return l;
    }

    private static class TaskLists {
        RecyclerView newbie;
        RecyclerView daily;
    }

    /**
     * A route that starts nothing yields null rather than throwing, so the assertion reports which
     * row failed.
     */
    private String nextStarted() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedInTabListsTheTasksWithTheServersStates() {
        startLoggedIn("13800000000");
        // Signing in through the server before the tab is shown makes the sign-in task come back
        // as done. The empty braces create an anonymous subclass whose generic superclass keeps
        // Object as its type argument at runtime.
        call("/api/app/user/userSign", new HashMap<>(), new Box<Object>() {
        });
        TaskLists l = lists(showTaskTab());
        // "设置推送" is dropped while notifications are on; the last daily task moves into slot 1.
        assertEquals(Arrays.asList("每日签到", "参与评论", "晒晒收入", "提交建议", "分享资讯"), titles(l.daily));
        // The daily sign-in row shows 已完成 once the server holds the sign-in. The share row keeps
        // its own action text.
        assertEquals("已完成", text(row(l.daily, "每日签到"), R.id.tv_action));
        assertEquals("去分享", text(row(l.daily, "分享资讯"), R.id.tv_action));
        assertEquals(Arrays.asList("拜师求学", "5元提现", "新手答题"), titles(l.newbie));
    }

    @Test
    public void eachTaskButtonGoesWhereTheTaskIsDone() {
        startLoggedIn("13800000000");
        // Turning notifications off keeps the 设置推送 row in the daily list, so its route can be
        // checked too.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        TaskLists l = lists(showTaskTab());
        String[][] routes = {
                {"每日签到", MyTaskActivity1.class.getName()},
                {"晒晒收入", WithdrawShareActivity.class.getName()},
                {"提交建议", AccountSuggestActivity.class.getName()},
                {"设置推送", H5DetailsActivity.class.getName()},
        };
        for (String[] route : routes) {
            row(l.daily, route[0]).findViewById(R.id.tv_action).performClick();
            // The row title is the assertion message, so a failure names the row whose button went
            // astray.
            assertEquals(route[0], route[1], nextStarted());
        }
        row(l.newbie, "拜师求学").findViewById(R.id.tv_action).performClick();
        assertEquals(InputCodeActivity.class.getName(), nextStarted());
        row(l.newbie, "5元提现").findViewById(R.id.tv_action).performClick();
        assertEquals(OneRMBShareActivity.class.getName(), nextStarted());
        row(l.newbie, "新手答题").findViewById(R.id.tv_action).performClick();
        // The quiz route also carries a WebviewBean under "url", holding the taskNewbieQuestionUrl
        // the splash stored.
        Intent quiz = shadowOf(host).getNextStartedActivity();
        assertEquals(RecruitHowActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(PreferenceStore.getInstance().getString("taskNewbieQuestionUrl"),
                ((WebviewBean) quiz.getSerializableExtra("url")).getUrl());
        page.findViewById(R.id.base_title_left_container).performClick();
        assertEquals(MessageInfoActivity.class.getName(), nextStarted());
        page.findViewById(R.id.task_item2).performClick();
        assertEquals(RecruitWebActivity.class.getName(), nextStarted());
        // Pending main-thread work is drained before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.task_tlsv).performClick();
        assertEquals(RecruitWebActivity.class.getName(), nextStarted());
        row(l.daily, "分享资讯").findViewById(R.id.tv_action).performClick();
        // The share task starts no activity; it switches the home pager to page 0.
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void loggedOutTapOnTheTabGoesToLogin() {
        startApp();
        showTaskTab();
        // Tapping the tab while logged out opens the login screen, and the next line checks that
        // the pager stays on page 0.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void marqueeAndBannerShowTheServersEntries() {
        startLoggedIn("13800000000");
        showTaskTab();
        MarqueeView<?, ?> marquee = (MarqueeView<?, ?>) page.findViewById(R.id.marqueeView);
        waitUntil(() -> marquee.getChildCount() > 0);
        // The server's two entries give two marquee children, and the first shows its nickname.
        assertEquals(2, marquee.getChildCount());
        TextView who = (TextView) marquee.getChildAt(0).findViewById(R.id.tv_nickname);
        assertEquals("阳光", who.getText().toString());
        Banner banner = (Banner) page.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // There is one banner page per comma-separated entry in the stored activityBroadcastURL;
        // for example "a,b" gives 2.
        assertEquals(PreferenceStore.getInstance().getString("activityBroadcastURL").split(",").length,
                pages.getAdapter().getCount());
        // The home screen reports the tab switch too; the banner tap adds one more report.
        waitUntil(() -> server.hits("/api/app/user/totalUserDetailClick") == 1);
        // Tapping the first banner page opens the recruit web screen and sends a second click
        // report.
        pages.getChildAt(0).performClick();
        assertEquals(RecruitWebActivity.class.getName(), nextStarted());
        waitUntil(() -> server.hits("/api/app/user/totalUserDetailClick") == 2);
    }

    @Test
    public void submittedSuggestionRedrawsItsRow() {
        startLoggedIn("13800000000");
        TaskLists l = lists(showTaskTab());
        // the tab asks for its task states twice (created, then shown): the server answers both before the suggestion
        waitUntil(() -> server.hits("/api/app/user/getTaskStates") == 2);
        // ...and the app has taken both answers in
        answersIn();
        HashMap<String, Object> advice = new HashMap<>();
        advice.put("content", "多一些本地新闻");
        call("/api/app/userAdvice/add", advice, new Box<Object>() {
        });
        // The event makes the tab ask again for its states. The earlier add means the answer marks
        // the suggestion task done.
        EventBus.getDefault().post(new SuggestSubmitEvent());
        waitUntil(() -> text(row(l.daily, "提交建议"), R.id.tv_action).equals("已完成"));
    }

    @Test
    public void stateAnswerAfterTheScreenIsClosedIsDropped() {
        startLoggedIn("13800000000");
        lists(showTaskTab());
        waitUntil(() -> server.hits("/api/app/user/getTaskStates") == 2);
        // OneMoneyEvent sets off a third state request. The home screen is then destroyed before
        // its answer comes back.
        EventBus.getDefault().post(new OneMoneyEvent());
        home.pause().stop().destroy();
        waitUntil(() -> server.hits("/api/app/user/getTaskStates") == 3);
        // This round trip gives the late answer time to be delivered; the test passes if that
        // delivery on a destroyed screen raises nothing.
        call("/api/app/user/getTaskStates", new HashMap<>(), new Box<Object>() {
        });
    }

    @Test
    public void taskAfterThePushTaskStillGetsItsState() {
        startLoggedIn("13800000000");
        call("/api/app/user/userSign", new HashMap<>(), new Box<Object>() {
        });
        // The stored task info puts the push task first. With notifications on, that row is
        // dropped, and the sign-in row after it must still be matched to its own state.
        PreferenceStore.getInstance().putString("taskInfoJson", "{\"newbieTasks\":[],\"dailyTasks\":["
                + "{\"title\":\"设置推送\",\"action\":\"去设置\"},{\"title\":\"每日签到\",\"action\":\"去签到\"},"
                + "{\"title\":\"分享资讯\",\"action\":\"去分享\"}]}");
        TaskLists l = lists(showTaskTab());
        assertEquals("已完成", text(row(l.daily, "每日签到"), R.id.tv_action));
    }
}
