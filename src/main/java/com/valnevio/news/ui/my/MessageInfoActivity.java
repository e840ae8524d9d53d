/*
 * Hosts MessageCallBoardFragment in fl_content and marks the notices read when the screen opens.
 * The readNoticev2 request runs regardless of what the fragment shows. On success it stores an
 * unread count of "0" and posts UpdateUnReadCountEvent so badges can refresh. A failure is
 * ignored, and the stored count stays as it was.
 */
package com.valnevio.news.ui.my;

import com.valnevio.news.R;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Message centre ("消息中心"): the system notices (MessageCallBoardFragment). Opening it marks the notices read, so
 * the unread badges of the my and task tabs clear. The extra "tab" (push type 6) asks for the
 * system notices, the only list here.
 */
public class MessageInfoActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("消息中心");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        // After recreation the FragmentManager has already restored the fragment, so this check
        // avoids adding a second one. commitNow attaches the fragment immediately.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new MessageCallBoardFragment()).commitNow();
        }
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        // Everything is marked read at once when the screen opens, not notice by notice.
        RequestHelper.getInstance().post("/api/app/notice/readNoticev2", params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                // The count is stored as the string "0", not as a number.
                UserManager.getInstance().setUnreadCount("0");
                EventBus.getDefault().post(new UpdateUnReadCountEvent());
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
