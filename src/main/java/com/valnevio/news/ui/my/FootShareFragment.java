/*
 * Shows the signed-in user's browse history as a paged list fetched from the server, grouped into
 * today, yesterday and older sections, each opened by a header row. newInstance stores type and
 * tab in the arguments; initView reads them and builds the adapter, empty view, refresh header and
 * pull listeners, and loadFootData posts the current page and tab. handleResponse either rebuilds
 * the list from page 1 or appends a later page, continuing the section of the last shown row.
 * Refresh, load-more, becoming visible and a tab change from the host activity all lead to
 * loadFootData, sharing the page, tab and items fields.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.FootBean;
import com.valnevio.news.bean.home.HomeBean;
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
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootShareFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FootMarkItemAdapter adapter;
    /**
     * 1 picks the read row layout and loads at once in initView; any other value uses the share
     * layout and waits for a visibility hint. It does not change the request, which always sends
     * type 2.
     */
    private int type;
    /**
     * One-based page sent with each request; handleResponse reads it when the response arrives, so
     * page 1 rebuilds the list and any larger value appends.
     */
    private int page = 1;
    /**
     * Sent as articleType; 2 selects the video empty texts and opens VideoDetailActivity on click,
     * and any other value takes the article paths.
     */
    private int tab;
    /**
     * Rows handed to the adapter: content rows with viewType 1 and section headers with viewType
     * 2.
     */
    private List<FootBean.ListBean> items;
    /**
     * Scratch buckets filled from one response and cleared before the next, so they never hold
     * rows from an earlier page.
     */
    private List<FootBean.ListBean> todayItems=new ArrayList<>();
    private List<FootBean.ListBean> yesterdayItems=new ArrayList<>();
    private List<FootBean.ListBean> historyItems=new ArrayList<>();

    /**
     * The arguments are read back in initView, so they survive the framework recreating the
     * fragment without this factory.
     */
    public static FootShareFragment newInstance(int position, int tab) {
        Bundle args = new Bundle();
        args.putInt("type", position);
        args.putInt("tab", tab);
        FootShareFragment fragment = new FootShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_fm_read;
    }


    @Override
    public void onEvent(BaseEvent event) {

    }

    private FootMarkActivity.TypeChangeListener tabListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the two view fields; the matching unbind in onDestroyView sets them to null, which
        // the response callbacks test.
        ButterKnife.bind(this, view);
        // On a tab switch, restarts at page 1 for the new tab and empties the list at once, so old
        // rows do not show while the request runs. The cast below throws ClassCastException if the
        // host is not a FootMarkActivity.
        tabListener = new FootMarkActivity.TypeChangeListener() {
            @Override
            public void onTypeChanged(int tab) {
                page = 1;
                FootShareFragment.this.tab = tab;
                items.clear();
                adapter.notifyDataSetChanged();
                loadFootData();
            }

        };
        ((FootMarkActivity) getActivity()).setTypeListener(tabListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void initView(View view) {
        // Assumes the arguments were set, as newInstance does; without them getArguments returns
        // null and this throws.
        type = getArguments().getInt("type");
        tab = getArguments().getInt("tab");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        // The row layout depends only on type; both layouts use FootMarkItemAdapter, which also
        // receives type.
        if (type == 1) {
            adapter = new FootMarkItemAdapter(type, R.layout.item_fm_read, items);
        } else {
            adapter = new FootMarkItemAdapter(type, R.layout.item_fm_share, items);

        }
        recyclerView.setAdapter(adapter);
        // The empty text depends on both type and tab: tab 2 gives the same video texts for either
        // type, and otherwise type 2 and the other types get different article texts.
        View emptyView = View.inflate(getActivity(), R.layout.empty_foot_mark, null);
        TextView desc1 = emptyView.findViewById(R.id.tv_desc1);
        TextView desc2 = emptyView.findViewById(R.id.tv_desc2);
        if (type == 2) {
            if (tab == 2) {

                desc1.setText("你还没分享视频");
                desc2.setText("一份耕耘一份收获，去分享试试吧");
            } else {
                desc1.setText("你还没分享资讯");
                desc2.setText("一份耕耘一份收获，去分享试试吧");
            }
        } else {
            if (tab == 2) {

                desc1.setText("你还没分享视频");
                desc2.setText("一份耕耘一份收获，去分享试试吧");
            } else {
                desc1.setText("你还没有阅读资讯");
                desc2.setText("现在去阅读还有高额阅读奖励哦");
            }
        }
        adapter.setEmptyView(emptyView);
        // Hidden until a page-1 response comes back empty, so it does not show before the first
        // load finishes.
        adapter.getEmptyView().setVisibility(View.GONE);
        // More rows then load only when the user pulls up past the end, not merely on reaching it.
        refreshLayout.setEnableAutoLoadMore(false);

        MyClassicsHeader header = new MyClassicsHeader(getActivity());
        header.setPulldownText("下拉刷新");
        header.setRefreshText("正在刷新");
        header.setReleaseText("松开刷新");
        MyClassicsHeader.OnRefreshStateListener listener = new MyClassicsHeader.OnRefreshStateListener() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onReleaseToRefresh() {
            }

            @Override
            public void onReset() {

            }
        };
        // Builds a HomeBean from the clicked row and starts the detail screen for the current tab.
        // Integer.parseInt throws NumberFormatException if price is null or not a whole number.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                FootBean.ListBean itemBean = FootShareFragment.this.adapter.getData().get(position);
                if (tab == 2) {
                    String price = DeviceUtils.formatPrice(Integer.parseInt(itemBean.price));
                    // Video variant: contentUrls fills two constructor slots, and publicTime is
                    // passed through PasswordValidator.formatTime.
                    HomeBean bean = new HomeBean(price, itemBean.categoryId, itemBean.contentUrls,
                            itemBean.id, itemBean.readViewCount, itemBean.palyTime, itemBean.contentUrls, itemBean.title,
                            itemBean.categoryName, PasswordValidator.formatTime(itemBean.publicTime), itemBean.commentCount);
                    intent.setClass(getActivity(), VideoDetailActivity.class);
                    Log.d("xxx", "onItemChildClick: " + itemBean.toString());
                    intent.putExtra("videoBean", bean);
                } else {
                    String price = DeviceUtils.formatPrice(Integer.parseInt(itemBean.price));

                    // Article variant: uses h5Urls and hotFlag, and passes no title or category
                    // name.
                    HomeBean bean = new HomeBean(price, itemBean.categoryId, itemBean.h5Urls, itemBean.id,
                            itemBean.readViewCount, itemBean.palyTime, itemBean.contentUrls, itemBean.hotFlag
                            , itemBean.commentCount);
                    intent.putExtra("homebean", bean);
                    intent.setClass(getActivity(), ArticleActivity.class);

                }
                startActivity(intent);
            }
        });
        header.setListener(listener);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before requesting; onError steps back so the next pull retries the same
                // page.
                page += 1;
                loadFootData();

            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes handleResponse replace the list rather than append to it.
                page = 1;
                loadFootData();
            }
        });

        // Other types load only once setUserVisibleHint reports them visible.
        if (type == 1) {
            loadFootData();
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Reloads from page 1 every time the fragment becomes visible. The activity check covers hints
     * that arrive before the fragment is attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isVisibleToUser && getActivity() != null) {
                page = 1;
                loadFootData();
            }

        }
    }

    /**
     * Posts the token, page, tab as articleType and a fixed type of 2 to the browse endpoint; the
     * result goes to handleResponse or onError.
     */
    private void loadFootData() {
        Map<String, Object> params = new HashMap<>();
        // The token is read at request time, so a login change applies to the next request.
        params.put("token", UserManager.getInstance().getToken());
        params.put("page", page);
        params.put("articleType", tab);
        params.put("type", 2);
        RequestHelper.getInstance().post("/api/app/user/getUserBrowse", params, new HTCallBack<HttpResponse<FootBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<FootBean, Object> data) {
                handleResponse(data);
            }

            @Override
            public void onError(ApiException e) {
                // Undoes the increment from onLoadMore; page 1 is left as is, so it never drops
                // below 1.
                if (page > 1) page--;
                // After onDestroyView the unbinder has nulled refreshLayout, so a late error
                // touches no views.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
                if (getActivity() != null) {
                    // An error whose code and message match the invalid-token resources sends the
                    // user to LoginActivity; the code resource must parse as an int, or
                    // NumberFormatException is thrown.
                    if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

                    }
                }

            }

            public void handleResponse(HttpResponse<FootBean, Object> data) {
                // A response that arrives after the view was destroyed is dropped. Only code 1
                // changes the list.
                if (refreshLayout == null) return;
                if (data.getCode() == 1) {
                    // Page 1 rebuilds everything from this response. Example: two rows browsed
                    // today and one last week give items = [today header, row, row, history
                    // header, row].
                    if (page == 1) {
                        todayItems.clear();
                        historyItems.clear();
                        yesterdayItems.clear();
                        adapter.getData().clear();
                        // An empty first page shows the empty view and leaves items empty.
                        if (data.getData().list.isEmpty()) {
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                            items.clear();
                            FootBean footBean = data.getData();
                            items.addAll(footBean.list);
                        } else {
                            items.clear();
                            adapter.getEmptyView().setVisibility(View.GONE);
                            Log.d("reflash", data.getData().list.size() + "");
                            // Each row is marked viewType 1 and goes into exactly one bucket:
                            // today first, then yesterday, otherwise history.
                            for (int i = 0; i < data.getData().list.size(); i++) {
                                FootBean.ListBean readMarkBean = data.getData().list.get(i);
                                boolean today = PasswordValidator.isToday(readMarkBean.browseTime);
                                readMarkBean.viewType = 1;
                                if (today) {
                                    todayItems.add(readMarkBean);
                                } else if (PasswordValidator.isYesterday(readMarkBean.browseTime)) {
                                    yesterdayItems.add(readMarkBean);
                                } else {
                                    historyItems.add(readMarkBean);
                                }
                            }
                            // Headers are added only for non-empty buckets, in today, yesterday,
                            // history order. The count is a slash, the server's total for that
                            // section and a unit suffix, so a todayCount of 5 gives "/5" plus the
                            // suffix; only the today header carries todayIncome.
                            if (todayItems.size() > 0) {
                                FootBean.ListBean footBean = new FootBean.ListBean();
                                footBean.day = "今天";
                                footBean.count = "/" + data.getData().todayCount + "篇";
                                footBean.viewType = 2;
                                footBean.todayIncome = data.getData().todayIncome;

                                items.add(footBean);
                                items.addAll(todayItems);

                            }
                            if (yesterdayItems.size() > 0) {

                                FootBean.ListBean footBean = new FootBean.ListBean();
                                footBean.day = "昨天";
                                footBean.count = "/" + data.getData().yesterdayCount + "篇";
                                footBean.viewType = 2;

                                items.add(footBean);
                                items.addAll(yesterdayItems);
                            }

                            if (historyItems.size() > 0) {

                                FootBean.ListBean footBean = new FootBean.ListBean();
                                footBean.day = "历史";
                                footBean.count = "/" + data.getData().historyDateCount + "篇";
                                footBean.viewType = 2;

                                items.add(footBean);
                                items.addAll(historyItems);
                            }
                        }
                    } else {
                        // Later pages reuse the buckets, so they are emptied before this page is
                        // sorted.
                        todayItems.clear();
                        yesterdayItems.clear();
                        historyItems.clear();
                        if (data.getData().list.isEmpty()) {
                            // An empty later page adds the no-data footer once; the null check
                            // stops repeated pulls from stacking copies.
                            if (adapter.getFooterLayout() == null) {
                                View footerView = View.inflate(getActivity(), R.layout.no_data_item, null);

                                adapter.addFooterView(footerView);
                            }
                        } else {
                            // A non-empty page removes any no-data footer. The section of the
                            // adapter's last row then decides where this page's rows join.
                            adapter.removeAllFooterView();
                            int lastPos = adapter.getData().size() - 1;
                            FootBean.ListBean listBean = adapter.getData().get(lastPos);
                            for (int i = 0; i < data.getData().list.size(); i++) {
                                FootBean.ListBean readMarkBean = data.getData().list.get(i);
                                boolean today = PasswordValidator.isToday(readMarkBean.browseTime);
                                readMarkBean.viewType = 1;
                                if (today) {
                                    todayItems.add(readMarkBean);
                                } else if (PasswordValidator.isYesterday(readMarkBean.browseTime)) {
                                    yesterdayItems.add(readMarkBean);
                                } else {
                                    historyItems.add(readMarkBean);
                                }
                            }
                            // The last shown item's day group continues without a new header
                            if (PasswordValidator.isToday(listBean.browseTime)) {
                                items.addAll(todayItems);

                                if (yesterdayItems.size() > 0) {

                                    FootBean.ListBean footBean = new FootBean.ListBean();
                                    footBean.day = "昨天";
                                    footBean.count = "/" + data.getData().yesterdayCount + "篇";
                                    footBean.viewType = 2;

                                    items.add(footBean);
                                    items.addAll(yesterdayItems);
                                }
                                if (historyItems.size() > 0) {

                                    FootBean.ListBean footBean = new FootBean.ListBean();
                                    footBean.day = "历史";
                                    footBean.count = "/" + data.getData().historyDateCount + "篇";
                                    footBean.viewType = 2;

                                    items.add(footBean);
                                    items.addAll(historyItems);
                                }
                            } else if (PasswordValidator.isYesterday(listBean.browseTime)) {
                                // The list already ends in a yesterday section, so yesterday rows
                                // are appended directly and only history gets a header.
                                items.addAll(yesterdayItems);
                                if (historyItems.size() > 0) {

                                    FootBean.ListBean footBean = new FootBean.ListBean();
                                    footBean.day = "历史";
                                    footBean.count = "/" + data.getData().historyDateCount + "篇";
                                    footBean.viewType = 2;

                                    items.add(footBean);
                                    items.addAll(historyItems);
                                }
                            } else {
                                // The last row is in history, so this page's history rows are
                                // appended with no header.
                                items.addAll(historyItems);
                            }

                        }
                        // Stops the load-more indicator only on this branch; finishRefresh below
                        // covers both branches.
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.finishRefresh();
                    // Redraws after either a rebuild or an append, including clearing the previous
                    // rows when page 1 is empty.
                    adapter.notifyDataSetChanged();
                }

            }

        });
    }


}
