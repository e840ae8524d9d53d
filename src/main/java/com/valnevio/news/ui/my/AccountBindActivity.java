/*
 * Shows the account binding screen: it loads the user's bound phone, WeChat open_id and Alipay
 * account in one request and shows each one, or 去绑定 when it is empty. The result is kept in
 * bindings, which controls the row taps: only an unbound phone or WeChat row starts a binding, and
 * nothing happens before the first load returns. An UpdateBindMsgEvent runs the same request again
 * so the rows refresh.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.MobileAndWxBean;
import com.valnevio.news.module.event.UpdateBindMsgEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.BindMobileActivity;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Account bindings ("账号绑定"): the bound phone, WeChat and Alipay accounts. An unbound phone opens BindMobileActivity;
 * an unbound WeChat sends the "bind_wx" auth request that WXEntryActivity completes.
 */
public class AccountBindActivity extends BaseActivity {

    /**
     * Null until the first load succeeds; every later load replaces it whole.
     */
    private MobileAndWxBean bindings;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("账号绑定");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        findViewById(R.id.rl_mobile).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // For example, with mobile empty and open_id set, tapping the phone row opens
                // BindMobileActivity, while tapping the WeChat row does nothing.
                if (bindings != null && TextUtils.isEmpty(bindings.mobile)) {
                    startActivity(new Intent(AccountBindActivity.this, BindMobileActivity.class));
                }
            }
        });
        findViewById(R.id.rl_wechat).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (bindings != null && TextUtils.isEmpty(bindings.open_id)) {
                    sendWxBind();
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadBindings();
    }

    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof UpdateBindMsgEvent) {
            // Reloads from the server rather than patching bindings, so every row shows the new
            // state.
            loadBindings();
        }
    }

    private void loadBindings() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/binding/mobileAndWx", params, new HTCallBack<HttpResponse<MobileAndWxBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<MobileAndWxBean, Object> response) {
                // Stored before the rows are filled, so that the tap handlers see the same data
                // the rows show.
                bindings = response.getData();
                showBound(R.id.tv_mobile, bindings.mobile);
                showBound(R.id.tv_wechat, bindings.open_id);
                showBound(R.id.tv_alipay, bindings.alipayWithdrawAccountNo);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(AccountBindActivity.this, e.getMessage());
            }
        });
    }

    /**
     * A null or empty account shows 去绑定; anything else is shown as it is.
     */
    private void showBound(int id, String account) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(account) ? "去绑定" : account);
    }

    private void sendWxBind() {
        if (!DeviceUtils.isWeChatInstalled(this)) {
            ToastUtils.show(this, "未安装微信客户端！");
            return;
        }
        // Same request shape as the login screen. Only the state value below differs.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Differs from the login request's state, so the response handler can treat this as a
        // binding.
        req.state = "bind_wx";
        wxApi.sendReq(req);
    }
}
