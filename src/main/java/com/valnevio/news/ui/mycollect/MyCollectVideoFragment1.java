/*
 * Shows the collected items of one type, taken from the fragment's "type" argument, in a
 * pull-to-refresh list that is filled page by page from the collect list endpoint with the token
 * from UserManager. Pulling down or the page becoming visible resets pageNumber to 1 and replaces
 * collectList; loading more increments it and appends, and a failed load steps it back. Bus events
 * that match the type switch an edit mode, stored as the open flag on the first item. In edit mode
 * taps toggle check marks instead of opening a detail screen, and further events check all items,
 * clear all or delete the checked ones through the cancel collect endpoint.
 */
package com.valnevio.news.ui.mycollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.my.CloseMyCollectEvent;
import com.valnevio.news.bean.my.MyCollectBean;
import com.valnevio.news.bean.my.MyCollectEvent;
import com.valnevio.news.module.event.IsCheakEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.PasswordValidator;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCollectVideoFragment1 extends BaseFragment {
    /**
     * Page asked for by the next loadCollectList call. A value of 1 replaces the list and higher
     * values append, so two load-more pulls from 1 request pages 2 and then 3.
     */
    int pageNumber = 1;
    MyCollectAdapter1 adapter;
    MyClassicsHeader header;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter as its items. The first element's open flag marks edit mode for the
     * whole list, and each element's check flag marks it for deletion.
     */
    private List<MyCollectBean> collectList;

    /**
     * Stores position under "type", which requests, event filters and the tap handler all read
     * back through getArguments, so the fragment has to be created here.
     */
    static public MyCollectVideoFragment1 newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("type", position);
        MyCollectVideoFragment1 fragment = new MyCollectVideoFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mycollect_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Has to exist before the adapter below is built from it.
        collectList = new ArrayList<>();
        header = new MyClassicsHeader(getActivity());
        refreshLayout.setHeaderHeight(80.0f);
        refreshLayout.setFooterHeight(50.0f);
        refreshLayout.setDragRate(0.8f);
        // More items load only when the user pulls up, not automatically on reaching the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        MyClassicsHeader myClassicsHeader = new MyClassicsHeader(getActivity());
        myClassicsHeader.setPulldownText("下拉刷新");
        myClassicsHeader.setRefreshText("正在刷新");
        myClassicsHeader.setReleaseText("松开刷新");
        myClassicsHeader.setListener(new MyClassicsHeader.HeaderListener() {
            @Override
            public void onPullDown() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRelease() {

            }
        });
        refreshLayout.setRefreshHeader(myClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starting from page 1 makes handleListResponse replace the list instead of
                // appending to it.
                pageNumber = 1;
                loadCollectList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request; onError steps it back if this page fails.
                pageNumber++;
                loadCollectList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyCollectAdapter1(getActivity(), collectList, 1);
        View emptyView = View.inflate(getActivity(), R.layout.empty_my_collect, null);
        TextView tv_desc1 = (TextView) emptyView.findViewById(R.id.tv_desc1);
        tv_desc1.setText("还没有收藏视频的记录");
        adapter.setEmptyView(emptyView);
        // Stays hidden until a first-page response comes back empty or a delete succeeds.
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        /**
         * 点击
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only taps on the ll_root child are handled. Edit mode is read from the first
                // item, so in edit mode a tap flips the tapped item's check mark instead of
                // navigating.
                if (view.getId() == R.id.ll_root) {
                    Log.d("xxxxz", "dianle" + collectList.get(0).isCheck());
                    if (collectList.get(0).isOpen()) {
                        MyCollectBean myCollectBean = collectList.get(position);
                        myCollectBean.setCheck(!myCollectBean.isCheck());
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        MyCollectBean myCollectBean = collectList.get(position);
                        // Type 2 opens the video detail screen with a HomeBean under "videoBean".
                        // Every other type opens ArticleActivity with one under "homebean" built
                        // from the H5 urls. In both cases getPrice must hold an integer string,
                        // because Integer.parseInt throws NumberFormatException on anything else.
                        if ((getArguments().getInt("type"))==2) {
                            String currencyUnit = PasswordValidator.getCurrencyUnit(Integer.parseInt(myCollectBean.getPrice()));

                            HomeBean homeBean = new HomeBean(currencyUnit,myCollectBean.getCategoryId()+"",
                                    myCollectBean.getContentUrls(),myCollectBean.getId(),
                                    myCollectBean.getReadViewCount()+"",myCollectBean.getPalyTime(),
                                    myCollectBean.getContentUrls(),myCollectBean.getTitle(),
                                    myCollectBean.getCategoryName(), DeviceUtils.formatTime(myCollectBean.getPublicTime()),
                                    myCollectBean.getCommentCount());
                            intent.setClass(getActivity(), VideoDetailActivity.class);
                            intent.putExtra("videoBean",homeBean);
                        }
                        else{
                            String currencyUnit = PasswordValidator.getCurrencyUnit(Integer.parseInt(myCollectBean.getPrice()));

                            intent.putExtra("homebean",new HomeBean(currencyUnit,myCollectBean.getCategoryId()+"",
                                    myCollectBean.getH5Urls(), myCollectBean.getId(),myCollectBean.getReadViewCount()+"",myCollectBean.getPalyTime(),
                                    myCollectBean.getContentUrls(),myCollectBean.getHotFlag(),myCollectBean.getCommentCount()));
                            intent.setClass(getActivity(), ArticleActivity.class);
                        }
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Showing the page turns refresh and load-more back on, undoing an edit mode that
            // disabled them. The null check covers a call made before the views are bound.
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            // Each time the page becomes visible it reloads from page 1.
            pageNumber = 1;
            loadCollectList();
        }
    }

    /**
     * 删除收藏列表
     */
    private void deleteSelected() {
        // Joins the getCollectId of every checked item with a trailing comma, so items 7 and 9
        // checked give "7,9,". With nothing checked the user is asked to tick items and no request
        // is sent.
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", UserManager.getInstance().getToken());
        int size = adapter.getData().size();
        StringBuilder id = new StringBuilder();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (adapter.getData().get(i).isCheck()) {
                    id.append(adapter.getData().get(i).getCollectId()).append(",");
                }
            }
            if (id.length() == 0) {
                ToastUtils.show(getActivity(), "请勾选你需要删除的条目");
            } else {
                parms.put("ids",id.toString());

                RequestHelper.getInstance().post("/api/app/article/cancelCollect", parms, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> response) {
                            handleDeleteResponse(response);
                    }
                    public void handleDeleteResponse(HttpResponse<Object, Object> baseResponse) {
                        LogUtils.debug("laaaaaaaaaaaaa", baseResponse);
                        // Code 1 counts as success. The checked items are removed locally instead
                        // of reloading the list, pulling is re-enabled and
                        // CloseMyCollectEvent(true) is posted.
                        if (baseResponse.getCode() == 1) {
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that removing inside a for-each loop
                            // would throw.
                            for (Iterator<MyCollectBean> iter = collectList.iterator(); iter.hasNext(); ) {
                                MyCollectBean bean = iter.next();
                                if (bean.isCheck()) {
                                    iter.remove();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                            refreshLayout.setEnableRefresh(true);
                            refreshLayout.setEnableLoadMore(true);
                            ToastUtils.show(getActivity(),"删除成功");
                            EventBus.getDefault().post(new CloseMyCollectEvent(true));
                        } else {
                            ToastUtils.show(getActivity(),baseResponse.getMsg());
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(getActivity(),e.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Each branch acts only when the event's type or position equals this fragment's "type"
        // argument, so sibling pages sharing the bus react only to their own events.
        if (event instanceof MyCollectEvent) {
            MyCollectEvent myCollectEvent = (MyCollectEvent) event;
            if (myCollectEvent.type == getArguments().getInt("type")) {
                Log.d("collect_my", "video" + myCollectEvent.type + "video" + getArguments().getInt("type"));

                // When open is true, edit mode starts. Refresh and load-more are disabled so a
                // pull cannot reload the list while items are being checked, and the flag is
                // stored on the first item, where the tap handler reads it. On an empty list no
                // flag is stored.
                if (myCollectEvent.open == true) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    if (collectList.size() != 0) {

                        adapter.getData().get(0).setOpen(myCollectEvent.open);
                        Log.d("event", "open" + myCollectEvent.open);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Leaving edit mode clears every check mark, so the next entry starts with
                    // nothing selected.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    int size = collectList.size();
                    if (size != 0) {
                        collectList.get(0).setOpen(myCollectEvent.open);
                        for (int i = 0; i < size; i++) {
                            collectList.get(i).setCheck(false);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event instanceof IsCheakEvent) {
            IsCheakEvent isCheakEvent = (IsCheakEvent) event;
            if (isCheakEvent.position == getArguments().getInt("type")) {

                // Type 1 checks every item, 2 unchecks every item and 3 deletes the checked ones;
                // other values do nothing.
                if (isCheakEvent.type == 1) {
                    int size = collectList.size();
                    for (int i = 0; i < size; i++) {
                        collectList.get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (isCheakEvent.type == 2) {
                    int size = collectList.size();
                    for (int i = 0; i < size; i++) {
                        collectList.get(i).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                } else if (isCheakEvent.type == 3) {
                    deleteSelected();
                }
            }
        }

    }

    /**
     * 获取收藏列表
     */
    private void loadCollectList() {
        // Requests page pageNumber of this fragment's type. The handler branches on pageNumber as
        // it stands when the reply arrives.
        Map<String, Object> parms = new HashMap<>();
        parms.put("type", getArguments().getInt("type"));
        parms.put("token", UserManager.getInstance().getToken());
        parms.put("page", pageNumber);

        RequestHelper.getInstance().get("/api/app/article/collectList", parms, new HTCallBack<HttpResponse<List<MyCollectBean>,Object>>() {
            @Override
            public void onSuccess(HttpResponse<List<MyCollectBean>,Object> response) {
                handleListResponse(response);
            }

            public void handleListResponse(HttpResponse<List<MyCollectBean>,Object> response) {
                // On the first page, the response replaces both the adapter data and collectList.
                // The empty view is shown only when no items came back, and the refresh spinner is
                // stopped.
                if (pageNumber == 1) {
                    adapter.getData().clear();
                    if ((response.getData().size()) == 0) {
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        collectList.clear();
                        collectList.addAll(response.getData());
                        refreshLayout.finishRefresh();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.getEmptyView().setVisibility(View.GONE);
                        for (int i = 0; i < response.getData().size(); i++) {
                            response.getData().get(i).setCheck(false);
                        }
                        collectList.clear();
                        collectList.addAll(response.getData());
                        refreshLayout.finishRefresh();
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    // On later pages, an empty page adds the no_data_item footer once, since
                    // getFooterLayout is checked first, and a non-empty page removes it. Items are
                    // appended with their check marks cleared.
                    if (response.getData().isEmpty()) {
                        if (adapter.getFooterLayout() == null) {
                            View view = View.inflate(getActivity(), R.layout.no_data_item, null);
                            adapter.addFooterView(view);
                        }
                    } else {
                        adapter.removeAllFooterView();
                    }

                    for (int i = 0; i < response.getData().size(); i++) {
                        response.getData().get(i).setCheck(false);
                    }
                    collectList.addAll(response.getData());
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed later page steps pageNumber back so the next pull asks for the same
                // page again, so a failure on page 3 leaves it at 2. Both spinners are finished
                // because either kind of load may be running.
                if (pageNumber > 1) pageNumber--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                adapter.notifyDataSetChanged();
                // getActivity returns null once the fragment is detached, and the resource lookups
                // below need an attached fragment.
                if (getActivity() == null) {
                    return;
                }
                // The error code is compared with the number held in the invalid_code string
                // resource and the message with invalid_token. The login screen opens only when
                // both match.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    //token失效
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

    }
}
