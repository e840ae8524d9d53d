package com.valnevio.news.ui.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valnevio.news.bean.my.MobileLoginBean;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.RedEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.PasswordValidator;
import com.valnevio.news.ui.utils.SmsCountDownTimer;
import com.valnevio.news.ui.utils.TimerService;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.click.FastClickUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration screen: collects phone, password and SMS code, requests the code from the server,
 * and on success saves the user, opens HomeActivity1 and closes itself.
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
    @Bind(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_obtain)
    TextView tvObtain;
    private SmsCountDownTimer timer;
    /**
     * Set from the "type" extra in initView, or -1 when the extra is missing; only 1 takes the
     * RedEvent path after registering, and every other value sets login type 2.
     */
    int registerType=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        UserManager.getInstance().fetchNewbieQuestion();
        mTitleBar.setLeftIcon(R.mipmap.left_arrow);
        mTitleBar.setTitle("新用户注册");
        listenPasswordInput();
        listenPhoneInput();
        listenCodeInput();
        registerType= getIntent().getIntExtra("type",-1);

    }

    /**
     * 监听输入框输入过程
     */
    private void listenCodeInput() {
        // Each of the three watchers repeats the same rule: the register button is enabled only
        // when phone, password and code are all non-blank after trim. Editing any field
        // re-evaluates it; before any edit, the button state comes from the layout.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                //验证码
                if(TextUtils.isEmpty(code.trim())){
                    //如果验证码内容为空，将按钮设置为disabled的可用状态
                    tvRegister.setEnabled(false);
                }else {
                    String password = RegisterActivity.this.etPassword.getText().toString().trim();
                    String phone = RegisterActivity.this.etPhoneNum.getText().toString().trim();
                    //如果验证码中内容不为空，将按钮设置为enable的可用状态
                    if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)&&!TextUtils.isEmpty(phone)){
                        //all 3 fields valid
                        tvRegister.setEnabled(true);
                    }else {
                        //some field invalid
                        tvRegister.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 监听输入框输入过程
     */
    private void listenPhoneInput() {
        // Same all-three-fields rule as the code watcher, triggered by phone edits.
        etPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                //手机号
                if (TextUtils.isEmpty(phone.trim())) {
                    //如果手机号内容为空，将按钮设置为disabled的可用状态
                    tvRegister.setEnabled(false);
                } else {
                    String password = RegisterActivity.this.etPassword.getText().toString().trim();
                    String code = RegisterActivity.this.etCode.getText().toString().trim();
                    //如果手机号中内容不为空，将按钮设置为enable的可用状态
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)&&!TextUtils.isEmpty(code)) {
                        //all 3 fields valid
                        tvRegister.setEnabled(true);
                    } else {
                        //some field invalid
                        tvRegister.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 监听输入框输入过程
     */
    private void listenPasswordInput() {
        // Same all-three-fields rule as the code watcher, triggered by password edits.
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String password = editable.toString();
                //密码验证
                if (TextUtils.isEmpty(password.trim())) {
                    //如果密码内容为空，将按钮设置为disabled的可用状态
                    tvRegister.setEnabled(false);
                } else {
                    String phone = RegisterActivity.this.etPhoneNum.getText().toString().trim();
                    String code = RegisterActivity.this.etCode.getText().toString().trim();
                    //如果密码中内容不为空，将按钮设置为enable的可用状态
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)) {
                        //all 3 fields valid
                        tvRegister.setEnabled(true);
                    } else {
                        //some field invalid
                        tvRegister.setEnabled(false);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The IP is fetched only while LcApp.ip is still null, so reopening this screen does not
        // request it again.
        if (LcApp.ip == null) {
            LcApp.getIp();
        }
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

    @OnClick({R.id.iv_eye, R.id.tv_user_agreement, R.id.tv_register, R.id.tv_obtain})
    public void onViewClicked(View view) {
        // Drops a repeated tap on the same view id within FastClickUtils' window, on top of the
        // debouncing in the view binder.
        if (FastClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_eye: //点击小眼睛
                DeviceUtils.togglePasswordVisibility(etPassword);

                // Read after the toggle, so the icon matches the new input type; moving the check
                // above the toggle would show the opposite icon.
                if (etPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivEye.setImageResource(R.mipmap.mobile_login_eyes);
                } else {
                    ivEye.setImageResource(R.mipmap.on_eyes);
                }

                break;
            case R.id.tv_user_agreement: //用户注册协议
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UserRegisterAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register: //注册
                final String phoneNumber = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(RegisterActivity.this, "请输入手机号码！");
                    return;
                }
                // Length is the only format check, so any 11 characters pass.
                if (phoneNumber.length() != 11) {
                    ToastUtils.show(RegisterActivity.this, "请正确输入手机号码！");
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(RegisterActivity.this, "请输入密码！");
                    return;
                }

                // The toast mentions 8 to 15 characters, but the rule applied is whatever
                // PasswordValidator.isValid enforces.
                if (!PasswordValidator.isValid(password)) {
                    ToastUtils.show(this, "请输入8~15的密码！");
                    return;
                }
                //验证码
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(RegisterActivity.this, "请输入验证码！");
                    return;
                }

                // Checks run in the order phone, password, code, and only the first failure is
                // shown.
                registerUser(phoneNumber, password, code);

                break;
            case R.id.tv_obtain:
                sendVerifyCode();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The phone checks are repeated here so a code can be requested before the password is
        // filled in.
        String phoneNumber = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(RegisterActivity.this, "请输入手机号码！");
            return;
        }
        if (phoneNumber.length() != 11) {
            ToastUtils.show(RegisterActivity.this, "请正确输入手机号码！");
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone", phoneNumber);
        RequestHelper.getInstance()
                .get("/api/sms/sendSms", paramMap, new HTCallBack<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        handleSendResult(response);

                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.show(RegisterActivity.this, exception.getMessage());
                    }
                });
    }

    /**
     * 处理发送验证码的结果
     *
     * @param response
     */
    private void handleSendResult(HttpResponse response) {
        // Only code 1 counts as sent; any other code shows the server message and leaves tvObtain
        // without a countdown, so the user can retry.
        if (response.getCode() == 1) {
            ToastUtils.show(RegisterActivity.this, "发送验证码成功");
            // 60000 ms total in 1000 ms steps gives 60 ticks. Each successful send replaces the
            // timer field with a new countdown.
            timer = new SmsCountDownTimer(tvObtain, 60000, 1000);
            timer.start();
        } else {
            ToastUtils.show(getCurrentActivity(), response.getMsg());
        }
    }

    /**
     * 注册，成功后跳到首页
     */
    private void registerUser(String phoneNumber, String password, String code) {
        final LoadingDialog dialog = LoadingDialog.newInstance();
        dialog.startRotation(this);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile_phone", phoneNumber);
        paramMap.put("login_pwd", password);
        paramMap.put("code", code);
        // The JPush registration id is sent along with the account data.
        paramMap.put("registration_id", JPushInterface.getRegistrationID(this));

        // flag_code comes from preferences and is sent as stored, even when absent.
        paramMap.put("flagCode", PreferenceStore.getInstance().getString("flag_code"));
        paramMap.put("phone_models", Build.MODEL);
        // 日志中不输出密码和验证码
        Map<String, Object> logMap = new HashMap<>(paramMap);
        logMap.remove("login_pwd");
        logMap.remove("code");
        LogUtils.log("map==============",logMap);
        RequestHelper.getInstance()
                .post("/api/app/user/register", paramMap, new HTCallBack<HttpResponse<LoginEntityBean, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<LoginEntityBean, Object> response) {
                        handleRegisterResult(response);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        dialog.dismiss();
                        ToastUtils.show(RegisterActivity.this, exception.getMessage());
                    }


                    private void handleRegisterResult(HttpResponse<LoginEntityBean, Object> response) {
                        if (response.getCode() == 1) {
                            LoginEntityBean loginBean = response.getData();
                            UserManager.getInstance().saveUser(loginBean);

                            // is_token is also set to true directly before navigating.
                            LcApp.setIs_token();
                            Intent callIntent = new Intent(RegisterActivity.this, HomeActivity1.class);

                            // The timer service starts before this screen finishes.
                            Intent intentTimer= new Intent(RegisterActivity.this, TimerService.class);
                            startService(intentTimer);

                            // If the first clipboard item holds non-empty text, it is sent to
                            // checkFlagCode. That request is asynchronous and does not hold up
                            // navigation.
                            ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = cbm.getPrimaryClip();
                            if (clip != null && clip.getItemCount() > 0) {
                                // 从第一项开始读取数据
                                ClipData.Item item = clip.getItemAt(0);
                                if (item != null && item.getText() != null && !TextUtils.isEmpty(item.getText().toString())) {
                                    checkFlagCode(item.getText().toString());

                                }
                            }
                            // The home screen receives the extra under the exact key "is_ture"
                            // with the value "ture"; both spellings must match on the reading
                            // side.
                            if (registerType == 1) {
                                callIntent.putExtra("is_ture", "ture");
                                UserManager.getInstance().setLoginType(1);
                                EventBus.getDefault().post(new RedEvent());

                            } else {
                                UserManager.getInstance().setLoginType(2);

                            }
                            // LoginEvent is posted for every registration type, after RedEvent
                            // when the type is 1.
                            EventBus.getDefault().post(new LoginEvent());


                            LcApp.is_token = true;
                            // The dialog is closed just before starting the home screen, and the
                            // activity then finishes so Back does not return to registration.
                            dialog.dismiss();
                            RegisterActivity.this.startActivity(callIntent);
                            RegisterActivity.this.finish();
                        } else {
                            dialog.dismiss();
                            ToastUtils.show(RegisterActivity.this, response.getMsg());
                        }
                    }
                });
    }
    /**
     * Posts the given clipboard text as flagCode. Errors are ignored, and nothing is shown to the
     * user either way.
     */
    private void checkFlagCode(String flagCode) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("flagCode", flagCode);
        RequestHelper.getInstance()
                .post("/api/app/setting/judgeFlagCode", paramMap, new HTCallBack<HttpResponse<MobileLoginBean, MobileLoginBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<MobileLoginBean, MobileLoginBean> response) {
                        handleFlagResult(response);
                    }

                    @Override
                    public void onError(ApiException exception) {

                    }

                    private void handleFlagResult(HttpResponse<MobileLoginBean, MobileLoginBean> response) {

                        // Only when the server returns code 1 and result is true is the clipboard
                        // replaced with the plain text "a", so the checked text is no longer on
                        // the clipboard.
                        if (response.getCode() == 1) {
                            if (response.isResult()) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cm.getPrimaryClip();

                                cm.setPrimaryClip(ClipData.newPlainText("text", "a"));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
