/*
 * Screen for binding an Alipay withdraw account. The user types an account and a real name, and
 * both are posted with the token. On success they are copied into UserManager, the Alipay withdraw
 * state is set to 1 and the screen closes. On error the server's message is shown and the inputs
 * stay for another try.
 */
package com.valnevio.news.ui.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnevio.news.R;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定支付宝提现账号：账号加真实姓名
 */
public class AlipayBindWithDrawAccountActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etRealName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_bind_withdraw;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("绑定支付宝");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        etAccount = (EditText) findViewById(R.id.et_account);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        // The tap goes through ViewClickListener; bindAlipay does the checking and the sending.
        findViewById(R.id.tv_confirm).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                bindAlipay();
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    private void bindAlipay() {
        // Both values are trimmed, so input of only spaces counts as empty.
        final String account = etAccount.getText().toString().trim();
        final String realName = etRealName.getText().toString().trim();
        // Both fields are required; nothing is sent when either is empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入支付宝账号和真实姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("alipayWithdrawAccountNo", account);
        params.put("alipayWithdrawRealName", realName);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post(Hosts.BIND_ALIPAY, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                // Saved only after the server accepts, so the local copy matches what was bound;
                // these are the trimmed values captured before the request.
                UserManager.getInstance().setAlipayAccountNo(account);
                UserManager.getInstance().setAlipayRealName(realName);
                // Setting 1 marks the account as usable for withdrawals without fetching it again.
                UserManager.getInstance().setAliWithdrawState(1);
                ToastUtils.show(AlipayBindWithDrawAccountActivity.this, "绑定成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(AlipayBindWithDrawAccountActivity.this, e.getMessage());
            }
        });
    }
}
