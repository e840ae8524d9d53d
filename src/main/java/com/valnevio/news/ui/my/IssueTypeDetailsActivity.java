/*
 * Shows the text of one help question chosen on a previous screen. initView reads the title and
 * the numeric id from the starting intent. initData then requests that question's content by id
 * and puts it into tvContent. When the result flag is false, it shows the server's message in a
 * toast instead.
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

public class IssueTypeDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * Holds -1 when the intent carries no id extra, and request sends nothing in that case.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_recyclerview;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        titlePanel.setTitle(intent.getStringExtra("title"));
        titlePanel.setBackView(R.mipmap.left_arrow);
        id = intent.getIntExtra("id", -1);
    }

    @Override
    protected void initData() {
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        if (id != -1) {
            map.put("id", id);
            RequestHelper.getInstance().get("/api/app/question/content", map, new HTCallBack<HttpResponse<IssueEntityBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<IssueEntityBean, Object> response) {
                    if (response.isResult()) {
                        // getData() must be non-null whenever isResult() is true, or this line
                        // throws.
                        tvContent.setText(response.getData().content);
                    } else {
                        // Concatenating with an empty string means a null message is shown as the
                        // text null.
                        ToastUtils.show(IssueTypeDetailsActivity.this, "" + response.getMsg());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind field tvContent stays null until this bind call, which runs after
        // super.onCreate.
        ButterKnife.bind(this);
    }
}
