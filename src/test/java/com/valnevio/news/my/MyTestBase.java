package com.valnevio.news.my;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.AppTestBase;
import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Logs a seeded user in through the stand-in, lays out lists and finds shown dialogs. */
public abstract class MyTestBase extends AppTestBase {

    /**
     * ButterKnife drops every click while its static flag is off; a click whose re-enabling post
     * was thrown away with an earlier test's looper would leave it off for all later tests.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Seeded users: 0 has WeChat, Alipay and apprentices; 2 has no master yet. */
    protected static String mobile(int user) {
        return "1380000000" + user;
    }

    protected void login(int user) {
        final LoginEntityBean[] got = new LoginEntityBean[1];
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile(user));
        params.put("pwd", "123456");
        RequestHelper.getInstance().post("/api/app/user/mobileLogin", params, new HTCallBack<HttpResponse<LoginEntityBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<LoginEntityBean, Object> response) {
                got[0] = response.getData();
            }

            @Override
            public void onError(ApiException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        waitUntil(() -> got[0] != null);
        UserManager.getInstance().saveUser(got[0]);
        LcApp.setIs_token();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        waitUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }
}
