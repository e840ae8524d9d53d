/*
 * Shows the text of one help question. initView() reads the title and id from the launching
 * intent, and initData() fetches the content from /api/app/question/content into tvContent.
 * tvContent itself is bound through ButterKnife in onCreate().
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.IssueEntityBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class IssueDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        titlePanel.setTitle(intent.getStringExtra("title"));
        titlePanel.setBackView(R.mipmap.left_arrow);
        // -1 stands for a missing id, and request() then skips the network call, leaving the
        // content empty.
        id = intent.getIntExtra("id", -1);
    }

    @Override
    protected void initData() {
        request();
    }

    private int id;

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        if (id != -1) {
            map.put("id", id);
            RequestHelper.getInstance().get("/api/app/question/content", map, new HTCallBack<HttpResponse<IssueEntityBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<IssueEntityBean, Object> response) {
                    // When result is false the message is shown as a toast; because of the string
                    // concatenation, a null message appears as "null".
                    if (response.isResult()) {
                        tvContent.setText(response.getData().content);
                    } else {
                        ToastUtils.show(IssueDetailsActivity.this, response.getMsg() + "");
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        }
    }
}
