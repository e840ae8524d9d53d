/*
 * Tests two my-tab account screens against the test server: sending feedback, and entering another
 * user's invite code. Each test starts the activity, fills its EditText, clicks the submit view,
 * then waits for the activity to finish or for a toast.
 */
package com.valnevio.news.my;

import android.widget.EditText;

import com.valnevio.news.R;
import com.valnevio.news.ui.my.AccountSuggestActivity;
import com.valnevio.news.ui.my.InputCodeActivity;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends MyTestBase {

    @Test
    public void feedbackIsSent() {
        login(0);
        AccountSuggestActivity activity = Robolectric.buildActivity(AccountSuggestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.tv_submit).performClick();
        // Waiting on isFinishing() lets the submit request complete before the latest toast is
        // read.
        waitUntil(activity::isFinishing);
        assertEquals("提交成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeIsEnteredOnce() {
        login(0);
        // User 0's invite code is read while logged in as user 0, then user 2 logs in and enters
        // it.
        String code = UserManager.getInstance().getInviteCode();
        login(2);
        // User 2 starts with parentId 0, so the later != 0 check shows that the code was accepted.
        assertEquals(0, UserManager.getInstance().getParentId());
        InputCodeActivity first = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_code)).setText(code);
        first.findViewById(R.id.tv_sure).performClick();
        waitUntil(first::isFinishing);
        assertTrue(UserManager.getInstance().getParentId() != 0);

        InputCodeActivity again = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_code)).setText(code);
        again.findViewById(R.id.tv_sure).performClick();
        // A second entry of the same code must be refused with a toast and must leave the screen
        // open, as the next line checks.
        waitUntil(() -> "已经拜过师了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
