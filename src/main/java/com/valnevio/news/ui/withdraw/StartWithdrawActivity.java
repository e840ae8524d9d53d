/*
 * Screen where a user picks one of six preset amounts and requests a withdrawal to a WeChat or
 * Alipay account. initView sets up the amount buttons and loads the usable balance, and it also
 * checks the one-money task when a stored flag is set. onResume reloads the bound payout accounts
 * on every return, and refreshWayView turns them into withdrawWay. usableCash, withdrawWay and
 * selectedWithdrawBtn are filled by those callbacks and by clicks, and submitWithdraw reads all
 * three to validate before applyWithdraw sends the request. Token events and matching error
 * responses lead to the login screen.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.OneMoneyTaskBean;
import com.valnevio.news.bean.withdraw.UserAccountBean;
import com.valnevio.news.bean.withdraw.WithdrawWayBean;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.module.event.WithdrawActionEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.PerfectDataActivity;
import com.valnevio.news.ui.task.StandardDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.click.FastClickUtils;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class StartWithdrawActivity extends BaseActivity implements StandardDialog.OnDialogActionListener {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.iv_weixin1)
    ImageView ivWeixin1;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.wb_btn1)
    WithdrawBtn wbBtn1;
    @Bind(R.id.wb_btn2)
    WithdrawBtn wbBtn2;
    @Bind(R.id.wb_btn3)
    WithdrawBtn wbBtn3;
    @Bind(R.id.wb_btn4)
    WithdrawBtn wbBtn4;
    @Bind(R.id.wb_btn5)
    WithdrawBtn wbBtn5;
    @Bind(R.id.wb_btn6)
    WithdrawBtn wbBtn6;

    @Bind(R.id.one_withdraw)
    RelativeLayout one_withdraw;

    /**
     * Holds the six bound buttons in display order, so index i lines up with status[i],
     * defaultValue[i] and money[i]. The array is filled in initView.
     */
    private WithdrawBtn[] withdrawBtns = new WithdrawBtn[6];
    private boolean[] status = new boolean[]{false, false, false, false, false, false};
    private boolean[] defaultValue = new boolean[]{true, false, false, false, false, false};
    /**
     * Labels shown on the buttons. getSelectedMoney strips the 元 character and surrounding spaces,
     * so both "20 元" and "500元" parse.
     */
    private String[] money = new String[]{"20 元", "30 元", "50 元", "100 元", "200 元", "500元"};
    /**
     * The currently chosen amount button. It starts as wbBtn1 and afterwards changes only in
     * selectButton.
     */
    private WithdrawBtn selectedWithdrawBtn;

    /**
     * Binding flags from the last withdraw-way response. refreshWayView reads them to decide which
     * account is shown.
     */
    private boolean WXstatus = false;
    private boolean ZFstatus = false;

    @Bind(R.id.tv_desc_1)
    TextView textview;
    /**
     * Balance from the income response, compared directly with the scaled amount in
     * submitWithdraw. It stays 0 until a response with data arrives.
     */
    private int usableCash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_withdraw;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
        fetchIncome();
        titleBar.setTitle("提现");
        String text = "注：每周一至周五09:00-18:00审核发放,1-5天到账";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colours only the last six characters of the notice, "1-5天到账", in dark grey.
        builder.setSpan(span, text.length() - 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        withdrawBtns[0] = wbBtn1;
        withdrawBtns[1] = wbBtn2;
        withdrawBtns[2] = wbBtn3;
        withdrawBtns[3] = wbBtn4;
        withdrawBtns[4] = wbBtn5;
        withdrawBtns[5] = wbBtn6;
        // The first button is the starting selection, which matches the only true entry in
        // defaultValue.
        selectedWithdrawBtn = wbBtn1;
        // One listener is shared by all six buttons, so every selection goes through selectButton.
        WithdrawBtn.ClickListener btnClickListener = new WithdrawBtn.ClickListener() {
            @Override
            public void onSelected(WithdrawBtn withdrawBtn) {
                selectButton(withdrawBtn);
            }
        };
        for (int i = 0; i < withdrawBtns.length; i++) {
            withdrawBtns[i].setData(status[i], defaultValue[i], money[i], btnClickListener);
        }

        // The one-money entry is hidden outright unless the stored flag is true. Otherwise its
        // visibility waits on the server's answer in checkOneMoneyTask.
        if (PreferenceStore.getInstance().getBoolean("taskOneMoneyWithdrawState")) {
            checkOneMoneyTask();
        } else {
            one_withdraw.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the token and shows or hides the one_withdraw entry according to whether the server
     * reports the task as finished.
     */
    public void checkOneMoneyTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", params, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> responseBean) {
                handleOneMoneyTask(responseBean);
            }

            public void handleOneMoneyTask(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> responseBean) {
                // Responses with any code other than 1 leave the entry's visibility unchanged.
                if (responseBean.getCode() == 1) {
                    OneMoneyTaskBean.DataBean taskInfo = responseBean.getData();
                    if (taskInfo.isFinish()) {
                        one_withdraw.setVisibility(View.GONE);
                    } else {
                        one_withdraw.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure, stores false under "one_money_tast" and leaves one_withdraw as it
                // was.
                PreferenceStore.getInstance().putBoolean("one_money_tast", false);
            }
        });
    }

    /**
     * 选中按钮
     */
    private void selectButton(WithdrawBtn btn) {
        // Tapping the button that is already checked changes nothing.
        if (btn.isChecked()) {
            return;
        }
        // Clearing all six buttons first means only btn is checked after the next line.
        for (int i = 0; i < withdrawBtns.length; i++) {
            withdrawBtns[i].setCheck(false);
        }
        btn.setCheck(true);
        selectedWithdrawBtn = btn;
    }

    /**
     * Returns the selected label as whole yuan, for example "100 元" → "100" → 100. Any exception,
     * such as a null button or non-numeric text, yields 0, which normally fails the minimum check
     * in submitWithdraw.
     */
    private int getSelectedMoney() {
        try {
            String text = selectedWithdrawBtn.getMoney();
            String replace = text.replace("元", "").trim();
            return Integer.parseInt(replace);
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onEvent(BaseEvent event) {
        // A TokenEvent opens the login screen and closes this one.
        if (event instanceof TokenEvent) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @OnClick({R.id.help, R.id.rl_select_withdraw_way, R.id.rl_choose_withdraw_way,
            R.id.btn_withdraw, R.id.one_withdraw})
    public void onViewClicked(View view) {
        // Ignores repeat taps on the same id within FastClickUtils' window, on top of the debounce
        // in the binder.
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // 帮助
            case R.id.help:
                startActivity(new Intent(this, WithdrawHelpActivity.class));
                break;
            // 选择提现方式
            case R.id.rl_choose_withdraw_way:
            // Both rows open the same way-selection screen. onResume then reads the new choice
            // back when the user returns.
            case R.id.rl_select_withdraw_way:
                startActivity(new Intent(this, WithdrawWayActivity.class));
                break;
            case R.id.one_withdraw:
                // Asks the server again at tap time instead of relying on the result of
                // checkOneMoneyTask.
                Map<String, Object> params = new HashMap<>();
                params.put("token", UserManager.getInstance().getToken());
                RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", params, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> responseBean) {
                        handleOneMoneyTaskInfo(responseBean);
                    }

                    public void handleOneMoneyTaskInfo(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> responseBean) {
                        if (responseBean.getCode() == 1) {
                            OneMoneyTaskBean.DataBean taskInfo = responseBean.getData();
                            // A finished task, or a code other than 1, does nothing. State 1 shows
                            // the under-review toast, and any other state opens
                            // OneRMBShareActivity.
                            if (!taskInfo.isFinish()) {
                                if (taskInfo.getState() == 1) {
                                    ToastUtils.show(StartWithdrawActivity.this, "5元提现审核中");
                                } else {
                                    startActivity(new Intent(StartWithdrawActivity.this, OneRMBShareActivity.class));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });

                break;
            case R.id.btn_withdraw:
                submitWithdraw();
                break;
        }
    }

    /**
     * 提交申请
     */

    private void submitWithdraw() {

        // The checks run in order and stop at the first failure. withdrawWay must be 1 or 2, and
        // the matching account state from UserManager must not be 0. After that come the amount,
        // the mobile number and the profile.
        if (!(withdrawWay == 1 || withdrawWay == 2)) {
            ToastUtils.show(this, "请选择提现方式");
            return;
        } else if (withdrawWay == 1 && UserManager.getInstance().getWxWithdrawState() == 0) {
            ToastUtils.show(this, "微信提现账号信息错误，请修改");
            return;
        } else if (withdrawWay == 2 && UserManager.getInstance().getAliWithdrawState() == 0) {
            ToastUtils.show(this, "支付宝提现账号信息错误，请修改");
            return;
        }
        long userId = UserManager.getInstance().getUserId();
        // With no logged-in user id, the tap does nothing and shows no message.
        if (userId != 0) {
            String storedLowMoney = PreferenceStore.getInstance().getString("withdrawLowMoney");
            int withdrawLowMoney = 0;
            if (!TextUtils.isEmpty(storedLowMoney)) {
                // The stored minimum is parsed as a long and narrowed to int, in the same scaled
                // units as money below.
                withdrawLowMoney = (int) Long.parseLong(storedLowMoney);
                Log.d("xxxxxxLow", "" + withdrawLowMoney);
            }
            // An absent or zero stored minimum falls back to 20000, which is 20 元 after the ×1000
            // scaling.
            if (withdrawLowMoney == 0) {
                withdrawLowMoney = 20000;
            }
            int money = 0;
            if (selectedWithdrawBtn != null) {
                money = getSelectedMoney();
                // Scales yuan by 1000 so the amount compares with usableCash and withdrawLowMoney,
                // for example 50 元 → 50000. With no selected button, money stays 0.
                money = money * 1000;
            }
            // The balance check runs before the minimum check. While usableCash is still 0, any
            // non-zero amount stops here with the insufficient-balance toast.
            if (money > usableCash) {
                ToastUtils.show(this, "余额不足！！！");
                return;
            }
            if (money < withdrawLowMoney) {
                ToastUtils.show(this, "提现金额不能小于" + DeviceUtils.formatMoney(withdrawLowMoney) + "元");
                return;
            }
            // A missing mobile number opens the bind dialog with this activity as its listener,
            // which is how onBindMobile can later be reached.
            if (TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
                BindMobileDialog dialog = new BindMobileDialog();
                dialog.setOnDialogActionListener(this);
                dialog.show(this);
                return;
            }
            // 判断个人信息是否完善了
            if (UserManager.getInstance().getProfileId() == 0 || TextUtils.isEmpty(UserManager.getInstance().getRealName())) {
                // A profile id of 0 or an empty real name shows the tip dialog instead of sending
                // the request. Confirming it opens PerfectDataActivity.
                PerfectTipDialog tipDialog = new PerfectTipDialog();
                tipDialog.setOnConfirmListener(new PerfectTipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(StartWithdrawActivity.this, PerfectDataActivity.class));
                    }
                });
                tipDialog.setOnDialogActionListener(this);
                tipDialog.show(this);
                return;
            }
            // Reached only after every check passes. money is already the scaled amount.
            applyWithdraw(userId, money);
        }
    }

    /**
     * 申请提现
     */
    private void applyWithdraw(long userId, int money) {
        // Sends the user id, the scaled amount, withdrawWay and the token as a GET request. A code
        // of 1 moves on to the success screen, and any other code shows the server's message.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("money", money);
        params.put("withdrawType", withdrawWay);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/withdraw/applyWithdraw", params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> responseBean) {
                handleApplyResult(responseBean);
            }

            public void handleApplyResult(HttpResponse responseBean) {
                if (responseBean.getCode() == 1) {
                    startActivity(new Intent(StartWithdrawActivity.this, WithdrawSuccessActivity.class));
                    // Posted before finish, so subscribers of the default EventBus learn that a
                    // withdrawal was applied.
                    EventBus.getDefault().post(new WithdrawActionEvent());
                    finish();
                } else {
                    ToastUtils.show(getContext(), responseBean.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.logError(e.getMessage());
                ToastUtils.show(StartWithdrawActivity.this, e.getMessage());
                // Login opens only when both the error code, compared with the numeric
                // invalid_code string, and the message match the invalid-token resources. Unlike
                // the TokenEvent path, this screen is not finished.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))
                        && e.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(StartWithdrawActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 提现方式
     */
    private int withdrawWay;

    /**
     * Loads which payout accounts are bound for the logged-in user. With user id 0 it sends
     * nothing, and withdrawWay keeps its previous value.
     */
    private void fetchWithdrawWay() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/way", params, new HTCallBack<HttpResponse<WithdrawWayBean, WithdrawWayBean>>() {
                @Override
                public void onSuccess(HttpResponse<WithdrawWayBean, WithdrawWayBean> responseBean) {
                    handleWithdrawWay(responseBean);
                }


                public void handleWithdrawWay(HttpResponse<WithdrawWayBean, WithdrawWayBean> responseBean) {
                    if (responseBean.getCode() == 1) {
                        WithdrawWayBean data = responseBean.getData();
                        // The binding flags are kept in this activity, while the account details
                        // go to UserManager. refreshWayView and submitWithdraw read them back from
                        // there.
                        WXstatus = data.isWxBinding();
                        ZFstatus = data.isZfbBinding();
                        UserManager.getInstance().setAliWithdrawState(data.getAliWithdrawState());
                        UserManager.getInstance().setWxWithdrawState(data.getWxWithdrawState());
                        UserManager.getInstance().setAlipayWithdrawAccountNo(data.getAlipayWithdrawAccountNo());
                        UserManager.getInstance().setAlipayWithdrawRealName(data.getAlipayWithdrawRealName());
                        UserManager.getInstance().setWxWithdrawRealName(data.getWxWithdrawRealName());
                        refreshWayView();
                    } else {
                        ToastUtils.show(getContext(), responseBean.getMsg());
                    }
                }
                @Override
                public void onError(ApiException e) {
                    LogUtils.logError(e.getMessage());
                    ToastUtils.show(getContext(), e.getMessage());
                }
            });
        }
    }

    private void fetchIncome() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/income", params, new HTCallBack<HttpResponse<UserAccountBean, UserAccountBean>>() {
                @Override
                public void onSuccess(HttpResponse<UserAccountBean, UserAccountBean> responseBean) {
                    handleIncome(responseBean);
                }

                public void handleIncome(HttpResponse<UserAccountBean, UserAccountBean> responseBean) {
                    // Null data leaves both usableCash and the displayed balance unchanged.
                    UserAccountBean data = responseBean.getData();
                    if (data != null) {
                        usableCash = data.getUsableCash();
                        tvMoney.setText(DeviceUtils.formatMoney(usableCash));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.logError(e.getMessage());
                    // Same invalid-token check as in applyWithdraw, but this path logs only and
                    // shows no toast.
                    if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))
                            && e.getMessage().equals(getString(R.string.invalid_token))) {
                        startActivity(new Intent(StartWithdrawActivity.this, LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * 刷新视图
     */
    private void refreshWayView() {
        // Reads the stored payout type from UserManager, corrects it against the binding flags,
        // and shows the matching account row.
        withdrawWay = UserManager.getInstance().getWithdrawType();
        // A stored WeChat choice without a bound WeChat account is replaced with 2 if Alipay is
        // bound, or 3 otherwise. For example, WX false and ZF true turns 1 into 2.
        if (!WXstatus && withdrawWay == 1) {
            if (ZFstatus) {
                UserManager.getInstance().setWithdrawType(2);
            } else {
                UserManager.getInstance().setWithdrawType(3);
            }
            withdrawWay = UserManager.getInstance().getWithdrawType();
        }
        // Any value other than 1 or 2, or no bound account at all, leaves the layout untouched,
        // and submitWithdraw then asks the user to choose a way.
        if (!(withdrawWay == 1 || withdrawWay == 2) || !(ZFstatus || WXstatus)) {
            return;
        }
        // Swaps the "choose a way" prompt row for the row showing the chosen account.
        findViewById(R.id.rl_choose_withdraw_way).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_select_withdraw_way).setVisibility(View.GONE);
        if (WXstatus && withdrawWay == 1) {
            ivWeixin1.setImageResource(R.mipmap.weixin);
            tvUsername.setText(UserManager.getInstance().getWxRealName());
            tvAccount.setText("快讯会员");
        } else if (ZFstatus && withdrawWay == 2) {
            ivWeixin1.setImageResource(R.mipmap.zhifubao);
            tvUsername.setText(UserManager.getInstance().getAlipayRealName());
            tvAccount.setText(UserManager.getInstance().getAlipayAccountNo());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a way picked in WithdrawWayActivity is read back
        // here.
        fetchWithdrawWay();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler through
        // StartWithdrawActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onBindMobile() {
        // Callback from StandardDialog.OnDialogActionListener. This activity registers itself as
        // that listener on both dialogs in submitWithdraw.
        startActivity(new Intent(this, BindMobileActivity.class));
    }
}
