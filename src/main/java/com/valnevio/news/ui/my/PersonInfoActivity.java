/*
 * Shows the user's profile, account bindings and income totals. onResume calls loadMyData every
 * time, so returning from DataModifyActivity shows the saved changes. loadMyData posts getMyDate
 * and passes the result to show(), which writes each field through the setText helper. A failed
 * load toasts the message and leaves the views as they were.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.PersonInfoBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile page ("个人主页"): the user's profile, bindings and totals from /api/app/mine/getMyDate; "编辑资料" opens
 * DataModifyActivity.
 */
public class PersonInfoActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("个人主页");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        findViewById(R.id.tv_edit).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(PersonInfoActivity.this, DataModifyActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // The reload runs on every resume, including the first, so there is no separate initial
        // load.
        super.onResume();
        loadMyData();
    }

    private void loadMyData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/mine/getMyDate", params, new HTCallBack<HttpResponse<PersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<PersonInfoBean, Object> response) {
                show(response.getData());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(PersonInfoActivity.this, e.getMessage());
            }
        });
    }

    private void show(PersonInfoBean info) {
        // With an empty image URL, the head keeps whatever the layout shows.
        if (!TextUtils.isEmpty(info.userImg)) {
            Glide.with(this).load(info.userImg).into((ImageView) findViewById(R.id.iv_head));
        }
        setText(R.id.tv_nickname, info.nickname);
        // The user id is prefixed with "ID：", so user 42 shows as "ID：42".
        setText(R.id.tv_user_id, "ID：" + info.userId);
        // A sex of 2 shows 女, and any other value shows 男. Sex 1 at age 25 gives "男  25岁".
        setText(R.id.tv_sex_age, (info.sex == 2 ? "女" : "男") + "  " + info.age + "岁");
        setText(R.id.tv_create_time, "注册时间：" + info.createTime);
        // An empty mobile number shows 未绑定. The WeChat line below does the same.
        setText(R.id.tv_mobile, TextUtils.isEmpty(info.mobile) ? "未绑定" : info.mobile);
        setText(R.id.tv_wechat, TextUtils.isEmpty(info.WeChat) ? "未绑定" : info.WeChat);
        // The amount is formatted by formatMoney, followed by 元 and the lead percentage. An
        // incomeLead of 80 ends the text with "领先80%".
        setText(R.id.tv_total_income, DeviceUtils.formatMoney(info.totalIncome) + "元  领先" + info.incomeLead + "%");
        // A childrenCount of 3 with a lead of 50 gives "3人  领先50%".
        setText(R.id.tv_children_count, info.childrenCount + "人  领先" + info.childrenCountLead + "%");
        setText(R.id.tv_recruit_income, DeviceUtils.formatMoney(info.totalRecruitIncome) + "元  领先" + info.recruitIncomeLead + "%");
    }

    /**
     * Looks the view up on every call and casts it. Each id passed in must name a TextView in
     * activity_person_info.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
