/*
 * Shows the signed-in user's browse or share history as a list grouped under today, yesterday and
 * history headers, with pull-to-refresh and pull-up paging. newInstance stores type and tab as
 * arguments, and initView reads them, builds the adapter and empty view, wires the refresh
 * callbacks and makes the first request. loadFootData posts the page, tab and type with the user
 * token, and its callback either rebuilds the list on page 1 or appends to the last shown group on
 * later pages. The page counter is shared by refresh, load-more, visibility changes and tab
 * changes from the host FootMarkActivity, and each of these resets or advances it before loading.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

public class FootReadFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. At 1 the response rebuilds the whole list; higher values append.
     * Load-more increments it and a failed request rolls it back.
     */
    private int page = 1;
    private int type;//1阅读 其他为分享
    /**
     * The list the adapter was built on. It holds both content rows and group header rows, so
     * adapter positions index into it.
     */
    private List<FootBean.ListBean> items;
    private FootMarkItemAdapter adapter;
    /**
     * Sent as articleType. 2 selects video rows for the empty text and the click target; other
     * values select articles. A page change in the host replaces it.
     */
    private int tab;
    private FootMarkActivity.PageSelectListener tabListener;
    /**
     * Grouping buckets. Each handled response clears them first, so they only ever hold the rows
     * of the page just received.
     */
    private List<FootBean.ListBean> todayItems = new ArrayList<>();
    private List<FootBean.ListBean> yesterdayItems = new ArrayList<>();
    private List<FootBean.ListBean> historyItems = new ArrayList<>();

    /**
     * Puts type and tab into the arguments bundle, which initView reads back; arguments are kept
     * by the framework when the fragment is recreated.
     */
    public static FootReadFragment newInstance(int type, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putInt("type", type);
        FootReadFragment fragment = new FootReadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getInt("type");
        tab = getArguments().getInt("tab");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        // Type 1 uses the read row layout; any other type uses the share layout plus a 1dp gray
        // divider between rows.
        if (type == 1) {
            adapter = new FootMarkItemAdapter(type, R.layout.item_fm_read, items);
        } else {
            adapter = new FootMarkItemAdapter(type, R.layout.item_fm_share, items);
            com.valnevio.news.ui.recruit.RecycleViewDivider decoration = new com.valnevio.news.ui.recruit.RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                    DeviceUtils.dp2px(1), ContextCompat.getColor(getActivity(), R.color.common_bg_gray));
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.empty_foot_mark, null);
        TextView desc1 = (TextView) emptyView.findViewById(R.id.tv_desc1);
        TextView desc2 = (TextView) emptyView.findViewById(R.id.tv_desc2);
        // The empty texts depend on both values: tab 2 always gets the video-sharing text,
        // otherwise type 2 gets the article-sharing text and any other type the reading prompt.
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
        // Hidden until a first-page response comes back empty, so it does not show while the first
        // page is loading.
        adapter.getEmptyView().setVisibility(View.GONE);
        // More rows load only when the user pulls up, not automatically at the list's end.
        refreshLayout.setEnableAutoLoadMore(false);
        MyClassicsHeader header = new MyClassicsHeader(getActivity());
        header.setPulldownText("下拉刷新");
        header.setRefreshText("正在刷新");
        header.setReleaseText("松开刷新");
        MyClassicsHeader.HeaderListener listener = new MyClassicsHeader.HeaderListener() {
            @Override
            public void onRefreshing() {
            }

            @Override
            public void onReleaseToRefresh() {
            }

            @Override
            public void onPullingDown() {
            }
        };
        // Opens the tapped row: tab 2 builds a video HomeBean from contentUrls and the formatted
        // publish time for VideoDetailActivity, other tabs build an article HomeBean with h5Urls
        // for ArticleActivity. price must be an integer string, since Integer.parseInt throws on
        // anything else, including null.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The qualified name is needed because the callback's adapter parameter shadows
                // the field.
                FootBean.ListBean listBean = FootReadFragment.this.adapter.getData().get(position);
                if (tab == 2) {
                    String price = DeviceUtils.formatPrice(Integer.parseInt(listBean.price));
                    HomeBean homeBean = new HomeBean(
                            price,
                            listBean.categoryId,
                            listBean.contentUrls,
                            listBean.id,
                            listBean.readViewCount,
                            listBean.palyTime,
                            listBean.contentUrls,
                            listBean.title,
                            listBean.categoryName,
                            PasswordValidator.formatTime(listBean.publicTime),
                            listBean.commentCount);
                    intent.setClass(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("videoBean", homeBean);
                } else {
                    String price = DeviceUtils.formatPrice(Integer.parseInt(listBean.price));
                    HomeBean bean = new HomeBean(price,
                            listBean.categoryId,
                            listBean.h5Urls,
                            listBean.id, listBean.readViewCount,
                            listBean.palyTime, listBean.contentUrls,
                            listBean.hotFlag,
                            listBean.commentCount);
                    intent.putExtra("homebean", bean);
                    intent.setClass(getActivity(), ArticleActivity.class);
                }
                startActivity(intent);
            }
        });
        header.setListener(listener);
        refreshLayout.setRefreshHeader(header);
        // Advances the page before loading; the response then appends, and onError undoes the
        // increment if the request fails.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                loadFootData();
            }
        });
        // Back to page 1 so the response clears the buckets and rebuilds the whole list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadFootData();

            }
        });
        // First load, with page 1 and the tab from the arguments.
        loadFootData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list reloads from page 1 each time the fragment becomes visible. The activity check
        // skips calls made while the fragment is detached.
        if (isVisibleToUser && isVisibleToUser && getActivity() != null) {
            page = 1;
            loadFootData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_fm_read;
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns recyclerView and refreshLayout through the generated binder; onDestroyView's
        // unbind sets them back to null.
        ButterKnife.bind(this, view);
        // The host must be a FootMarkActivity, or the cast below throws. On a page change the tab
        // becomes the new position, the list is emptied and redrawn at once, and page 1 of the new
        // tab is requested.
        tabListener = new FootMarkActivity.PageSelectListener() {
            @Override
            public void onPageChanged(int position) {
                page = 1;
                tab = position;
                items.clear();
                adapter.notifyDataSetChanged();
                loadFootData();
            }
        };
        ((FootMarkActivity) getActivity()).setPageListener(tabListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this both bound views are null, which handleResponse and onError check before
        // touching the refresh layout.
        ButterKnife.unbind(this);
    }

    private void loadFootData() {
        // The callback reads the page field when the reply arrives, not when the request was sent,
        // so a page reset made in between decides whether the reply rebuilds or appends.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("page", page);
        params.put("articleType", tab);
        // The request sends this fragment's type, 1 for reads. The tab goes as articleType.
        params.put("type", type);
        RequestHelper.getInstance()
                .post("/api/app/user/getUserBrowse", params, new HTCallBack<HttpResponse<FootBean, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<FootBean, Object> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResponse<FootBean, Object> listBeanHttpResponse) {
                        // A reply that arrives after onDestroyView is dropped, since unbinding
                        // nulls refreshLayout.
                        if (refreshLayout == null) return;
                        // Only code 1 changes the list.
                        if (listBeanHttpResponse.getCode() == 1) {
                            // Page 1 rebuilds from scratch: each row is sorted by browseTime into
                            // a bucket, and each non-empty bucket is added behind its own header.
                            // Example: two rows from today and one from yesterday, with todayCount
                            // 5 and yesterdayCount 3, give a today header with count "/5篇", the
                            // two rows, a yesterday header with "/3篇", then the one row.
                            if (page == 1) {
                                todayItems.clear();
                                historyItems.clear();
                                yesterdayItems.clear();
                                adapter.getData().clear();
                                // An empty first page shows the empty view and leaves the list
                                // empty.
                                if (listBeanHttpResponse.getData().list.isEmpty()) {
                                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                                    items.clear();
                                    FootBean footBean = listBeanHttpResponse.getData();
                                    items.addAll(footBean.list);

                                } else {
                                    items.clear();
                                    adapter.getEmptyView().setVisibility(View.GONE);
                                    Log.d("reflash", listBeanHttpResponse.getData().list.size() + "");
                                    // 按浏览时间分成今天、昨天、历史三组
                                    for (int i = 0; i < listBeanHttpResponse.getData().list.size(); i++) {
                                        FootBean.ListBean listBean = listBeanHttpResponse.getData().list.get(i);
                                        boolean today = PasswordValidator.isToday(listBean.browseTime);
                                        // viewType 1 marks a content row; the headers built below
                                        // use 2.
                                        listBean.viewType = 1;
                                        if (today) {
                                            todayItems.add(listBeanHttpResponse.getData().list.get(i));
                                        } else if (PasswordValidator.isYesterday(listBean.browseTime)) {
                                            yesterdayItems.add(listBeanHttpResponse.getData().list.get(i));
                                        } else {
                                            historyItems.add(listBeanHttpResponse.getData().list.get(i));
                                        }
                                    }

                                    // Header counts come from the response totals, not from bucket
                                    // sizes, so a header can show a larger number than this page
                                    // holds. Only the today header carries todayIncome.
                                    if (todayItems.size() > 0) {
                                        FootBean.ListBean listBean = new FootBean.ListBean();
                                        listBean.day = "今天";
                                        listBean.count = "/" + listBeanHttpResponse.getData().todayCount + "篇";
                                        listBean.viewType = 2;
                                        listBean.todayIncome = listBeanHttpResponse.getData().todayIncome;
                                        items.add(listBean);
                                        items.addAll(todayItems);
                                    }
                                    if (yesterdayItems.size() > 0) {
                                        FootBean.ListBean listBean = new FootBean.ListBean();
                                        listBean.day = "昨天";
                                        listBean.count = "/" + listBeanHttpResponse.getData().yesterdayCount + "篇";
                                        listBean.viewType = 2;
                                        items.add(listBean);
                                        items.addAll(yesterdayItems);
                                    }
                                    if (historyItems.size() > 0) {
                                        FootBean.ListBean listBean = new FootBean.ListBean();
                                        listBean.day = "历史";
                                        listBean.count = "/" + listBeanHttpResponse.getData().historyDateCount + "篇";
                                        listBean.viewType = 2;
                                        items.add(listBean);
                                        items.addAll(historyItems);
                                    }
                                }
                            } else {
                                // Later pages: the buckets are refilled from this page only and
                                // appended to what is already shown.
                                todayItems.clear();
                                yesterdayItems.clear();
                                historyItems.clear();
                                if (listBeanHttpResponse.getData().list.isEmpty()) {
                                    // An empty later page adds the no-data footer once; the null
                                    // check keeps repeated pulls from stacking footers. The page
                                    // counter stays advanced.
                                    if (adapter.getFooterLayout() == null) {
                                        adapter.addFooterView(View.inflate(getActivity(), R.layout.no_data_item, null));
                                    }
                                } else {
                                    // Rows arrived, so any earlier no-data footer is removed
                                    // before appending.
                                    adapter.removeAllFooterView();
                                    // The last shown row decides which group the new rows
                                    // continue. It is a content row, because each header is added
                                    // only with a non-empty bucket right after it.
                                    int lastPos = adapter.getData().size() - 1;
                                    FootBean.ListBean lastItem = adapter.getData().get(lastPos);
                                    for (int i = 0; i < listBeanHttpResponse.getData().list.size(); i++) {
                                        FootBean.ListBean listBean = listBeanHttpResponse.getData().list.get(i);
                                        boolean today = PasswordValidator.isToday(listBean.browseTime);
                                        listBean.viewType = 1;
                                        if (today) {
                                            todayItems.add(listBeanHttpResponse.getData().list.get(i));
                                        } else if (PasswordValidator.isYesterday(listBean.browseTime)) {
                                            yesterdayItems.add(listBeanHttpResponse.getData().list.get(i));
                                        } else {
                                            historyItems.add(listBeanHttpResponse.getData().list.get(i));
                                        }
                                    }

                                    // 接着列表最后一项所在的分组继续追加，不重复添加该组标题
                                    if (PasswordValidator.isToday(lastItem.browseTime)) {
                                        // Today's new rows join the existing today group directly;
                                        // yesterday and history rows follow, each behind a header
                                        // when non-empty.
                                        items.addAll(todayItems);
                                        if (yesterdayItems.size() > 0) {
                                            FootBean.ListBean listBean = new FootBean.ListBean();
                                            listBean.day = "昨天";
                                            listBean.count = "/" + listBeanHttpResponse.getData().yesterdayCount + "篇";
                                            listBean.viewType = 2;
                                            items.add(listBean);
                                            items.addAll(yesterdayItems);
                                        }
                                        if (historyItems.size() > 0) {
                                            FootBean.ListBean listBean = new FootBean.ListBean();
                                            listBean.day = "历史";
                                            listBean.count = "/" + listBeanHttpResponse.getData().historyDateCount + "篇";
                                            listBean.viewType = 2;
                                            items.add(listBean);
                                            items.addAll(historyItems);
                                        }
                                    } else if (PasswordValidator.isYesterday(lastItem.browseTime)) {
                                        // Example: the last row is from yesterday and this page
                                        // has one yesterday row and two history rows. The
                                        // yesterday row goes straight under the existing yesterday
                                        // group, then a history header and the two history rows.
                                        items.addAll(yesterdayItems);
                                        if (historyItems.size() > 0) {
                                            FootBean.ListBean listBean = new FootBean.ListBean();
                                            listBean.day = "历史";
                                            listBean.count = "/" + listBeanHttpResponse.getData().historyDateCount + "篇";
                                            listBean.viewType = 2;
                                            items.add(listBean);
                                            items.addAll(historyItems);
                                        }
                                    } else {
                                        // The last row is from history, so only history rows are
                                        // appended.
                                        items.addAll(historyItems);
                                    }
                                }
                                // Ends the load-more animation. Only this branch runs it, while
                                // finishRefresh below runs for every reply with code 1.
                                refreshLayout.finishLoadMore();
                            }
                            refreshLayout.finishRefresh();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Undoes a load-more increment so the next pull asks for the same page
                        // again; page 1 is never decremented. This runs before the destroyed-view
                        // check, so the counter is rolled back even when the view is gone.
                        if (page > 1) page--;
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                        // Opens the login screen when the error code and message both match the
                        // invalid-token resources. The code resource must hold an integer, since
                        // Integer.parseInt reads it.
                        if (getActivity() != null && (ex.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))) && (ex.getMessage().equals(getString(R.string.invalid_token)))) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });
    }
}
