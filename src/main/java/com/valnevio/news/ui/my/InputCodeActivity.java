/*
 * Binds the user to an inviter by code. A tap on the confirm view calls bindMasterCode, which
 * trims the code, rejects an empty one and posts it with the token. On success it caches the
 * returned parentId in UserManager, posts HideInputCodeEvent and finishes. On error it toasts the
 * message and keeps the screen open.
 */
package com.valnevio.news.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.WithdrawIncomeBean;
import com.valnevio.news.module.event.HideInputCodeEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Enter invite code ("输入邀请码"): binds the inviter (master) by his invite code, once.
 */
public class InputCodeActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("输入邀请码");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_sure).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                bindMasterCode();
            }
        });
    }

    private void bindMasterCode() {
        // Trimming makes input of only spaces count as empty, so it never reaches the server.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入邀请码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("code", code);
        RequestHelper.getInstance().post("/api/app/user/bindMasterCode", params, new HTCallBack<HttpResponse<WithdrawIncomeBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<WithdrawIncomeBean, Object> response) {
                // The response is read as a WithdrawIncomeBean, and only its parentId is used.
                UserManager.getInstance().setParentId(response.getData().parentId);
                ToastUtils.show(InputCodeActivity.this, "拜师成功");
                // Subscribers of HideInputCodeEvent are told before this screen finishes.
                EventBus.getDefault().post(new HideInputCodeEvent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // The typed code is kept, so the user can correct it and try again.
                ToastUtils.show(InputCodeActivity.this, e.getMessage());
            }
        });
    }
}
