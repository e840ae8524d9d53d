/*
 * Shows the user's system notices in a paged list with pull-to-refresh and manual load-more, and
 * lets a long press delete one entry. initView sets up the adapter, empty view and refresh header,
 * and initData loads the first page. Refresh resets currentPage to 1 and load-more advances it;
 * both call loadNotices, whose response either replaces the list on page 1 or appends to it.
 * Deletion asks for confirmation and removes the row only after the server call succeeds.
 */
package com.valnevio.news.ui.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.NoticeBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCallBoardFragment extends BaseFragment implements MyClassicsHeader.OnRefreshStateListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page numbers start at 1; page 1 means "replace the list" in handleResponse.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private List<NoticeBean.ListBean> noticeList;
    private NoticesAdapter adapter;

    @Override
    public void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeList = new ArrayList<>();
        adapter = new NoticesAdapter(R.layout.item_message_call_board,noticeList);

        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(getActivity(), R.layout.empty_no_recevier,null);
        adapter.setEmptyView(emptyView);
        // The empty view starts hidden and is shown only after the first page comes back empty.
        adapter.getEmptyView().setVisibility(View.GONE);

        // Load-more runs only when the user pulls up, not automatically on reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);

        final MyClassicsHeader header = new MyClassicsHeader(getActivity());
        header.setPulldownText("下拉刷新");
        header.setRefreshText("正在刷新");
        header.setReleaseText("松开刷新");
        // The header's state callbacks are no-ops; only its texts matter.
        header.setListener(new MyClassicsHeader.OnRefreshStateListener() {
            @Override
            public void onPullDown() {
            }

            @Override
            public void onRefreshing() {
            }

            @Override
            public void onRelease() {
            }
        });
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request so stale rows are not shown while page 1
                // reloads.
                currentPage = 1;
                noticeList.clear();
                adapter.notifyDataSetChanged();
                loadNotices();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back so a retry asks
                // for the same page.
                currentPage++;
                loadNotices();
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's data at the long-pressed position, and that
                // same position is later used to remove the row.
                NoticeBean.ListBean listBean = (NoticeBean.ListBean) adapter.getData().get(position);
                confirmDelete(listBean,position);
                // Returns false, so the long press is not marked as consumed.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        loadNotices();
    }

    @Override
    public void onEvent(BaseEvent event) {
    }




    @Override
    public void onPullDown() {

    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_refresh_recyclerview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the base class inflates the view, because the injected fields
        // are used in initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks' refreshLayout null checks rely on.
        ButterKnife.unbind(this);
    }

    /**
     * 获取系统通知列表
     */
    private void loadNotices() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("token",UserManager.getInstance().getToken());
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        RequestHelper.getInstance().post("/api/app/notice/getSystemNotice", map, new HTCallBack<HttpResponse<NoticeBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<NoticeBean, Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(ApiException apiException) {
                // Rolls back the load-more increment; page 1 is never decremented below 1.
                if(currentPage > 1) currentPage--;
                // The response may arrive after the view is destroyed, when the bound fields are
                // already null.
                if(refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(getActivity(),apiException.getMessage());
            }

            private void handleResponse(HttpResponse<NoticeBean, Object> response) {
                if(refreshLayout == null) return;
                // Page 1 drops the shown rows and refills them from the response, toggling the
                // empty view by whether the response list is empty.
                if(currentPage == 1){
                    adapter.getData().clear();
                    if(response.getData().list.isEmpty()){
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                    }else{
                        adapter.getEmptyView().setVisibility(View.GONE);
                    }
                    noticeList.addAll(response.getData().list);

                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();

                }else{
                    // An empty later page means no more data, so a footer is added once and made
                    // visible; a non-empty page hides any existing footer.
                    if(response.getData().list.isEmpty()){
                        //没有更多数据时在尾部显示提示
                        if(adapter.getFooterLayout() == null){
                            adapter.addFooterView(View.inflate(getActivity(),R.layout.no_data_item,null));
                        }
                        if(adapter.getFooterLayout()!= null){
                            adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(adapter.getFooterLayout()!= null){

                            adapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                    adapter.addData(response.getData().list);
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }

    private void confirmDelete(final NoticeBean.ListBean listBean, final int position) {
        // The server delete is sent only if the user confirms in the dialog.
        DeleteItemDialog dialog = new DeleteItemDialog("是否删除该条记录?");
        dialog.showDialog(getActivity());
        dialog.setOnDeleteListener(new DeleteItemDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                deleteNotice(listBean.noticeId,position);
            }
        });
    }

    /**
     * 删除推送消息
     */
    private void deleteNotice(int noticeId, final int position) {
        // On success, the row at the captured position is removed, and the empty view is shown
        // once the last row is gone. A failed request leaves the list unchanged, with no message.
        Map<String ,Object> map = new HashMap<>();
        map.put("userId",UserManager.getInstance().getUserId());
        map.put("noticeId",noticeId);
        map.put("token",UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/notice/deleteNotice", map, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                handleResponse(response);
            }

            private void handleResponse(HttpResponse<Object, Object> response) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                if(adapter.getData().size()==0){
                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }
}
