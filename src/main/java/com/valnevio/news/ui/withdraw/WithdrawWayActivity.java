/*
 * Lets the user pick WeChat or Alipay as the payout way. initData fetches binding flags and
 * account details, stores them in UserManager and calls refreshBindingViews. That method reads the
 * values back to show status text, names and a check mark on the saved way. A click on a bound row
 * in state 1 saves that way through updateWithdrawType; otherwise it sends the user to bind it,
 * through a WeChat auth request or the Alipay binding screen. selectedWithdrawType carries the
 * choice from the click to the update call and its reply.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.WithdrawWayBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.click.ClickUtils;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现方式
 */
public class WithdrawWayActivity extends BaseActivity {

    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.iv_back1)
    ImageView ivBack1;
    @Bind(R.id.iv_back2)
    ImageView ivBack2;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.tv_alipay_name)
    TextView tvAlipayNo;
    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.tv_alipay_real_name)
    TextView tvAlpayRealName;

    /**
     * sendWxAuthRequest uses this, so it is null until initView has run.
     */
    private IWXAPI wxApi;
    /**
     * Set only from a successful way response; both stay false if the user id is 0 or the request
     * fails, so both ways then count as unbound on click.
     */
    private boolean wxBound = false;
    private boolean alipayBound = false;
    private int selectedWithdrawType;   // 1为微信提现，2为支付宝提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_way;
    }

    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        titleBar.setTitle("提现方式");
        titleBar.setLeftIcon(R.mipmap.back_white);
    }

    @Override
    protected void initData() {
        long userId = UserManager.getInstance().getUserId();
        // A user id of 0 skips the request, leaving the views as the layout defines them.
        if (userId != 0L) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/way", params, new HTCallBack<HttpResponse<WithdrawWayBean, WithdrawWayBean>>() {

                @Override
                public void onSuccess(HttpResponse<WithdrawWayBean, WithdrawWayBean> data) {
                    handleResponse(data);
                }

                public void handleResponse(HttpResponse<WithdrawWayBean, WithdrawWayBean> response) {
                    if (response.getCode() == 1) {
                        WithdrawWayBean data = response.getData();
                        wxBound = data.isWxBinding();
                        alipayBound = data.isZfbBinding();
                        // Values go into UserManager first because refreshBindingViews reads
                        // states and names from there, not from this bean.
                        UserManager.getInstance().setAlipayAccountNo(data.getAlipayWithdrawAccountNo());
                        UserManager.getInstance().setAlipayRealName(data.getAlipayWithdrawRealName());
                        UserManager.getInstance().setWxRealName(data.getWxWithdrawRealName());
                        UserManager.getInstance().setWxWithdrawState(data.getWxWithdrawState());
                        UserManager.getInstance().setAliWithdrawState(data.getAliWithdrawState());
                        refreshBindingViews();
                    } else {
                        ToastUtils.show(getActivityContext(), response.getMsg());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.log(e.getMessage());
                    ToastUtils.show(getActivityContext(), e.getMessage());
                }
            });
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void refreshBindingViews() {
        // The type comes from UserManager and overwrites any value left by an earlier click.
        selectedWithdrawType = UserManager.getInstance().getLastWithdrawType();

        if(selectedWithdrawType == 1) {
            ivWx.setVisibility(View.VISIBLE);
        } else if(selectedWithdrawType == 2){
            ivAlipay.setVisibility(View.VISIBLE);
        }
        // A check mark shows only for the saved way whose withdraw state is 1; for example, type 2
        // with Alipay state 0 hides both marks.
        ivWx.setVisibility(selectedWithdrawType == 1 && UserManager.getInstance().getWxWithdrawState()==1 ? View.VISIBLE : View.GONE);
        ivAlipay.setVisibility(selectedWithdrawType == 2 && UserManager.getInstance().getAliWithdrawState()==1 ? View.VISIBLE : View.GONE);

        // Status text for each way: unbound shows "未绑定", bound with state 0 shows "信息错误,去修改", and
        // bound with any other state hides the text.
        if (wxBound) {
            if(UserManager.getInstance().getWxWithdrawState()==0) {
                tvWx.setVisibility(View.VISIBLE);
                tvWx.setText("信息错误,去修改");
            } else {
                tvWx.setVisibility(View.GONE);
            }
        } else {
            tvWx.setVisibility(View.VISIBLE);
            tvWx.setText("未绑定");
        }

        if (alipayBound) {
            if(UserManager.getInstance().getAliWithdrawState()==0) {
                tvAlipay.setVisibility(View.VISIBLE);
                tvAlipay.setText("信息错误,去修改");
            } else {
                tvAlipay.setVisibility(View.GONE);
            }
        } else {
            tvAlipay.setVisibility(View.VISIBLE);
            tvAlipay.setText("未绑定");
        }

        // Account details are blanked for an unbound way, and the member label follows the WeChat
        // binding.
        tvAlipayNo.setText(alipayBound ? UserManager.getInstance().getAlipayAccountNo() : "");
        tvWxName.setText(wxBound ? UserManager.getInstance().getWxRealName() : "");
        tvMember.setText(wxBound ? "快讯会员" : "");
        tvAlpayRealName.setText(alipayBound ? UserManager.getInstance().getAlipayRealName() : "");
    }

    private void sendWxAuthRequest() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The auth reply is not handled in this class, and the screen finishes right after
        // sending.
        req.state = "bind_wx";
        wxApi.sendReq(req);
    }

    // 更改提现方式后更新服务器
    private void updateWithdrawType() {
        Map<String, Object> params = new HashMap<>();
        // Sends the value set by the click just before, 1 for WeChat or 2 for Alipay.
        params.put("lastWithdrawType", selectedWithdrawType);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/updateLastWithdrawType", params, new HTCallBack<HttpResponse<Object, Object>>() {

            @Override
            public void onSuccess(HttpResponse<Object, Object> data) {
                handleResponse(data);
            }

            public void handleResponse(HttpResponse<Object, Object> response) {
                if (response.getCode() == 1) {
                    // The local copy changes only after the server accepts; on failure the saved
                    // way stays as it was, though selectedWithdrawType keeps the new value until
                    // the next refresh.
                    UserManager.getInstance().setLastWithdrawType(selectedWithdrawType);
                    if(selectedWithdrawType == 1) {
                        ivWx.setVisibility(View.VISIBLE);
                        ivAlipay.setVisibility(View.GONE);
                    } else if(selectedWithdrawType == 2) {
                        ivWx.setVisibility(View.GONE);
                        ivAlipay.setVisibility(View.VISIBLE);
                    }
                    finish();
                } else {
                    ToastUtils.show(getActivityContext(), response.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Same invalid-token check as the success screen: a matching code and message open
                // login, and anything else is toasted.
                if(e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(WithdrawWayActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.show(getActivityContext(), e.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.rl_weixin, R.id.rl_alipay})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view id that ClickUtils judges too fast are dropped before
        // any state changes.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_weixin:
                // The type is set before the branch, so it changes even when the click leads to
                // binding instead of saving.
                selectedWithdrawType = 1;
                // A bound way in state 0 counts as needing rebinding, the same as an unbound one.
                if (wxBound && UserManager.getInstance().getWxWithdrawState()==1) {
                    updateWithdrawType();
                } else {
                    // Without WeChat installed only a toast is shown, and the screen stays open.
                    if (DeviceUtils.isWeChatInstalled(WithdrawWayActivity.this)) {
                        sendWxAuthRequest();
                        finish();
                    } else {
                        ToastUtils.show(this, "未安装微信客户端！");
                    }
                }
                break;

            case R.id.rl_alipay:
                selectedWithdrawType = 2;
                if (alipayBound && UserManager.getInstance().getAliWithdrawState()==1) {
                    updateWithdrawType();
                } else {
                    // Alipay binding opens AlipayBindWithDrawAccountActivity with no extras and
                    // closes this screen.
                    intent.setClass(this, AlipayBindWithDrawAccountActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEvent(BaseEvent event) {

    }
}
