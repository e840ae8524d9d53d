/*
 * Runs a mobile-number and password login screen. The title bar offers a register action, and two
 * text watchers keep the login button enabled only while both fields hold non-blank text. A shared
 * click handler checks the input, opens the reset-password or register screens, or toggles
 * password visibility. A valid submission posts the credentials, the push registration id and a
 * stored flag code to the login endpoint behind a loading dialog. On success the user is saved,
 * the app's token flag is set, a timer service starts, a LoginEvent is posted and the screen
 * closes; on failure the server message appears as a toast or, for one error code, as a dialog.
 */
package com.valnevio.news.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.module.push.JPushHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.TimerService;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.helper.ClickHelper;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginActivity extends BaseActivity {
    /**
     * The four view fields are filled by the view binder and set back to null by its unbind.
     */
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.iv_eye)
    ImageView ivEye;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initTitleBar() {
        //清除数据
        UserManager.getInstance().clearUser();
        titleBar.setTitle("手机号登录");
        titleBar.setRightText("注册");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        //设置密码互填限制
        bindTextWatchers();
    }


    /**
     * 设置手机号，密码限制
     */
    private void bindTextWatchers() {
        // Recomputes the button state from the trimmed phone text and the trimmed new password, so
        // a password of only spaces counts as empty and keeps the button disabled.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhoneNum.getText().toString().trim();
                String pwd = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    tvLogin.setEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phone)) {
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setEnabled(false);
                    }
                }

            }
        });
        // Mirrors the password watcher, because each watcher runs only when its own field changes
        // and reads the other field's current text. Example: phone "13800138000" and password ""
        // gives disabled; typing "a" into the password then enables the button.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    tvLogin.setEnabled(false);
                } else {
                    String pwd = etPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                        tvLogin.setEnabled(true);

                    } else {
                        tvLogin.setEnabled(false);
                    }
                }

            }
        });
    }


    @Override
    protected void initView() {
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd, R.id.base_title_right_txt, R.id.iv_eye})
    public void onViewClicked(View view) {
        // When ClickHelper reports a fast repeat click for this view id, the click is ignored,
        // which adds to the binder's debouncing.
        if (ClickHelper.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            //登录
            case R.id.tv_login:
                // Checks run in order: a blank phone, then a phone whose trimmed length is not
                // exactly 11 characters, then a blank password. Each failed check shows its own
                // toast and returns. Example: "1380013800" has 10 characters and gets the second
                // toast; digits themselves are not checked.
                String phoneNum = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(this, "请输入手机号码！");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ToastUtils.showToast(this, "请正确输入手机号码！");
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请输入密码！");
                    return;
                }
                loginWithMobile(phoneNum, password);
                break;
            //忘记密码
            case R.id.tv_forget_pwd:
                openActivity(ResetPwdActivity.class);
                break;
            //注册
            case R.id.base_title_right_txt:
                openActivity(RegisterActivity.class);
                break;
            case R.id.iv_eye:
                // DeviceUtils.togglePasswordVisibility changes the field's input type first, so
                // the icon check below reads the new state.
                DeviceUtils.togglePasswordVisibility(etPassword);
                // Picks the eye icon from the password field's input type, as just toggled.
                if (etPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivEye.setImageResource(R.mipmap.mobile_login_eyes);
                } else {
                    ivEye.setImageResource(R.mipmap.on_eyes);
                }
                break;
        }
    }

    /**
     * 打开下一个页面
     *
     * @param targetClass 目标类
     */
    private void openActivity(Class targetClass) {
        // Plain explicit intent with no extras or flags, so this screen stays on the back stack
        // beneath the opened one.
        Intent intent = new Intent();
        intent.setClass(MobileLoginActivity.this, targetClass);
        startActivity(intent);
    }

    /**
     * 手机号登录
     */
    private void loginWithMobile(String phoneNum, String password) {
        // When LcApp.ip is still null, LcApp.getIp() is called before the request is built.
        if (LcApp.ip == null) {
            LcApp.getIp();
        }
        // The loading dialog is final so both callbacks can reach it; each branch of onSuccess and
        // onError dismisses it.
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.startRotation(this);
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phoneNum);
        param.put("pwd", password);
        param.put("registrationId", JPushInterface.getRegistrationID(this));
        Log.d("registrationId", JPushInterface.getRegistrationID(this));
        param.put("flagCode", PreferenceStore.getInstance().getString("flag_code"));
        //日志中不输出密码
        Map<String, Object> logParam = new HashMap<>(param);
        logParam.put("pwd", "***");
        LogUtils.debug("map===", logParam);
        // The response is typed so that getData() yields a LoginEntityBean, which
        // handleLoginResponse saves as the user.
        RequestHelper.getInstance().post("/api/app/user/mobileLogin", param, new HTCallBack<HttpResponse<LoginEntityBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<LoginEntityBean, Object> response) {
                handleLoginResponse(response);
            }

            @Override
            public void onError(ApiException exception) {
                loadingDialog.dismiss();
                // Error code 3012 shows the server message in a centered GuideNoteDialog instead
                // of a toast.
                if (exception.getErrorCode() == 3012) {
                    GuideNoteDialog.createWithContent(Gravity.CENTER, exception.getMessage()).show(MobileLoginActivity.this);
                } else {
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    ToastUtils.showToast(MobileLoginActivity.this, exception.getMessage() + "");
                }
            }

            /**
             * 处理登录数据
             *
             * @param response 登录返回数据
             */
            public void handleLoginResponse(HttpResponse<LoginEntityBean, Object> response) {
                // Only code 1 counts as success, even though the request itself completed; every
                // other code falls into the else branch.
                if (response.getCode() == 1) {
                    //设置推送别名
                    JPushHelper.getInstance().setAlias(response.getData().id + "");
                    LoginEntityBean data = response.getData();
                    UserManager.getInstance().saveUser(data);
                    LcApp.setIs_token();
                    LcApp.is_token = true;
                    // The timer service is started only after a successful login, once the user
                    // and token flag are in place.
                    Intent intent = new Intent(MobileLoginActivity.this, TimerService.class);
                    startService(intent);
                    loadingDialog.dismiss();
                    // LoginEvent is posted before finish() so subscribers can refresh for the
                    // logged-in user while this screen closes.
                    EventBus.getDefault().post(new LoginEvent());
                    ToastUtils.showToast(MobileLoginActivity.this, "登陆成功!");
                    finish();
                } else {
                    // A failed login keeps the screen open with its input unchanged, so the user
                    // can correct it and retry.
                    loadingDialog.dismiss();
                    ToastUtils.showToast(MobileLoginActivity.this, response.getMsg());
                }

            }
        });
    }

}
