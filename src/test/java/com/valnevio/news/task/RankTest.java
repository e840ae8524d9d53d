/*
 * Covers the ranking screen: opening it from the task tab's title bar, the user's own figures and
 * the list the server returns, switching lists and periods, and a reload that fails. Every action
 * that refetches is checked by counting hits on the rank endpoints against a count taken
 * beforehand. This matters because the screen's first load has already hit them.
 */
package com.valnevio.news.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.rank.RankActivity;
import com.valnevio.news.ui.rank.RankComDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankTest extends TaskTestBase {

    @Test
    public void rankingOpensFromTheTaskTabAndShowsTheLists() {
        startLoggedIn("13800000000");
        showTaskTab();
        ViewGroup right = (ViewGroup) page.findViewById(R.id.base_title_right_container);
        // The ranking button is taken as the last child of the title bar's right container. A view
        // added after it would change what gets tapped.
        right.getChildAt(right.getChildCount() - 1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), open.getComponent().getClassName());

        // The screen is built from the recorded intent, so it gets the same extras the task tab
        // sent.
        Activity rank = Robolectric.buildActivity(RankActivity.class, open).setup().get();
        TextView name = (TextView) rank.findViewById(R.id.my_user_name);
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.recyclerView);
        // The name and the list load separately. Waiting for both before asserting avoids reading
        // views that are still empty.
        waitUntil(() -> name.getText().length() > 0 && list.getAdapter().getItemCount() > 0);
        assertEquals("演示用户", name.getText().toString());
        assertEquals("3", ((TextView) rank.findViewById(R.id.person_num)).getText().toString());
        // Three rows, which matches the "3" shown in person_num.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = rows(list).get(0);
        assertEquals("阳光", text(first, R.id.re_name));
        assertTrue(text(first, R.id.notice_money).startsWith("+"));

        // before takes in the first load's requests, so the later checks count only new ones.
        // Share adds one, and the period pick adds a second.
        int before = server.hits("/api/app/rank/all");
        rank.findViewById(R.id.share).performClick();
        // The share tab turns selected at once, before its request returns.
        assertTrue(rank.findViewById(R.id.share).isSelected());
        waitUntil(() -> server.hits("/api/app/rank/all") == before + 1);

        rank.findViewById(R.id.rank_time).performClick();
        // Idling commits the fragment transaction, so the dialog can be found under its simple
        // class name.
        shadowOf(Looper.getMainLooper()).idle();
        RankComDialog period = (RankComDialog) ((FragmentActivity) rank).getSupportFragmentManager()
                .findFragmentByTag(RankComDialog.class.getSimpleName());
        period.getView().findViewById(R.id.rv_2).performClick();
        assertEquals("本周", ((TextView) rank.findViewById(R.id.tv_time)).getText().toString());
        // Picking rv_2 sets the label and stores "1" under key 2 in the dialog's map.
        assertEquals("1", period.getmap().get(2));
        waitUntil(() -> server.hits("/api/app/rank/all") == before + 2);
        // the personal figures follow the period too
        waitUntil(() -> server.hits("/api/app/rank/person") == 2);
    }

    @Test
    public void aListThatFailsToLoadIsReported() {
        login("13800000000");
        Activity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.recyclerView);
        // Waiting for the three first rows before stopping the server makes only the reload fail.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        server.stop();
        rank.findViewById(R.id.share).performClick();
        // The failure shows one toast, and the next line checks that the rows already shown stay.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
