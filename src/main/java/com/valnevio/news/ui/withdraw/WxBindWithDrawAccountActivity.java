/*
 * Binds a WeChat payout account. The WeChat user passed in the intent is shown, the user types a
 * real name, and confirm posts both to the server. On success, the real name and a WeChat withdraw
 * state of 1 are stored in UserManager and the screen closes. Failures are shown only as a toast.
 */
package com.valnevio.news.ui.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.WXUserInfoBean;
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
 * 绑定微信提现账号：微信授权得到的用户加上真实姓名
 */
public class WxBindWithDrawAccountActivity extends BaseActivity {

    /**
     * Read from the intent extra "WXUserInfoBean" in initView and used right away.
     */
    private WXUserInfoBean userInfo;
    private EditText etRealName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind_withdraw;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("绑定微信");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        // The starter must supply this extra, because its fields are read on the following lines.
        userInfo = (WXUserInfoBean) getIntent().getSerializableExtra("WXUserInfoBean");
        etRealName = (EditText) findViewById(R.id.et_real_name);
        ((TextView) findViewById(R.id.tv_nickname)).setText(userInfo.nickname);
        Glide.with(this).load(userInfo.headimgurl).placeholder(R.mipmap.default_head).into((ImageView) findViewById(R.id.iv_head));
        findViewById(R.id.tv_confirm).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                bindWx();
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    private void bindWx() {
        // Declared final so the success callback can store the same trimmed name that was sent.
        final String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("openId", userInfo.openid);
        params.put("wxNickName", userInfo.nickname);
        params.put("userImg", userInfo.headimgurl);
        // All profile fields sent here come from the same bean read from the intent.
        params.put("sex", userInfo.sex);
        params.put("wxWithdrawRealName", realName);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post(Hosts.BIND_WX, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                UserManager.getInstance().setWxRealName(realName);
                // State 1 is written locally after a bind. This is the same field that the way
                // query in StartOneWithdrawActivity fills from the server.
                UserManager.getInstance().setWxWithdrawState(1);
                ToastUtils.show(WxBindWithDrawAccountActivity.this, "绑定成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WxBindWithDrawAccountActivity.this, e.getMessage());
            }
        });
    }
}
