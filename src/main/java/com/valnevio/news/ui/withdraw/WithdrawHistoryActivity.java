/*
 * Paged list of the user's withdrawals inside a SmartRefreshLayout. Pull-down resets currentPage
 * to 1 and pull-up advances it, and both go through loadRecords, which asks for 10 records of that
 * page. For page 1 the answer replaces the list; for later pages it is appended. The adapter wraps
 * the records list itself, so the list is changed in place and then notifyDataSetChanged is
 * called. An empty first page shows the empty view, and an empty later page adds a single
 * no-more-data footer.
 */
package com.valnevio.news.ui.withdraw;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.WithdrawHistoryBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录：分页列表，下拉刷新、上拉加载
 */
public class WithdrawHistoryActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter. It is never reassigned, only cleared and appended to.
     */
    private List<WithdrawHistoryBean> records = new ArrayList<>();
    /**
     * 1-based page number sent with each request. The listeners change it before the request, not
     * after the answer.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("提现记录");
        titleBar.setLeftIcon(R.mipmap.back_white);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder>(R.layout.withdraw_history_item, records) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawHistoryBean item) {
                helper.setText(R.id.tv_price, DeviceUtils.formatMoney(item.getWithdrawMoney()) + "元");
                helper.setText(R.id.tv_way, item.getWithdrawWayStr());
                helper.setText(R.id.tv_time, item.getWithdrawTime());
                helper.setText(R.id.tv_state, item.getStateStr());
            }
        };
        // The empty view starts hidden so it does not show before the first answer. Only a page-1
        // answer toggles it.
        adapter.setEmptyView(View.inflate(this, R.layout.empty_withdraw_history, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyClassicsHeader(this));
        // Load more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                currentPage = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Incremented before the request, so the answer handler sees the page that was
                // asked for. After pages 1 and 2, a pull-up requests page 3.
                currentPage++;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    private void loadRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get(Hosts.WITHDRWA_RECORD, params, new HTCallBack<HttpResponse<Object, WithdrawHistoryBean>>() {
            @Override
            public void onSuccess(HttpResponse<Object, WithdrawHistoryBean> response) {
                List<WithdrawHistoryBean> list = response.getDataList();
                // For page 1 (first load or pull-down), old records and any footer are cleared,
                // and the empty view shows only when the answer has no rows.
                if (currentPage == 1) {
                    records.clear();
                    adapter.removeAllFooterView();
                    adapter.getEmptyView().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (list.isEmpty() && (adapter.getFooterLayout() == null || adapter.getFooterLayout().getChildCount() == 0)) {
                    adapter.addFooterView(View.inflate(WithdrawHistoryActivity.this, R.layout.no_data_item, null));
                }
                records.addAll(list);
                adapter.notifyDataSetChanged();
                // One handler serves both gestures, so both are finished whichever one started
                // this load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WithdrawHistoryActivity.this, e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
