/*
 * Shows the sign-in rules. initView sets the title bar, then initData makes one GET to the
 * app-settings endpoint. On success, tv_content in the shared issue-details layout is filled with
 * signInInfo; on failure, the error message is toasted.
 */
package com.valnevio.news.ui.my;

import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;

/**
 * Sign-in rules ("签到规则"): the sign-in rules text of the app settings (AppBean.signInInfo).
 */
public class SignProtocolActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the issue-details layout; of its views, only tv_content is written here.
        return R.layout.activity_issue_details;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getString(R.string.sign_rule));
        titleBar.setLeftIcon(R.mipmap.left_arrow);
    }

    @Override
    protected void initData() {
        // No parameters are sent. The whole settings object comes back, and only its sign-in text
        // is used.
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> response) {
                ((TextView) findViewById(R.id.tv_content)).setText(response.getData().getSignInInfo());
            }

            @Override
            public void onError(ApiException e) {
                // On failure the content text is left unset, and the toast is the only sign of the
                // error.
                ToastUtils.show(SignProtocolActivity.this, e.getMessage());
            }
        });
    }
}
