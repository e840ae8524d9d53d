/*
 * Shows the user's submitted suggestions page by page. The first load, a refresh and a
 * SuggestSubmitEvent each set page to 1 and call loadAdvices; load-more increments page first. The
 * callback replaces the list on page 1 and appends afterwards. It also drives two markers: an
 * empty view when page 1 has no results, and a single no-data footer when a later page comes back
 * empty. The adapter is built over the advices list itself, so rows update by changing that list
 * and notifying.
 */
package com.valnevio.news.ui.mycomments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.AdviceBean;
import com.valnevio.news.module.event.SuggestSubmitEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的建议：提交过的建议和回复，分页
 */
public class MyCommnetsAdviceFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private CommentsAdapterNew adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always reads the current contents.
     */
    private List<AdviceBean.ListBean> advices = new ArrayList<>();
    /**
     * 1-based page number, sent as "page".
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_comments_info;
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentsAdapterNew(getActivity(), R.layout.item_my_advice_withdraw, advices);
        // The empty view is attached but hidden until the first answer shows whether there is
        // anything to list, so it does not appear during loading.
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.empty_no_advice_withdraw, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getActivity()));
        // Load-more runs only on an explicit pull, not automatically when the end of the list is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadAdvices();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadAdvices();
            }
        });
    }

    @Override
    public void initData() {
        loadAdvices();
    }

    @Override
    public void onEvent(BaseEvent event) {
        // A new submission reloads from page 1 so that it appears in the list.
        if (event instanceof SuggestSubmitEvent) {
            page = 1;
            loadAdvices();
        }
    }

    private void loadAdvices() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("page", page);
        RequestHelper.getInstance().post(Hosts.MY_ADVICE, params, new HTCallBack<HttpResponse<AdviceBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AdviceBean, Object> response) {
                List<AdviceBean.ListBean> list = response.getData().getList();
                if (page == 1) {
                    advices.clear();
                    // Page 1 removes any earlier no-data footer, because the list is starting
                    // over.
                    adapter.removeAllFooterView();
                    adapter.getEmptyView().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (list.isEmpty() && (adapter.getFooterLayout() == null || adapter.getFooterLayout().getChildCount() == 0)) {
                    adapter.addFooterView(View.inflate(getActivity(), R.layout.no_data_item, null));
                }
                advices.addAll(list);
                // A full notify is used because the adapter reads advices directly.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // After a failure, the empty view shows only if nothing was loaded before. A
                // failed later page keeps the existing rows and keeps the empty view hidden.
                adapter.getEmptyView().setVisibility(advices.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
