/*
 * Shows a login entry screen with two choices. The WeChat row sends an authorization request
 * through the WeChat SDK when WeChat is installed, and shows a toast otherwise. The phone row
 * opens MobileLoginActivity. The screen stays open until a LoginEvent arrives through onEvent, and
 * then it closes.
 */
package com.valnevio.news.ui.login;

import android.content.Intent;
import android.view.View;

import com.valnevio.news.R;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where a logged-out user is sent: WeChat login or the phone login. Either posts a LoginEvent when
 * the user is in, and this screen then closes, back on the screen that opened it.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("登录");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_wxlogin).setOnClickListener(this);
        findViewById(R.id.ll_phone_login).setOnClickListener(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 微信登录
            case R.id.ll_wxlogin:
                if (DeviceUtils.isWeChatInstalled(this)) {
                    // A new API object is created on each tap and registered with the same app id
                    // it was created with before the request is sent.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks the user to allow access to profile information, not
                    // only a silent login.
                    req.scope = "snsapi_userinfo";
                    // WeChat returns this state with its response, so the receiving side can tell
                    // a login apart from the "bind_wx" request that AccountBindActivity sends.
                    req.state = "wechat_sdk_demo";
                    wxApi.sendReq(req);
                } else {
                    ToastUtils.show(this, "未安装微信客户端！");
                }
                break;
            // 手机登陆
            case R.id.ll_phone_login:
                startActivity(new Intent(this, MobileLoginActivity.class));
                break;
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof LoginEvent) {
            // Closes on any LoginEvent, whichever route produced it, so the user lands back on the
            // screen underneath.
            finish();
        }
    }
}
