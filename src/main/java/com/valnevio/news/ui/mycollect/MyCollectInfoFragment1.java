/*
 * Shows one tab of the user's saved items as a paged list that reloads from page 1 whenever the
 * tab becomes visible, and appends further pages when the user drags up. The integer type argument
 * selects which items the server returns, decides whether a tap opens the video or article screen,
 * and filters which bus events this instance handles. Edit mode is driven by events: while it is
 * on, taps toggle a per-item check flag and paging gestures are off, and a delete event sends the
 * checked ids to the server and drops those rows locally.
 */
package com.valnevio.news.ui.mycollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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

//我的收藏  
public class MyCollectInfoFragment1 extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyCollectAdapter1 adapter;
    MyClassicsHeader header;
    /**
     * Page of the latest request. 1 means the response replaces the list, and anything higher
     * means it is appended. Load-more raises it before requesting, and a failed request lowers it
     * again.
     */
    int page = 1;
    /**
     * List handed to the adapter. The edit-mode flag is stored only on its first element, so edit
     * mode has no stored state while the list is empty.
     */
    private List<MyCollectBean> beans;

    /**
     * The fragment must be created through this factory, because every request, tap and event
     * handler reads the type back from the arguments bundle.
     */
    public static MyCollectInfoFragment1 newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyCollectInfoFragment1 fragment = new MyCollectInfoFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        beans = new ArrayList<>();
        header = new MyClassicsHeader(getActivity());
        refreshLayout.setHeaderHeight(80f);
        refreshLayout.setFooterHeight(50f);
        refreshLayout.setDragRate(0.8f);
        // With auto load-more off, the next page is fetched only when the user drags past the end
        // of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        MyClassicsHeader header = new MyClassicsHeader(getActivity());
        header.setPulldownText("下拉刷新");

        header.setRefreshText("正在刷新");
        header.setReleaseText("松开刷新");
        header.setListener(new MyClassicsHeader.OnHeaderListener() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onReleased() {

            }

            @Override
            public void onPulling() {

            }

        });
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh starts over from the first page, which makes the request
                // callback replace the whole list.
                page = 1;
                loadCollectList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Incremented before the request so the callback sees page > 1 and appends. If the
                // request fails, onError undoes the increment.
                page++;
                loadCollectList();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyCollectAdapter1(getActivity(), beans);
        View emptyView = View.inflate(getActivity(), R.layout.empty_my_collect, null);
        adapter.setEmptyView(emptyView);
        // Kept hidden until a page-1 response with no items makes it visible.
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root:
                        Log.d("xxxxz", "dianle" + beans.get(0).isCheck());
                        // 编辑状态下切换勾选，否则打开详情
                        if (beans.get(0).isOpen()) {
                            MyCollectBean bean = beans.get(position);
                            bean.setCheck(!bean.isCheck());
                            MyCollectInfoFragment1.this.adapter.notifyDataSetChanged();

                        } else {
                            Intent intent = new Intent();
                            MyCollectBean bean = beans.get(position);
                            // Type 2 opens the video detail screen with a HomeBean built from the
                            // content URLs; any other type opens the article screen with the H5
                            // URL. The price must be a whole-number string, because
                            // Integer.parseInt throws on anything else.
                            if (getArguments().getInt("type") == 2) {
                                String text = DeviceUtils.formatPrice(Integer.parseInt(bean.getPrice()));
                                HomeBean videoBean = new HomeBean(text, bean.getCategoryId() + "", bean.getContentUrls(), bean.getId(), bean.getReadViewCount() + "", bean.getPalyTime(), bean.getContentUrls(), bean.getTitle(), bean.getCategoryName(), PasswordValidator.formatPublishTime(bean.getPublicTime()), bean.getCommentCount());
                                intent.setClass(getActivity(), VideoDetailActivity.class);
                                intent.putExtra("videoBean", videoBean);

                            } else {
                                String text = DeviceUtils.formatPrice(Integer.parseInt(bean.getPrice()));
                                HomeBean homeBean = new HomeBean(text, bean.getCategoryId() + "", bean.getH5Urls(), bean.getId(), bean.getReadViewCount() + "", bean.getPalyTime(), bean.getContentUrls(), bean.getHotFlag(), bean.getCommentCount());
                                intent.putExtra("homebean", homeBean);
                                intent.setClass(getActivity(), ArticleActivity.class);
                            }

                            startActivity(intent);
                        }


                        break;
                    default:
                        break;
                }
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.mycollect_layout;

    }

    @Override
    public void initData() {

    }

    //编辑状态、勾选和删除事件
    @Override
    public void onEvent(BaseEvent event) {
        Log.d("event", ".....");
        // Both event kinds carry a tab number that is compared with this fragment's type argument,
        // so only the targeted tab reacts.
        if (event instanceof MyCollectEvent) {
            MyCollectEvent myCollectEvent = (MyCollectEvent) event;
            if (myCollectEvent.type == getArguments().getInt("type")) {
                Log.d("collect_my", "info" + myCollectEvent.type + "info" + getArguments().getInt("type"));
                // Entering edit mode turns off pull-to-refresh and load-more, so the list cannot
                // be replaced or extended by gestures while rows are being checked.
                if (myCollectEvent.open) {

                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);

                    if (beans.size() != 0) {
                        adapter.getData().get(0).setOpen(myCollectEvent.open);
                        Log.d("event", "open" + myCollectEvent.open);
                        adapter.notifyDataSetChanged();
                    }
                } else {

                    // Leaving edit mode re-enables paging and clears every check, so rows checked
                    // earlier are not pre-selected the next time edit mode opens.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    int size = beans.size();
                    if (size != 0) {
                        beans.get(0).setOpen(myCollectEvent.open);

                        for (int i = 0; i < size; i++) {
                            beans.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        } else if (event instanceof IsCheakEvent) {

            IsCheakEvent isCheakEvent = (IsCheakEvent) event;
            if (isCheakEvent.position == getArguments().getInt("type")) {
                // Action codes: 1 checks every row, 2 unchecks every row, 3 deletes the checked
                // rows.
                if (isCheakEvent.type == 1) {
                    int size = beans.size();
                    for (int i = 0; i < size; i++) {
                        beans.get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();


                } else if (isCheakEvent.type == 2) {
                    int size = beans.size();
                    for (int i = 0; i < size; i++) {
                        beans.get(i).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();

                } else if (isCheakEvent.type == 3) {
                    Log.d("Xxxxxx3", "xxx");
                    //点击删除按钮
                    deleteCollects();
                }
            }
        }
    }

    //删除
    private void deleteCollects() {
        // Sends a request only if at least one row is checked; otherwise it shows a prompt and
        // stops.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        int size = adapter.getData().size();
        if (size != 0) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < size; i++) {
                if (adapter.getData().get(i).isCheck()) {
                    // The ids form a comma list with a trailing comma. For example, checked rows
                    // with collect ids 5 and 9 give "5,9,".
                    builder.append(adapter.getData().get(i).getCollectId() + ",");
                }
            }
            if (builder.length() == 0) {

                if (adapter.getData().size() != 0) {
                    ToastUtils.show(getActivity(), "请勾选你需要删除的条目");
                }
            } else {
                params.put("ids", builder.toString());

                LogUtils.debug("ttttttttttt", params);
                RequestHelper.getInstance().post("/api/app/article/cancelCollect", params, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> data) {
                        LogUtils.debug("laaaaaaaaaaaaa", data);

                        // Code 1 means the server accepted the delete. Removing through the
                        // Iterator drops rows during the walk without a
                        // ConcurrentModificationException.
                        if (data.getCode() == 1) {
                            Iterator<MyCollectBean> it = beans.iterator();
                            while (it.hasNext()) {
                                MyCollectBean bean = it.next();
                                if (bean.isCheck()) {
                                    it.remove();
                                }
                            }

                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableRefresh(true);
                            refreshLayout.setEnableLoadMore(true);
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                            ToastUtils.show(getActivity(), "删除成功");

                            // Subscribers on the default EventBus receive a CloseMyCollectEvent
                            // carrying true once the checked rows are gone.
                            EventBus.getDefault().post(new CloseMyCollectEvent(true));
                        } else {
                            ToastUtils.show(getActivity(), data.getMsg());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request leaves every row and its check flag unchanged, so the
                        // user can retry the delete.
                        ToastUtils.show(getActivity(), e.getMessage());
                    }
                });
            }
        }
    }

    //设置是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before initView has bound the views, hence the null check.
        // Re-enabling paging here also clears an edit-mode lock left from an earlier visit.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            // Each time the page becomes visible it reloads from page 1.
            page = 1;
            loadCollectList();
        }
    }

    //加载收藏列表
    private void loadCollectList() {
        // Sends the type, token and current page. The callback reads page when the response
        // arrives, not when the request was sent.
        Map<String, Object> params = new HashMap<>();
        params.put("type", getArguments().getInt("type"));
        params.put("token", UserManager.getInstance().getToken());
        params.put("page", page);
        RequestHelper.getInstance().get("/api/app/article/collectList", params, new HTCallBack<HttpResponse<List<MyCollectBean>, Object>>() {
            @Override
            public void onSuccess(HttpResponse<List<MyCollectBean>, Object> data) {
                Log.d("errorsxx", "" + data.getData().size());

                // Page 1 replaces the list. An empty result shows the empty view; otherwise the
                // empty view is hidden and every new item starts unchecked.
                if (page == 1) {
                    adapter.getData().clear();
                    if (data.getData().size() == 0) {

                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        beans.clear();
                        beans.addAll(data.getData());
                        refreshLayout.finishRefresh();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.getEmptyView().setVisibility(View.GONE);
                        for (int i = 0; i < data.getData().size(); i++) {
                            data.getData().get(i).setCheck(false);
                        }
                        beans.clear();
                        beans.addAll(data.getData());
                        refreshLayout.finishRefresh();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty later page adds the no-more-data footer only while the adapter has
                    // no footer layout yet. A non-empty page removes the footers, and its items
                    // are appended unchecked.
                    if (data.getData().isEmpty()) {
                        if (adapter.getFooterLayout() == null) {
                            View footView = View.inflate(getActivity(), R.layout.no_data_item, null);
                            adapter.addFooterView(footView);
                        }

                    } else {
                        adapter.removeAllFooterView();
                    }
                    for (int i = 0; i < data.getData().size(); i++) {
                        data.getData().get(i).setCheck(false);
                    }
                    beans.addAll(data.getData());
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(ApiException e) {
                // Rolls back the load-more increment so the next drag asks for the same page. For
                // example, a failed page 3 sets page to 2, and the next load-more requests 3
                // again. Both finish calls run because either gesture may have started this
                // request.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                adapter.notifyDataSetChanged();
                // The remaining steps need a Context for getString and startActivity, so they are
                // skipped once the fragment has no activity.
                if (getActivity() == null) return;
                // Only an error whose code and message both match the invalid-token resources
                // sends the user to the login screen.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }


}
