/*
 * Help screen that fetches the app settings once and shows the page given by their withdrawInfo
 * address in an in-app WebView. A failed fetch leaves the view blank and shows the server's
 * message as a toast.
 */
package com.valnevio.news.ui.withdraw;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

/**
 * 提现帮助：应用设置里的提现规则页面
 */
public class WithdrawHelpActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_help;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("帮助");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // This request takes no parameter map at all, not even the token.
        RequestHelper.getInstance().get(Hosts.GET_APP_SETTING, new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> response) {
                webView.loadUrl(response.getData().getWithdrawInfo());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WithdrawHelpActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }
}
