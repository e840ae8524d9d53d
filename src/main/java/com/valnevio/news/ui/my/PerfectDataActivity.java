/*
 * Saves the user's real name. The field is prefilled from UserManager. save() trims the name,
 * rejects an empty one and posts only the token, the user id and realName to updateBasicInfo. On
 * success it caches the id from the response as the profile id and the name, then finishes. On
 * error it toasts the message and stays.
 */
package com.valnevio.news.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.UpdatePersonInfoBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Complete profile ("完善资料"): the real name a withdrawal needs. Saved with the profile (updateBasicInfo); the saved
 * profile's id and the name are kept in UserManager, which StartWithdrawActivity checks.
 */
public class PerfectDataActivity extends BaseActivity {

    private EditText etRealName;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_data;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("完善资料");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        // Prefilling means a second visit edits the stored name instead of starting empty.
        etRealName.setText(UserManager.getInstance().getRealName());
        findViewById(R.id.tv_save).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The final local is the value cached after success, even if the field changes while the
        // request runs.
        final String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("id", UserManager.getInstance().getUserId());
        // No other profile fields go into this request.
        params.put("realName", realName);
        RequestHelper.getInstance().post("/api/app/user/updateBasicInfo", params, new HTCallBack<HttpResponse<UpdatePersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<UpdatePersonInfoBean, Object> response) {
                // The profile id is taken from the response data's id, not from the id that was
                // sent.
                UserManager.getInstance().setProfileId(response.getData().id);
                UserManager.getInstance().setRealName(realName);
                ToastUtils.show(PerfectDataActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(PerfectDataActivity.this, e.getMessage());
            }
        });
    }
}
