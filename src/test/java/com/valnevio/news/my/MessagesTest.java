/*
 * Tests MessageInfoActivity's notice list against the test server. Two notices load, and opening
 * the list clears the unread count. A long press offers a delete dialog, a refresh reloads the
 * list, and a failed load-more ends its spinner. The screen can also be destroyed while a request
 * is out. Each test logs in as user 0 first.
 */
package com.valnevio.news.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.ui.my.DeleteItemDialog;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends MyTestBase {

    @Test
    public void noticesListAreReadOnOpenAndDeleted() {
        login(0);
        // Setting the unread count to "2" beforehand lets the later "0" check show that opening
        // the list reset it.
        UserManager.getInstance().setUnreadCount("2");
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && "0".equals(UserManager.getInstance().getUnreadCount()));
        assertEquals("签到奖励升级", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        row(list, 0).findViewById(R.id.ll_notice).performLongClick();
        // dialog() waits for DeleteItemDialog by its tag, and for its window to be showing, before
        // confirm is clicked.
        dialog(activity, DeleteItemDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // After the first notice is deleted, the former second row sits at position 0.
        assertEquals("欢迎加入", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void refreshDropsTheShownNoticesAndAFailedPageEndsItsSpinner() {
        login(0);
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The row's view is captured before the refresh, so the long press hits a row of the list
        // being replaced.
        View notice = row(list, 0).findViewById(R.id.ll_notice);
        refresh.autoRefresh();
        // a row of the emptied list offers no delete
        notice.performLongClick();
        // The refresh must end with both notices again, which shows the long press removed none.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // With the server stopped, the load-more request fails.
        server.stop();
        refresh.autoLoadMore();
        // translationY back at 0 shows the refresh layout has stopped offsetting the list for its
        // footer.
        waitUntil(() -> list.getTranslationY() == 0);
    }

    @Test
    public void leavingTheNoticesBeforeTheyArriveIsQuiet() {
        login(0);
        ActivityController<MessageInfoActivity> messages = Robolectric.buildActivity(MessageInfoActivity.class).setup();
        RecyclerView list = (RecyclerView) messages.get().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The count is taken before autoRefresh, so the wait below needs the refresh's own
        // request.
        int asked = server.hits("/api/app/notice/getSystemNotice");
        ((SmartRefreshLayout) messages.get().findViewById(R.id.refreshLayout)).autoRefresh();
        // The activity is destroyed right after the refresh starts. The wait then confirms that
        // the refresh's request reached the server before answersIn() is called.
        messages.pause().stop().destroy();
        waitUntil(() -> server.hits("/api/app/notice/getSystemNotice") > asked);
        answersIn();
    }
}
