/*
 * Binds a phone number to the logged-in account through two server calls. One click handler serves
 * both the send-code button and the bind button, and it checks the number before either call. A
 * successful code request starts a countdown on the send-code text. A successful bind stores the
 * number in UserManager, posts UpdateBindMsgEvent on the default EventBus so other screens can
 * react, and closes the screen. Errors from either call are shown only as a toast with the
 * server's message.
 */
package com.valnevio.news.ui.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.module.event.UpdateBindMsgEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.SmsCountDownTimer;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号：手机号加短信验证码
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number input: its trimmed text must be exactly 11 characters before either request is
     * sent.
     */
    EditText etPhoneNum;
    EditText etCode;
    /**
     * Send-code button, and also the view the countdown timer drives after a code is sent.
     */
    TextView tvObtain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile_withdraw;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("绑定手机号");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etCode = (EditText) findViewById(R.id.et_code);
        tvObtain = (TextView) findViewById(R.id.tv_obtain);
        tvObtain.setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    /**
     * Runs for both tv_obtain and tv_bind. The length check comes first, so neither request goes
     * out for a 10-character number.
     */
    @Override
    public void onClick(View view) {
        final String mobile = etPhoneNum.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtils.show(this, "请正确输入手机号码！");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The send-code branch returns early, so the code field is never checked when the user
        // only asks for a code. The server key here is "phone", while binding uses "mobile".
        if (view.getId() == R.id.tv_obtain) {
            params.put("phone", mobile);
            RequestHelper.getInstance().get(Hosts.SMS_SEND, params, new HTCallBack<HttpResponse<Object, Object>>() {
                @Override
                public void onSuccess(HttpResponse<Object, Object> response) {
                    ToastUtils.show(BindMobileActivity.this, "发送验证码成功");
                    // The countdown starts only after the server accepted the send. It runs for
                    // 60000 ms in 1000 ms steps, which is 60 ticks.
                    new SmsCountDownTimer(tvObtain, 60000, 1000).start();
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(BindMobileActivity.this, e.getMessage());
                }
            });
            return;
        }
        // Any clicked view other than tv_obtain is treated as the bind button.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码！");
            return;
        }
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post(Hosts.BIND_PHONE, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                // The local copy of the mobile number is updated before the event is posted, so
                // listeners that read UserManager already see the new number.
                UserManager.getInstance().setMobile(mobile);
                EventBus.getDefault().post(new UpdateBindMsgEvent());
                ToastUtils.show(BindMobileActivity.this, "绑定成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(BindMobileActivity.this, e.getMessage());
            }
        });
    }
}
