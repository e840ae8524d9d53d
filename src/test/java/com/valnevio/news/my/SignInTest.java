/*
 * Tests daily sign-in on MyTaskActivity1 as user 2, and the task lists on MyTaskAcitivity. The
 * first sign-in shows GuideNoteDialog with the day's reward and a streak of one day. A second
 * screen opened the same day shows sign-in done, with the button disabled and no dialog.
 */
package com.valnevio.news.my;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.R;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.my.MyTaskAcitivity;
import com.valnevio.news.ui.my.MyTaskActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SignInTest extends MyTestBase {

    @Test
    public void dailySignInPaysTheDaysMoneyOnce() {
        for (int day = 1; day <= 7; day++) {
            // Stores a reward for each of days 1 to 7, day d as d*100 (day 1 "100", day 7 "700"),
            // before the screen opens.
            PreferenceStore.getInstance().putString("signDayMoney" + day, String.valueOf(day * 100));
        }
        login(2);
        MyTaskActivity1 first = Robolectric.buildActivity(MyTaskActivity1.class).setup().get();
        TextView sign = (TextView) first.findViewById(R.id.tv_sign);
        // No click comes before this wait: opening the screen alone must lead to the signed-in
        // text.
        waitUntil(() -> sign.getText().toString().equals("今天已签到"));
        TextView money = (TextView) dialog(first, GuideNoteDialog.class).getDialog().findViewById(R.id.tv_money);
        assertEquals("0.1元", money.getText().toString());
        assertEquals("已连续签到1天", ((TextView) first.findViewById(R.id.tv_sign_day)).getText().toString());

        MyTaskActivity1 again = Robolectric.buildActivity(MyTaskActivity1.class).setup().get();
        TextView signAgain = (TextView) again.findViewById(R.id.tv_sign);
        // Waiting for the button to be disabled lets the second screen finish loading before its
        // text and the missing dialog are checked.
        waitUntil(() -> !signAgain.isEnabled());
        assertEquals("今天已签到", signAgain.getText().toString());
        // No GuideNoteDialog under that tag means the reward is not offered a second time.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GuideNoteDialog"));
    }

    /** How many rows the list shows, laid out as the screen would. */
    private static int shown(RecyclerView list) {
        // After the one-screen layout, getChildCount() counts the rows laid out, which equals the
        // item count while the rows fit in 1920 pixels.
        return laidOut(list).getChildCount();
    }

    @Test
    public void taskScreenShowsTheTasksFromTheSettings() {
        login(2);
        // Only create() is run; the screen is never started or resumed.
        MyTaskAcitivity tasks = Robolectric.buildActivity(MyTaskAcitivity.class).create().get();
        RecyclerView first = (RecyclerView) tasks.findViewById(R.id.rv_day_task_list);
        RecyclerView shares = (RecyclerView) tasks.findViewById(R.id.rv_new_task_list);
        // Both lists are empty straight after create(), before any data arrives.
        assertEquals(0, shown(first) + shown(shares));
        // The shares adapter is awaited. The first list must then show one row and the shares list
        // three.
        waitUntil(() -> shares.getAdapter().getItemCount() == 3);
        assertEquals(1, shown(first));
        assertEquals(3, shown(shares));
    }
}
