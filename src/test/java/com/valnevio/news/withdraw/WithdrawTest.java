/*
 * Robolectric tests walk the withdraw screens with seeded users against the test server: the
 * centre, income paging, way choice, Alipay binding, withdrawing, history, mobile binding and the
 * five-yuan task. Most tests log in, build an activity, wait until server answers fill its views,
 * tap, then build the next screen from the intent the tap started, so one flow spans several
 * activities. State carries between screens through the server and UserManager: a 20 yuan
 * withdrawal by user 0 leaves 32 of the seeded 52, as a freshly built screen must show.
 */
package com.valnevio.news.withdraw;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.AlipayBindWithDrawAccountActivity;
import com.valnevio.news.ui.withdraw.BindMobileActivity;
import com.valnevio.news.ui.withdraw.BindMobileDialog;
import com.valnevio.news.ui.withdraw.OneRMBShareActivity;
import com.valnevio.news.ui.withdraw.StartOneWithdrawActivity;
import com.valnevio.news.ui.withdraw.StartWithdrawActivity;
import com.valnevio.news.ui.withdraw.WithdrawActivity;
import com.valnevio.news.ui.withdraw.WithdrawHistoryActivity;
import com.valnevio.news.ui.withdraw.WithdrawSuccessActivity;
import com.valnevio.news.ui.withdraw.WithdrawWayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The withdraw area's jobs (issue 10) against the stand-in server. */
public class WithdrawTest extends WithdrawTestBase {

    /** Seeded user 0: 52 yuan, WeChat and Alipay accounts bound. */
    private StartWithdrawActivity startWithdrawViaAlipay() {
        // loginWithProfile also sets the profile id and real name the withdraw checks ask for.
        loginWithProfile(0);
        // Way 2 is the one choosing the bound Alipay account stores, as
        // choosingAWayAfterBindingAnAlipayAccount shows.
        UserManager.getInstance().setLastWithdrawType(2);
        StartWithdrawActivity start = Robolectric.buildActivity(StartWithdrawActivity.class).setup().get();
        // Waits for both the balance and the way row, so the server's data has arrived before any
        // test taps the withdraw button.
        waitUntil(() -> "52".equals(text(start, R.id.tv_money))
                && start.findViewById(R.id.rl_choose_withdraw_way).getVisibility() == View.VISIBLE);
        return start;
    }

    @Test
    public void centreShowsBalanceIncomePagesAndRecentWithdrawals() {
        login(0);
        WithdrawActivity centre = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // Balance, at least one income row and a marquee child must all be present before the
        // first row is read.
        waitUntil(() -> "52".equals(text(centre, R.id.tv_balance)) && list.getAdapter().getItemCount() > 0
                && ((ViewGroup) centre.findViewById(R.id.marqueeView)).getChildCount() > 0);
        // User 0's only seeded income row is +52, matching the balance.
        assertEquals("+52", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        ((SmartRefreshLayout) centre.findViewById(R.id.refreshLayout)).autoLoadMore();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Load more has ended when the adapter shows a footer with a single child.
        waitUntil(() -> adapter.getFooterLayout() != null && adapter.getFooterLayout().getChildCount() == 1);
    }

    @Test
    public void failedRequestsStopTheSpinnersAndTheFailedPageLoadsLater() {
        login(0);
        // With the seeded +52 row these ten rewards make 11 records; the first page shows 10, so
        // 11 rows later proves the second page arrived.
        for (int article = 1; article <= 10; article++) {
            call("/api/app/article/articleReadAward", "articleId", article);
        }
        WithdrawActivity centre = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = centre.findViewById(R.id.refreshLayout);
        // The refresh fails offline; the offline load more is retried until it returns true.
        offline(refresh::autoRefresh);
        waitUntil(() -> offline(refresh::autoLoadMore));
        // autoLoadMore returns false while a refresh or load is running, so reaching true shows
        // the failed request stopped its spinner.
        waitUntil(refresh::autoLoadMore);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    @Test
    public void choosingAWayAfterBindingAnAlipayAccount() {
        // Seeded user 2 has no Alipay account, shown as 未绑定.
        login(2);
        WithdrawWayActivity way = Robolectric.buildActivity(WithdrawWayActivity.class).setup().get();
        waitUntil(() -> "未绑定".equals(text(way, R.id.tv_alipay)));
        tap(way, R.id.rl_alipay);
        Intent bind = started(way);
        assertEquals(AlipayBindWithDrawAccountActivity.class.getName(), bind.getComponent().getClassName());
        // Built from the captured intent so the bind screen gets the extras the app passed.
        AlipayBindWithDrawAccountActivity alipay = Robolectric.buildActivity(AlipayBindWithDrawAccountActivity.class, bind).setup().get();
        type(alipay, R.id.et_account, "rain@example.com");
        type(alipay, R.id.et_real_name, "小雨");
        tap(alipay, R.id.tv_confirm);
        // Confirm finishes the screen only after the binding succeeds, so the wait covers the
        // server call.
        waitUntil(alipay::isFinishing);

        // A fresh way screen must show the bound account and hide the 未绑定 label; tapping the row
        // now picks it, finishes the screen and stores way 2.
        WithdrawWayActivity again = Robolectric.buildActivity(WithdrawWayActivity.class).setup().get();
        waitUntil(() -> "rain@example.com".equals(text(again, R.id.tv_alipay_name)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_alipay).getVisibility());
        tap(again, R.id.rl_alipay);
        waitUntil(again::isFinishing);
        assertEquals(2, UserManager.getInstance().getLastWithdrawType());
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        StartWithdrawActivity start = startWithdrawViaAlipay();
        // Picks the amount button inside wb_btn6, which is more than the 52 balance; the toast
        // must match exactly and the screen stays open.
        start.findViewById(R.id.wb_btn6).findViewById(R.id.et_moeny).performClick();
        tap(start, R.id.btn_withdraw);
        assertEquals("余额不足！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
    }

    @Test
    public void withdrawalShowsSuccessAndAppearsInTheHistory() {
        StartWithdrawActivity start = startWithdrawViaAlipay();
        // The preselected amount is 20 yuan: history then lists 20元 and the balance becomes 52 -
        // 20 = 32.
        tap(start, R.id.btn_withdraw);
        assertEquals(WithdrawSuccessActivity.class.getName(), started(start).getComponent().getClassName());
        assertTrue(start.isFinishing());

        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("20元", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        // A newly built screen reloads the balance from the server instead of reusing the first
        // screen's.
        StartWithdrawActivity after = Robolectric.buildActivity(StartWithdrawActivity.class).setup().get();
        waitUntil(() -> "32".equals(text(after, R.id.tv_money)));
    }

    @Test
    public void userWithoutMobileBindsOneFirst() {
        StartWithdrawActivity start = startWithdrawViaAlipay();
        // Emptying the mobile after the screen loaded makes the withdraw tap ask for binding
        // through BindMobileDialog.
        UserManager.getInstance().setMobile("");
        tap(start, R.id.btn_withdraw);
        DialogFragment dialog = dialog(start, BindMobileDialog.class);
        dialog.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Intent next = started(start);
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();
        type(bind, R.id.et_phone_num, "13900000009");
        tap(bind, R.id.tv_obtain);
        // The test reads the code the server last sent to this number instead of waiting a fixed
        // time, then types it.
        waitUntil(() -> server.lastSmsCode("13900000009") != null);
        type(bind, R.id.et_code, server.lastSmsCode("13900000009"));
        tap(bind, R.id.tv_bind);
        waitUntil(bind::isFinishing);
        // A successful bind stores the number in UserManager before the screen finishes.
        assertEquals("13900000009", UserManager.getInstance().getMobile());
    }

    @Test
    public void fiveYuanTaskOpensOnceBothStepsAreDone() {
        loginWithProfile(0);
        UserManager.getInstance().setLastWithdrawType(2);
        // One article reward and one feedback post are the two steps; ll_login becomes enabled
        // only once the task screen learns both are done.
        call("/api/app/article/articleReadAward", "articleId", 1);
        call("/api/app/userAdvice/add", "content", "多些本地新闻");
        OneRMBShareActivity task = Robolectric.buildActivity(OneRMBShareActivity.class).setup().get();
        waitUntil(() -> task.findViewById(R.id.ll_login).isEnabled());
        assertEquals("立即提现", text(task, R.id.tv_login));
        tap(task, R.id.ll_login);
        Intent next = started(task);
        assertEquals(StartOneWithdrawActivity.class.getName(), next.getComponent().getClassName());

        StartOneWithdrawActivity five = Robolectric.buildActivity(StartOneWithdrawActivity.class, next).setup().get();
        waitUntil(() -> five.findViewById(R.id.rl_choose_withdraw_way).getVisibility() == View.VISIBLE);
        tap(five, R.id.btn_withdraw);
        Intent success = started(five);
        assertEquals(WithdrawSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success intent must carry a "five" string extra, which the ordinary withdrawal does
        // not assert.
        assertNotNull(success.getStringExtra("five"));
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() {
        // No login is made, so opening the centre must start LoginActivity.
        WithdrawActivity centre = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(centre).getComponent().getClassName());
    }
}
