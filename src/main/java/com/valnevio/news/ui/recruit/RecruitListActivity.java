/*
 * Shows the user's recruits in four tabs: children, grandchildren, rank and award. initData loads
 * the summary counts once and opens the tab given by extra "type". A tab switch, refresh or
 * load-more each call loadPage, which sends a GET to that tab's path with the token and page. Tab
 * 3 parses a PageAwardBean and the others a RecruitPageBean. All answers go to showPage, which
 * fills one shared row list that a single adapter renders, choosing the row kind by the item's
 * class.
 */
package com.valnevio.news.ui.recruit;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.DiscipleTotalBean;
import com.valnevio.news.bean.my.PageAwardBean;
import com.valnevio.news.bean.my.RecruitPageBean;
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
 * 我的徒弟：徒弟、徒孙、排行、贡献四个分页列表；extra "type" 0~3 为打开时的页签
 */
public class RecruitListActivity extends BaseActivity {

    /**
     * Indexed by tab, so it must stay in the same order as TABS.
     */
    private static final String[] PATHS = {Hosts.PAGE_CHILDREN, Hosts.PAGE_GRAND_CHILDREN, Hosts.PAGE_RANK, Hosts.PAGE_AWARD};
    /**
     * View ids of the tab buttons; TABS[i] selects PATHS[i].
     */
    private static final int[] TABS = {R.id.tv_tab_children, R.id.tv_tab_grand_children, R.id.tv_tab_rank, R.id.tv_tab_award};

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * Holds either award rows or recruit rows, depending on the current tab; the adapter reads
     * this list directly.
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * Index of the selected tab, from 0 to 3.
     */
    private int tab;
    /**
     * 1-based page number, reset to 1 on each tab switch and refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_list;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("我的徒弟");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_recruit_list, rows) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // Award entries from tab 3 show a fixed label, their update time and "+amount元".
                // Every other item is treated as a recruit entry.
                if (item instanceof PageAwardBean.ListBean) {
                    PageAwardBean.ListBean award = (PageAwardBean.ListBean) item;
                    helper.setText(R.id.tv_name, "徒弟贡献");
                    helper.setText(R.id.tv_time, award.lastUpdateTimeString);
                    helper.setText(R.id.tv_money, "+" + DeviceUtils.formatMoney(award.price) + "元");
                } else {
                    // Tabs 0 to 2 all arrive as RecruitPageBean.ListBean, so this cast holds for
                    // them.
                    RecruitPageBean.ListBean child = (RecruitPageBean.ListBean) item;
                    helper.setText(R.id.tv_name, child.nickname);
                    helper.setText(R.id.tv_time, child.createTimeString);
                    helper.setText(R.id.tv_money, "贡献" + DeviceUtils.formatMoney(child.contribution) + "元");
                }
            }
        };
        adapter.setEmptyView(View.inflate(this, R.layout.empty_recruit_list, null));
        // Hidden until page 1 returns and shows whether the list is empty.
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyClassicsHeader(this));
        // Load-more runs only on an explicit pull.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadPage();
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            // A copy of i is taken because the anonymous listener needs an effectively final
            // value.
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Summary counts are requested only here, not again on refresh or tab switch.
        loadTotal();
        // Clamps the requested tab into 0 to 3: type 7 becomes 3, -1 becomes 0, and a missing
        // extra means 0.
        selectTab(Math.max(0, Math.min(TABS.length - 1, getIntent().getIntExtra("type", 0))));
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    private void selectTab(int index) {
        // Resets paging so the new tab starts at page 1. The old tab's rows stay on screen until
        // the new tab's first answer arrives.
        tab = index;
        page = 1;
        for (int i = 0; i < TABS.length; i++) {
            // Marks only the chosen tab view as selected.
            findViewById(TABS[i]).setSelected(i == index);
        }
        loadPage();
    }

    /**
     * Builds a fresh map on each call and reads page at that moment, so callers must set page
     * before calling.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("page", page);
        return params;
    }

    private void loadTotal() {
        // Called from initData, before any tab change, while page still holds its initial value of
        // 1.
        RequestHelper.getInstance().get(Hosts.GET_USER_CHILDREN_MSG, params(), new HTCallBack<HttpResponse<DiscipleTotalBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<DiscipleTotalBean, Object> response) {
                DiscipleTotalBean total = response.getData();
                ((TextView) findViewById(R.id.tv_child_count)).setText("徒弟 " + total.oneChildCount + " 人，徒孙 " + total.twoChildCount + " 人");
                ((TextView) findViewById(R.id.tv_award_count)).setText("累计贡献 " + DeviceUtils.formatMoney(total.recruitAwardCount) + " 元");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(RecruitListActivity.this, e.getMessage());
            }
        });
    }

    private void loadPage() {
        // Snapshot of the tab at request time, which showPage compares with the tab when the
        // answer arrives.
        final int loadingTab = tab;
        // The award tab returns a different response type, so it needs its own callback type.
        if (tab == 3) {
            RequestHelper.getInstance().get(PATHS[tab], params(), new HTCallBack<HttpResponse<PageAwardBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<PageAwardBean, Object> response) {
                    showPage(loadingTab, response.getData().list);
                }

                @Override
                public void onError(ApiException e) {
                    showError(e);
                }
            });
        } else {
            RequestHelper.getInstance().get(PATHS[tab], params(), new HTCallBack<HttpResponse<RecruitPageBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<RecruitPageBean, Object> response) {
                    showPage(loadingTab, response.getData().list);
                }

                @Override
                public void onError(ApiException e) {
                    showError(e);
                }
            });
        }
    }

    /**
     * Page 1 replaces the rows; later pages append, and an empty one adds the no-data footer.
     * Answers for a tab that is no longer shown are dropped.
     */
    private void showPage(int loadingTab, List<?> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // For example, a request sent on tab 0 that is answered after a switch to tab 2 leaves the
        // rows untouched; the indicators were already stopped above.
        if (loadingTab != tab) {
            return;
        }
        // page is read when the answer arrives.
        if (page == 1) {
            rows.clear();
            adapter.removeAllFooterView();
            adapter.getEmptyView().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list.isEmpty() && (adapter.getFooterLayout() == null || adapter.getFooterLayout().getChildCount() == 0)) {
            adapter.addFooterView(View.inflate(this, R.layout.no_data_item, null));
        }
        rows.addAll(list);
        // A full notify is used because the adapter reads rows directly.
        adapter.notifyDataSetChanged();
    }

    private void showError(ApiException e) {
        // The rows stay as they were; only the indicators stop and the message is toasted.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(this, e.getMessage());
    }
}
