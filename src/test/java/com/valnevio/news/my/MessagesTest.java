package com.valnevio.news.my;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.my.DeleteItemDialog;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends MyTestBase {

    @Test
    public void noticesListAreReadOnOpenAndDeleted() {
        login(0);
        UserManager.getInstance().setUnreadCount("2");
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && "0".equals(UserManager.getInstance().getUnreadCount()));
        assertEquals("签到奖励升级", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        row(list, 0).findViewById(R.id.ll_notice).performLongClick();
        dialog(activity, DeleteItemDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("欢迎加入", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
