/*
 * Drives a password reset screen whose two buttons share one onClick. Both buttons first check the
 * phone field. The obtain button then requests an sms code and starts a countdown on itself; the
 * reset button also checks the code and the new password before posting all three. Requests go
 * through RequestHelper, and server errors are shown as toasts with the exception message. A
 * successful reset closes the screen.
 */
package com.valnevio.news.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.PasswordValidator;
import com.valnevio.news.ui.utils.SmsCountDownTimer;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgot password ("忘记密码"): a new password for a registered phone, confirmed with an sms code.
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    EditText etPhoneNum;
    EditText etCode;
    EditText etPassword;
    TextView tvObtain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("重置密码");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
    }

    @Override
    protected void initView() {
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvObtain = (TextView) findViewById(R.id.tv_obtain);
        tvObtain.setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onClick(View view) {
        // Runs for both buttons, so reset is refused too when the phone field is empty or not 11
        // characters long. Only the length is checked.
        String phoneNumber = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "请输入手机号码！");
            return;
        }
        if (phoneNumber.length() != 11) {
            ToastUtils.show(this, "请正确输入手机号码！");
            return;
        }
        // A new map is made on each tap, so the sms and reset requests never share keys. They also
        // name the phone differently: phone versus mobile_phone.
        Map<String, Object> paramMap = new HashMap<>();
        // The sms branch returns before the code and password checks, so a code can be requested
        // while those fields are empty.
        if (view.getId() == R.id.tv_obtain) {
            paramMap.put("phone", phoneNumber);
            RequestHelper.getInstance().get(Hosts.SMS_SEND, paramMap, new HTCallBack<HttpResponse<Object, Object>>() {
                @Override
                public void onSuccess(HttpResponse<Object, Object> response) {
                    ToastUtils.show(ResetPwdActivity.this, "发送验证码成功");
                    // Started only after the server accepts the request, with 60000 and 1000
                    // passed, on the same tvObtain view that was tapped.
                    new SmsCountDownTimer(tvObtain, 60000, 1000).start();
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(ResetPwdActivity.this, e.getMessage());
                }
            });
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码！");
            return;
        }
        String password = etPassword.getText().toString().trim();
        // The rule lives in PasswordValidator; the toast describes it as 8 to 15 characters.
        if (!PasswordValidator.isValid(password)) {
            ToastUtils.show(this, "请输入8~15的密码！");
            return;
        }
        paramMap.put("mobile_phone", phoneNumber);
        paramMap.put("code", code);
        paramMap.put("login_pwd", password);
        RequestHelper.getInstance().post(Hosts.RESET_PASSWORD, paramMap, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                ToastUtils.show(ResetPwdActivity.this, "密码重置成功");
                // Only a successful reset closes the screen. On error, the entered values stay for
                // another try.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ResetPwdActivity.this, e.getMessage());
            }
        });
    }
}
