/*
 * Asks the server for the app settings as an AppBean and loads the user agreement address from
 * them into a WebView. The page stays blank until the request succeeds; on failure, only a toast
 * is shown.
 */
package com.valnevio.news.ui.login;

import android.webkit.WebView;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

/**
 * User agreement ("用户协议"): the agreement page whose address the app settings give.
 */
public class UserRegisterAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register_agreement;
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("用户协议");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
    }

    @Override
    protected void initView() {
        // Final so that the callback, which runs after initView returns, can reach it.
        final WebView webView = (WebView) findViewById(R.id.web_view);
        // Sent without parameters. The agreement address is not stored, so each opening fetches it
        // again.
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> response) {
                // Loads whatever address getUserDealUrl returns.
                webView.loadUrl(response.getData().getUserDealUrl());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(UserRegisterAgreementActivity.this, e.getMessage());
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onEvent(BaseEvent event) {
    }
}
