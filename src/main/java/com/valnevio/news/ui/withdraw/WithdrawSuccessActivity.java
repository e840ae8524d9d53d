/*
 * Shows the withdraw-success screen: the saved WeChat name, a payout rule line, copy and
 * customer-service actions, and an optional share-for-reward flow. initView fills the views, and
 * when the launching intent carries a "five" extra it shows a guide dialog whose confirm starts
 * requestFiveShare. That GET returns a poster, which shareFiveSharePhoto opens for sharing before
 * reportShareResult posts the outcome. On success a loading dialog runs for five seconds and then
 * showRewardDialog shows the money. rewardHandler holds that delayed step, and onDestroy clears
 * it.
 */
package com.valnevio.news.ui.withdraw;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.valnevio.news.R;
import com.valnevio.news.bean.FiveSharePhotoBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现成功
 */

public class WithdrawSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_clip_text)
    TextView tvClipText;
    @Bind(R.id.ll_wechat_btn)
    LinearLayout llWechatBtn;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    /**
     * Read once in initView from the preference "make_money_wxName"; copyWechatName does nothing
     * while it is null or empty.
     */
    private String wechatName;
    /** Runs the delayed reward dialog; cleared when the screen is destroyed. */
    private final Handler rewardHandler = new Handler();
    @Bind(R.id.tv_call)
    TextView tvCall;
    @Bind(R.id.rl_call)
    RelativeLayout rl_call;
    @Bind(R.id.tv_rule)
    TextView tv_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click listeners through the ViewBinder; those fields are null
        // until this returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView() {
        wechatName = PreferenceStore.getInstance().getString("make_money_wxName");
        // A missing preference shows as empty text rather than null.
        tvWxName.setText(TextUtils.isEmpty(wechatName) ? "" : wechatName);

        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("提现成功", getResources().getColor(R.color.article_title_color));
        TextView txt = (TextView) titleBar.getView().findViewById(R.id.base_title_right_txt);
        txt.setText("完成");
        txt.setTextColor(Color.GREEN);
        txt.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });

        // Brand names are matched exactly and case-sensitively: "vivo" and "Xiaomi" get their own
        // status-bar setup, while any other spelling, such as "xiaomi", takes the light status bar
        // branch.
        if (DeviceUtils.getBrand().equals("vivo")) {
            setBrandStatusBar(true, "vivo");
        } else if (DeviceUtils.getBrand().equals("Xiaomi")) {
            setMiuiStatusBar(this, true);
            setStatusBarMode(false, false);
            LogUtils.log("Xiaomi====", "Xiaomi");
        } else {
            setLightStatusBar(true);
        }

        // Any non-null value of the "five" extra triggers the share dialog; the value itself is
        // never read.
        if ((getIntent() != null)&&(getIntent().getStringExtra("five") != null))
        {
            GuideNoteDialog guideNoteDialog = GuideNoteDialog.createWithType(12);
            guideNoteDialog.setOnConfirmListener(new GuideNoteDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requestFiveShare();
                }
            });
            guideNoteDialog.show(this);
        }

        // 末尾7个字符使用深色
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));

        String ruleText = "1.每周一至周五09:00-18:00审核发放,1-5天到账";
        SpannableStringBuilder ssb = new SpannableStringBuilder(ruleText);
        // The span runs from length-7 to length, which here covers ",1-5天到账"; editing the text
        // moves the dark part unless 7 is changed with it.
        ssb.setSpan(blackSpan, ruleText.length()-7,ruleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_rule.setText(ssb);
    }

    /**
     * Asks the server for the share poster with the current token; a response code of 1 means
     * success, and anything else is shown as a toast with the server message.
     */
    private void requestFiveShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/share/fiveWithdrawShare", params, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {

            @Override
            public void onSuccess(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> data) {
                handleResponse(data);
            }

            public void handleResponse(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> response) {
                if (response.getCode() == 1) {
                    // Only the first element of the data list is used.
                    FiveSharePhotoBean data = response.getDataList().get(0);
                    shareFiveSharePhoto(data);
                } else {
                    ToastUtils.show(getActivityContext(), response.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.log(e.getMessage());
                dismissLoading();
                // An error whose code equals the invalid_code resource parsed as an int, and whose
                // message equals the invalid_token resource, sends the user to login; any other
                // error is toasted.
                if(e.getErrorCode()==Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(getActivityContext(), LoginActivity.class));
                } else {
                    ToastUtils.show(getActivityContext(), e.getMessage());
                }
            }
        });
    }

    private void shareFiveSharePhoto(final FiveSharePhotoBean data) {
        // A null bean skips both the share and the report.
        if (data!=null) {
            LogUtils.debug("xxxxxxxxxxxmap","data"+data.getLandingPageUrl());
            ShareUtils.sharePoster(data.getShareContentTitle(), data.getShareContentTitle(), data.getPosterPageUrl(), data.getPreviewImageUrl(), 2, this, new ShareCallback() {
                @Override
                public void onResult(ShareResult result) {

                }
            });
            // The report is posted right after sharePoster returns, not from the share callback,
            // whose onResult is empty.
            reportShareResult(data);
        }
    }

    /**
     * Posts the share outcome with res always true; shareId and userId are turned into strings by
     * concatenation before sending.
     */
    public void reportShareResult(FiveSharePhotoBean data)
    {
        Map params = new HashMap();
        params.put("shareId", "" + data.getShareId());
        params.put("userId", "" + UserManager.getInstance().getUserId());
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", "2");

        // 日志中不输出 token
        Map logParams = new HashMap(params);
        logParams.remove("token");
        LogUtils.log("params===123333","" + logParams);
        RequestHelper.getInstance().post("/api/app/share/shareResult", params, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {

            @Override
            public void onSuccess(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> data) {
                handleShareResult(data);
            }

            public void handleShareResult(final HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> response) {
                if (response.getCode() == 1)
                {
                    final Dialog loadingDialog = new Dialog(getActivityContext(), R.style.CustomDialog);
                    loadingDialog.setContentView(LayoutInflater.from(getActivityContext()).inflate(R.layout.loading_layout, null));
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    // The back key can cancel the dialog, but this runnable still fires after 5
                    // seconds and shows the reward dialog anyway, unless the screen is closed first.
                    rewardHandler.postDelayed(new Runnable() {
                        public void run() {
                            // The runnable keeps the response, so showRewardDialog reads the money
                            // from the same reply that confirmed the share.
                            loadingDialog.dismiss();
                            showRewardDialog(response);
                        }
                    }, 5000);
                }
                else
                {
                    ToastUtils.show(getActivityContext(), "分享失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivityContext(), e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null matches every callback and message, so the pending reward runnable is
        // dropped along with anything else posted to this handler.
        rewardHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showRewardDialog(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> response) {
        // Type 13 takes the money from the single data object of the share-result response, not
        // from its data list.
        GuideNoteDialog guideNoteDialog = GuideNoteDialog.createWithMoney(13, response.getData().getMoney());
        guideNoteDialog.show(this);
    }

    public void copyWechatName(Context context)
    {
        if(!TextUtils.isEmpty(wechatName))
        {
            // The clipboard comes from the passed context, while the toast always uses this
            // activity.
            ClipboardManager mClipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("simple text copy", wechatName);
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtils.show(this, "复制成功");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @OnClick({R.id.tv_clip_text, R.id.ll_wechat_btn, R.id.rl_call})
    public void onViewClicked(View view) {
        // The copy text and the WeChat button share one action; the call row opens a QQ chat only
        // when the "serviceQQ" preference is non-empty.
        switch (view.getId()) {
            case R.id.tv_clip_text:
            case R.id.ll_wechat_btn:
                copyWechatName(this);
                break;

            case R.id.rl_call:
                String qqNumber = PreferenceStore.getInstance().getString("serviceQQ");
                if (!TextUtils.isEmpty(qqNumber)) {
                    openQqChat(qqNumber);
                }
                break;
        }
    }

    private void openQqChat(String qqNumber) {
        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
        if (DeviceUtils.isQqInstalled(this)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            ToastUtils.show(WithdrawSuccessActivity.this, "请安装QQ客户端!");
        }
    }
}
