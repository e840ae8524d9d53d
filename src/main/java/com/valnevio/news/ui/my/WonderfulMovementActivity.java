/*
 * Lists activity notices ten per request under a pull-to-refresh layout. Refresh sets currentPage
 * to 1 and load-more increments it, and both then call loadActivities. Its callback clears on page
 * 1 and appends otherwise. Each response is kept twice: the raw ListBean entries go into
 * activities for tap handling, and WonderfulMovementBean rows built from them go into the adapter.
 * The two lists grow together, so one position indexes the same notice in both. A tap opens
 * RecruitHowActivity with that notice's URL and title packed in a WebviewBean.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.WonderfulMovementBean;
import com.valnevio.news.bean.my.ActivityNoticeBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activities ("精彩活动"): the paged activity notices; tapping one opens its page.
 */
public class WonderfulMovementActivity extends BaseActivity {

    /**
     * 1-based page number sent to the server. It is changed before each request and read again in
     * the callback to choose between replacing and appending.
     */
    private int currentPage = 1;
    private SmartRefreshLayout refreshLayout;
    private MessageNoticeAdapter adapter;
    /**
     * Runs parallel to the adapter's data: entry i here is the notice shown at row i.
     */
    private final List<ActivityNoticeBean.ListBean> activities = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("精彩活动");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageNoticeAdapter(R.layout.item_message_call_board, new ArrayList<WonderfulMovementBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // This lookup needs activities and the adapter data to hold the same count in the
                // same order. loadActivities keeps that by clearing and appending both together.
                ActivityNoticeBean.ListBean activity = activities.get(position);
                WebviewBean bean = new WebviewBean();
                bean.setUrl(activity.activityUrl);
                bean.setTitle(activity.activityTitle);
                Intent intent = new Intent(WonderfulMovementActivity.this, RecruitHowActivity.class);
                // RecruitHowActivity reads this serializable extra under the key "url" and takes
                // both its title and its address from it.
                intent.putExtra("url", bean);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Resetting before the call makes the callback clear both lists instead of
                // appending to them.
                currentPage = 1;
                loadActivities();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Advances the page before the request, for example from 2 to 3, so the callback
                // appends page 3.
                currentPage++;
                loadActivities();
            }
        });
    }

    @Override
    protected void initData() {
        loadActivities();
    }

    private void loadActivities() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        params.put("currentPage", currentPage);
        // Fixed page size of 10 notices.
        params.put("pageSize", 10);
        RequestHelper.getInstance().post("/api/app/notice/getActivityNotice", params, new HTCallBack<HttpResponse<ActivityNoticeBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<ActivityNoticeBean, Object> response) {
                // currentPage is read when the answer arrives, not when the request was sent.
                if (currentPage == 1) {
                    activities.clear();
                    // Clears the adapter's own backing list so it stays aligned with activities.
                    adapter.getData().clear();
                }
                List<WonderfulMovementBean> rows = new ArrayList<>();
                // Copies each notice's title, summary and creation-time string onto a display row,
                // keeping the server's order.
                for (ActivityNoticeBean.ListBean activity : response.getData().list) {
                    WonderfulMovementBean row = new WonderfulMovementBean();
                    row.title = activity.activityTitle;
                    row.content = activity.activitySummary;
                    row.time = activity.activityCreateTimeStr;
                    rows.add(row);
                }
                activities.addAll(response.getData().list);
                adapter.addData(rows);
                // Both indicators are finished because the same callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                // Stops both indicators; the lists keep the rows they already had.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(WonderfulMovementActivity.this, e.getMessage());
            }
        });
    }
}
