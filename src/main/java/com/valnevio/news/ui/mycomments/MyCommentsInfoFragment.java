/*
 * Shows the current user's comments as a paged list loaded from the server. Pull-to-refresh resets
 * to page 1 and replaces the list, while pull-up loads the next page and appends it. A failed load
 * rolls the page back. An empty-list view and a no-more-data footer are shown or hidden based on
 * what each response holds. showClearDialog is the entry point the hosting activity calls: after
 * confirmation it asks the server to clear every comment and empties the list locally.
 */
package com.valnevio.news.ui.mycomments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.CommentByMeBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.my.CommentsAdapter;
import com.valnevio.news.ui.my.DeleteItemDialog;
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

public class MyCommentsInfoFragment extends BaseFragment implements MyClassicsHeader.OnStateListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter when it is built; the response handlers modify this list
     * as well as adapter.getData().
     */
    private List<CommentByMeBean> comments;
    /**
     * One-based page number: refresh sets it to 1, load-more increments it before the request, and
     * a failed later page decrements it.
     */
    private int page = 1;
    private CommentsAdapter adapter;
    private DeleteItemDialog deleteDialog;

    @Override
    public void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadComments();
            }
        });
        MyClassicsHeader myClassicsHeader = new MyClassicsHeader(getActivity());
        myClassicsHeader.setListener(this);
        myClassicsHeader.setPulldownText("下拉刷新");
        myClassicsHeader.setRefreshText("正在刷新");
        myClassicsHeader.setReleaseText("松开刷新");
        refreshLayout.setRefreshHeader(myClassicsHeader);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        comments = new ArrayList<>();
        adapter = new CommentsAdapter(getActivity(), R.layout.item_my_comment, comments);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.empty_no_comments, null);
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response or error sets its visibility.
        adapter.getEmptyView().setVisibility(View.GONE);

        // Initial load of page 1.
        loadComments();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_comments_info;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    //每条具体评论列表
    private void loadComments() {
        Map<String, Object> data = new HashMap();
        // Each request sends the user's token and the current page number.
        data.put("token", UserManager.getInstance().getToken());
        data.put("page", page);
        RequestHelper.getInstance().post("/api/app/user/queryUserCommentByApp", data, new HTCallBack<HttpResponse<List<CommentByMeBean>, Object>>() {
            @Override
            public void onSuccess(HttpResponse<List<CommentByMeBean>, Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(ApiException e) {
                // Rollback keeps the page pointer on the last page that loaded: if page 3 fails,
                // page returns to 2, so the next pull-up requests 3 again. Both finish calls run
                // because either a refresh or a load-more may have started this request.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            public void handleResponse(HttpResponse<List<CommentByMeBean>, Object> response) {
                List<CommentByMeBean> temp = response.getData();
                // Page 1 replaces the whole list, and the empty view shows only when the server
                // returned no items.
                if (page == 1) {
                    adapter.getData().clear();
                    if (response.getData().size() == 0) {
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                    } else {
                        adapter.getEmptyView().setVisibility(View.GONE);
                    }
                    comments.clear();
                    comments.addAll(temp);
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty later page adds the no-data footer, but only while the adapter has
                    // no footer layout; a non-empty page removes all footers.
                    if (response.getData().isEmpty()) {
                        if (adapter.getFooterLayout() == null) {
                            adapter.addFooterView(View.inflate(getActivity(), R.layout.no_data_item, null));
                        }
                    } else {
                        adapter.removeAllFooterView();
                    }
                    comments.addAll(temp);
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void clearComments() {
        Map<String, Object> data = new HashMap();
        String token = UserManager.getInstance().getToken();
        data.put("token", token);
        RequestHelper.getInstance().post("/api/app/user/clearUserComment", data, new HTCallBack<HttpResponse<List<CommentByMeBean>, Object>>() {
            @Override
            public void onSuccess(HttpResponse<List<CommentByMeBean>, Object> response) {
                handleClearResponse(response);
            }

            @Override
            public void onError(ApiException e) {

            }

            public void handleClearResponse(HttpResponse<List<CommentByMeBean>, Object> response) {
                // After a successful clear, the response body is not read: the list is emptied
                // locally, the page resets to 1 and the empty view is shown.
                page = 1;
                comments.clear();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onPullDown() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefreshing() {

    }

    public void showClearDialog() {
        // With no items the confirmation is skipped and a "暂无评论记录" (no comment records) toast
        // appears.
        if (!adapter.getData().isEmpty()) {
            deleteDialog = new DeleteItemDialog("是否删除全部记录");
            deleteDialog.show(getActivity());
            // Confirming the dialog sends the clear request.
            deleteDialog.setOnConfirmListener(new DeleteItemDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    clearComments();
                }
            });
        } else {
            ToastUtils.show(getActivity(), "暂无评论记录");
        }
    }

}
