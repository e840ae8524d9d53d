/*
 * Shows the complaint reasons and reports the article for the one the user taps. initData fetches
 * the reasons with a GET and installs a ComplainReasonAdapter whose listener is this activity. A
 * tap calls back into setOnclick, which posts the token, the article id from the intent and the
 * reason's category id. Only a response with code 1 toasts success and closes the screen. Any
 * other code or an error toasts the message and leaves the list in place.
 */
package com.valnevio.news.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.ComplaintBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report ("举报"): lists the complaint reasons; picking one reports the article (extra "articleId") for that
 * reason, then closes.
 */
public class ComplainActivity extends BaseActivity implements ComplainReasonAdapter.Listener {
    /**
     * The list has no adapter until the reasons arrive, so it stays empty if the request fails.
     */
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("举报");
        titleBar.setLeftIcon(R.mipmap.back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Only the layout manager is set here. The adapter is attached later, inside the reason
        // request's success callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        RequestHelper.getInstance().get(Hosts.QUERYARTICLECOMPLAINCATEGORYBYAPP, new HTCallBack<HttpResponse<List<ComplaintBean.DataBean>, List<ComplaintBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<ComplaintBean.DataBean>, List<ComplaintBean.DataBean>> response) {
                // Code 1 with data counts as success. A null data field is handled like a failure
                // code, and the server's message is toasted.
                if (response.getCode() == 1 && response.getData() != null) {
                    ComplainReasonAdapter adapter = new ComplainReasonAdapter(ComplainActivity.this, response.getData());
                    adapter.setOnclick(ComplainActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    ToastUtils.show(ComplainActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ComplainActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Called by ComplainReasonAdapter with the reason that was tapped. Each call sends its own
     * request.
     */
    @Override
    public void setOnclick(ComplaintBean.DataBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        // Without an "articleId" extra, the report is sent with article id 0.
        params.put("articleId", getIntent().getIntExtra("articleId", 0));
        params.put("categoryId", bean.getId());
        RequestHelper.getInstance().post(Hosts.ADDCOMPLAIN, params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                // Only code 1 finishes the screen. Any other code keeps the reasons visible so
                // another one can be picked.
                if (response.getCode() == 1) {
                    ToastUtils.show(ComplainActivity.this, "举报成功");
                    finish();
                } else {
                    ToastUtils.show(ComplainActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ComplainActivity.this, e.getMessage());
            }
        });
    }
}
