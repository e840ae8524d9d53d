/*
 * Shows one category's news feed in a pull-to-refresh list. Pages come from the server and are
 * mixed with cached snapshot pages and native ads. initData starts ad requests for this category,
 * reads up to five recent snapshots from the local database, and either shows the list saved in
 * preferences or calls loadArticleList. loadArticleList fetches a page, and buildHomeBeans turns
 * its articles into HomeBean rows, saves a snapshot and, on page 1, inserts the ads collected in
 * adMap. Refresh, the sub-tabs and the type dialog restart at page 1, while load-more advances the
 * page. A share click fetches share info, then opens a dialog whose choices share, copy, open
 * pages or report the share.
 */
package com.valnevio.news.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.valnevio.news.greendao.HomeDbBeanDao;
import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevio.news.R;
import com.valnevio.news.bean.greendaobean.HomeDbBean;
import com.valnevio.news.bean.home.AdvertisingBean;
import com.valnevio.news.bean.home.ArticleListBean;
import com.valnevio.news.bean.home.ArticleShareBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.module.event.NoreadEvent;
import com.valnevio.news.module.event.RefreshEvent;
import com.valnevio.news.module.event.TabChangeEvent;
import com.valnevio.news.module.event.UpdateUiEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.my.FootMarkTypeDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.WithdrawActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evvanix.base.click.FastClickUtils;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.NetworkUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves as HomeAdapter's item listener and MyClassicsHeader's header listener. initView registers
 * this object with both the adapter and the header.
 */
public class HomeContentFragment extends BaseFragment implements HomeAdapter.ItemClickListener, MyClassicsHeader.HeaderListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.tips_lv)
    LinearLayout tips_lv;
    @Bind(R.id.article_loading)
    RelativeLayout loadingView;
    @Bind(R.id.article_emlayout)
    RelativeLayout article_emlayout;
    @Bind(R.id.nonetwork)
    TextView nonetwork;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.sub_tab)
    LinearLayout subTab;
    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.load_img)
    ImageView loadImg;
    @Bind(R.id.imageView10)
    ImageView imageView10;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.view)
    View lineView;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tab3)
    TextView tab3;

    /**
     * Page numbers start at 1. A pull-to-refresh, an article-type or a sub-tab change resets this
     * to 1; load-more increments it, and a failed load-more takes it back.
     */
    int currentPage = 1;
    int refreshCount = 0;//刷新次数
    /**
     * Rebuilt after each successful page load from the update_count string, with its digits drawn
     * in red. showRefreshOk puts it in the header title.
     */
    SpannableStringBuilder updateCountText;

    private List<HomeBean> cachedHomeBeans = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * The page being converted by buildHomeBeans. It is either the latest server page or the JSON
     * saved in preferences under home_list plus the fragment id.
     */
    private List<ArticleListBean.DataBean> articleList = new ArrayList<>();
    MyClassicsHeader header;
    /**
     * Ad slots parsed from the articleAdList preference. Only slots whose article category equals
     * categoryId are requested.
     */
    private List<AdvertisingBean.DataBean.ArticleAdListBean> adList = new ArrayList<>();
    /**
     * Read from the id argument in initData. fragmentId holds the same argument, read in
     * onCreateView.
     */
    private int categoryId;
    /**
     * Set to 57 while onEvent shows the sub-tab bar and to 0 when it hides it. Other code here
     * only logs it.
     */
    private int subTabIndex = 0;
    @Bind(R.id.tv_change)
    TextView tv_change;

    private HomeAdapter adapter;

    /**
     * Both flags are set together in setUserVisibleHint. onEvent checks isUserVisible for
     * UpdateUiEvent and isVisibleForRefresh for RefreshEvent.
     */
    boolean isUserVisible = false;
    /**
     * Stays true until initData takes one of its cached-list branches. After that, every initData
     * call goes straight to loadArticleList.
     */
    private boolean firstLoad = true;
    /**
     * Cleared when a later page comes back empty while at least ten rows are shown. After that,
     * load-more only closes its footer. Pull-to-refresh sets it back to true.
     */
    private boolean hasMore = true;
    private float density;
    /**
     * Lets openWithdraw start the withdraw screen once. onResume allows it again.
     */
    private boolean canShowWithdraw = true;

    /**
     * These three values are updated from the layout manager on every scroll callback.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    int itemCount;
    private boolean isVisibleForRefresh;

    private List<String> tabNames = new ArrayList<>();
    /**
     * Replaced on each successful ad load. That one object is stored in adMap under every position
     * listed for the slot.
     */
    private HomeBean adBean = new HomeBean();
    private int fragmentId;
    /**
     * Maps a 1-based list position to an ad row. It is filled by asynchronous ad callbacks, so a
     * page-1 build that runs before an ad arrives gets no ad at that position.
     */
    private Map<Integer, HomeBean> adMap = new HashMap<>();
    /**
     * The rows for the current build or response. Each load assigns a new list before
     * buildHomeBeans appends into it, and buildHomeBeans needs it to be non-null.
     */
    private List<HomeBean> dataList;
    /**
     * Sub-tab 1 to 3. It is only sent to the server for the hot category and category 57, the
     * categories whose sub-tab bar onEvent shows.
     */
    private int sonTab = 1;

    private LinearLayoutManager layoutManager;
    /**
     * Up to five of the newest snapshots for this category, newest first, queried each time
     * initData runs. Snapshots inserted after that query are not in it, including the one the same
     * load inserts. loadArticleList uses index 0 for the read-now block on page 1 and index
     * pageIndex-1 for later pages.
     */
    private List<HomeDbBean> cachedDbList;

    /**
     * The selections handed to FootMarkTypeDialog. initView puts key 1 with "1", and each tv_type
     * click replaces the map with the dialog's getSelectedTypes().
     */
    Map<Integer, String> footMarkTypes = new HashMap<>();
    /**
     * Starts at 1 and is changed only by the type dialog. A chosen type of 1 sets the switch label
     * to 资讯, and any other type sets it to 视频.
     */
    private int articleType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The arguments must contain id. fragmentId is compared with the hotCategoryId preference
        // to decide which cache paths apply.
        fragmentId = getArguments().getInt("id");
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_content;
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void initView(View view) {
        // Starts the type dialog with type 1 selected and highlights the first sub-tab, which
        // matches sonTab's starting value of 1.
        footMarkTypes.put(1, "1");
        selectTab(1);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new HomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        // density is read once from the display metrics of the activity's default display.
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        adapter.setShareListener(new HomeAdapter.ShareListener() {
            @Override
            public void onShareClick(HomeBean data) {
                // Stored before the fetch because showShareDialog and its choices read this item's
                // price and id. Without a token, the login screen opens and the share is not
                // resumed afterwards.
                clickedBean = data;
                if (LcApp.is_token) {
                    fetchShareInfo(data.getId(), 1);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        header = new MyClassicsHeader(getActivity());
        header.setListener(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(80f);
        refreshLayout.setFooterHeight(50f);
        refreshLayout.setDragRate(0.8f);
        // Load-more runs only when the user pulls up at the end of the list, not automatically
        // when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新数据
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 is set before initData, so any server request initData makes asks for the
                // first page.
                currentPage = 1;
                refreshCount++;
                initData();
                hasMore = true;
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With hasMore false, the footer is just closed and currentPage stays where it is.
                if (hasMore) {
                    // Incremented before the request is sent. onError reverses the increment for
                    // any page above 1.
                    currentPage++;
                    loadArticleList(currentPage);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滑动
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                super.onScrolled(recyclerView, dx, dy);
                // These values track the visible range after each scroll event.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                itemCount = layoutManager.getItemCount();
            }

        });
    }


    @Override
    public void initData() {
        categoryId = getArguments().getInt("id");
        // The ad slots are stored as a JSON list. Gson returns null for a null or empty string,
        // and a null list skips all ad requests.
        String jsonStr = PreferenceStore.getInstance().getString("articleAdList");
        adList = new Gson().fromJson(jsonStr, new TypeToken<List<AdvertisingBean.DataBean.ArticleAdListBean>>() {
        }.getType());
        LogUtils.debug(" ", adList);

        if (adList != null) {
            // Each matching slot starts its own asynchronous ad request. Its appListLocationIndex
            // holds comma-separated list positions.
            for (int j = 0; j < adList.size(); j++) {
                if (adList.get(j).getArticleCategoryId() == categoryId) {
                    loadAdvertisements(getActivity(), adList.get(j).getPlatformAdareaId(), adList.get(j).getAppListLocationIndex());
                }
            }
        }


        //查询缓存
        cachedDbList = LcApp.getDaoSession().getHomeDbBeanDao().queryBuilder().where(HomeDbBeanDao.Properties.CategoryId.eq(categoryId)).orderDesc(HomeDbBeanDao.Properties.Id).limit(5).build().list();
        LogUtils.debug("subindex=====1111",subTabIndex);
        // There are three paths. For a category other than the hot one, the first call shows the
        // list saved in preferences, with or without a network, and fetches only when nothing is
        // saved. The hot category and every later call fetch from the server. The first two
        // branches differ only in when loadingView is hidden.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) && firstLoad && fragmentId!=PreferenceStore.getInstance().getInt("hotCategoryId")) {
            refreshLayout.finishRefresh();
            firstLoad = false;
            // This key holds the last non-empty page fetched for this fragment, which may be any
            // page number.
            String jsonString = PreferenceStore.getInstance().getString("home_list"+fragmentId);
            articleList = new Gson().fromJson(jsonString, new TypeToken<List<ArticleListBean.DataBean>>() {
            }.getType());
            if (articleList == null || articleList.isEmpty()) {
                // Nothing is saved, so currentPage is fetched from the server.
                loadArticleList(currentPage);
            } else {
                // buildHomeBeans appends into dataList, so a fresh list is needed first. The build
                // also inserts another snapshot into the database.
                dataList = new ArrayList<>();
                buildHomeBeans();
                adapter.setItems(dataList);
                loadingView.setVisibility(View.GONE);
                showCachedList();
            }
        } else if (NetworkUtils.isNetworkAvailable(getActivity()) && firstLoad && fragmentId!=PreferenceStore.getInstance().getInt("hotCategoryId")) {
            refreshLayout.finishRefresh();
            loadingView.setVisibility(View.GONE);
            firstLoad = false;
            String jsonString = PreferenceStore.getInstance().getString("home_list"+fragmentId);
            articleList = new Gson().fromJson(jsonString, new TypeToken<List<ArticleListBean.DataBean>>() {
            }.getType());
            if (articleList == null || articleList.isEmpty()) {
                loadArticleList(currentPage);
            } else {
                dataList = new ArrayList<>();
                buildHomeBeans();
                adapter.setItems(dataList);
                loadingView.setVisibility(View.GONE);
                showCachedList();
            }
        } else {
            loadArticleList(currentPage);
        }
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }


    @Override
    public void onNetworkChanged(boolean isNetworkAvailable) {
        super.onNetworkChanged(isNetworkAvailable);
        // The header's refresh text and the no-network banner follow each change in connectivity.
        if (isNetworkAvailable) {
            header.setRefreshText("智能推荐中");
            nonetwork.setVisibility(View.GONE);
        } else {
            header.setRefreshText("断网中，请连接网络");
            nonetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isDataEmpty() {
        // Also true before any page has been built, while dataList is still null.
        return dataList == null || dataList.isEmpty();
    }

    /**
     * 获取资讯文章列表
     */
    public void loadArticleList(final int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The push id sent to the server is JPush's registration id, or the jpushId preference
        // when that is empty, or else the UUID kept in the identity preference.
        String regId = "";
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
            regId = JPushInterface.getRegistrationID(getActivity());
        } else if (PreferenceStore.getInstance().getString("jpushId") != null && !TextUtils.isEmpty(PreferenceStore.getInstance().getString("jpushId"))) {
            regId = PreferenceStore.getInstance().getString("jpushId");
        } else {
            regId = getDeviceIdentity();
        }
        // The host activity must be a HomeActivity1, or the cast throws. The captured reference is
        // used by onError to show its toast.
        final HomeActivity1 activity = (HomeActivity1) getActivity();
        params.put("categoryId", categoryId);
        if(categoryId==57||categoryId==PreferenceStore.getInstance().getInt("hotCategoryId")){
            params.put("sonTab",sonTab);
            params.put("articleType",articleType);
        }
        params.put("page", pageIndex);
        params.put("jpushId", regId);
        LogUtils.debug("jpushId===", regId);
        // The callback uses pageIndex to decide whether the response replaces the list (page 1) or
        // is appended to it.
        RequestHelper.getInstance().get("/api/app/article/list", params, new HTCallBack<HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>> response) {
                // Any code other than 1 only shows the server's message.
                if (response.getCode() == 1) {
                    // Holds only this page. buildHomeBeans converts this list alone. No list is an
                    // empty page.
                    HomeContentFragment.this.articleList = response.getData() != null ? response.getData() : new ArrayList<>();
                    LogUtils.debug("datalist===111", response);
                    // Only non-empty pages are saved, so initData's fallback list is the last page
                    // that had articles.
                    if (articleList != null && !articleList.isEmpty()) {
                        PreferenceStore.getInstance().putString("home_list" +fragmentId, new Gson().toJson(articleList));
                    }
                    // For example, a page of 10 articles formats update_count with 10, and both
                    // digits get a red span.
                    updateCountText = highlightDigits(String.format(getString(R.string.update_count), articleList.size()));
                    // A new list for this response. buildHomeBeans, or the snapshot branch below,
                    // fills it.
                    dataList = new ArrayList<>();
                    // Page 1 replaces the adapter's items, and later pages are appended to them.
                    if (pageIndex == 1) {
                        if (articleList.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        recyclerView.scrollToPosition(0);//滚动到顶端
                        buildHomeBeans();
                        LogUtils.debug("mDataList===", "" + dataList);
                        LogUtils.debug("subindex===", "" + subTabIndex);
                        List<HomeBean> snapshotItems = new ArrayList<>();
                        // For categories other than the hot one, the newest cached snapshot is
                        // placed after the fresh page under a READ_NOW header. The header carries
                        // the refresh time of the snapshot's first row.
                        if (cachedDbList.size() != 0&&fragmentId!=PreferenceStore.getInstance().getInt("hotCategoryId")) {
                            LogUtils.debug("subindex====", subTabIndex);
                            HomeBean homeBean = new HomeBean();
                            homeBean.setType(HomeBean.READ_NOW);
                            LogUtils.debug("homedbList====", cachedDbList.size());
                            // Index 0 is the newest snapshot as of the last initData query, so for
                            // a load started there it is the snapshot saved by an earlier build.
                            HomeDbBean homeDbBean = cachedDbList.get(0);
                            String homejson = homeDbBean.getHomejson();
                            snapshotItems = new Gson().fromJson(homejson, new TypeToken<List<HomeBean>>() {
                            }.getType());
                            // An empty snapshot (an empty page, or one of only high-price or
                            // pinned items) adds no header.
                            if (!snapshotItems.isEmpty()) {
                                homeBean.setRefreshTime(snapshotItems.get(0).getRefreshTime());
                                dataList.add(homeBean);
                                dataList.addAll(snapshotItems);
                            }

                        }
                        adapter.setItems(dataList);
                    } else {
                        // Later pages can come from snapshots instead. While pageIndex is below
                        // the snapshot count, snapshot pageIndex-1 is appended and the server page
                        // is not built. For example, with 5 snapshots, pages 2 to 4 show snapshots
                        // 1 to 3, and page 5 is built from the server data.
                        if (pageIndex < cachedDbList.size()&&fragmentId!=PreferenceStore.getInstance().getInt("hotCategoryId")) {
                            HomeDbBean homeDbBean = cachedDbList.get(pageIndex - 1);
                            String homejson = homeDbBean.getHomejson();
                             dataList = new Gson().fromJson(homejson, new TypeToken<List<HomeBean>>() {
                            }.getType());
                            LogUtils.debug("mDataList======", dataList);
                            adapter.addItems(dataList);
                            refreshLayout.finishLoadMore();
                        } else if (articleList.isEmpty() && adapter.getItemCount() >= 10) {
                            HomeBean homeBean = new HomeBean();
                            homeBean.setType(HomeBean.FOOT);
                            dataList.add(homeBean);
                            adapter.addItems(dataList);
                            refreshLayout.finishLoadMore();
                            hasMore = false;
                        } else {
                            buildHomeBeans();
                            LogUtils.debug("mDataList11111111111111", dataList);
                            adapter.addItems(dataList);
                            refreshLayout.finishLoadMore();
                        }
                    }
                    refreshLayout.finishRefresh();
                    loadingView.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(getActivity(), "" + response.getMsg());
                }
            }

            @Override
            public void onError(ApiException error) {
                // The failed page is asked for again by the next load-more.
                if (pageIndex > 1) {
                    currentPage--;
                }
                // Both indicators are closed because this callback serves both refresh and
                // load-more requests.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtils.debug("ttttttttt", "ttttttttttt");
                ToastUtils.show(activity, error.getMessage());
            }
        });
    }

    /**
     * 创建首页列表数据
     */
    private void buildHomeBeans() {
        // A null articleList adds no rows and saves no snapshot.
        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                HomeBean homeBean = new HomeBean();

                // Every row gets the build time as its refresh time. The READ_NOW header later
                // shows the first cached row's value.
                homeBean.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                homeBean.setIs_read(false);
                //视频
                if (articleList.get(i).getType() == 2) {
                    LogUtils.debug("type-----------", articleList.get(i).getVideoType());
                    if (articleList.get(i).getVideoType() == 1) {
                        homeBean.setType(HomeBean.VIDEO);
                    } else if (articleList.get(i).getVideoType() == 2) {
                        homeBean.setType(HomeBean.TPYE_VIDEO_ONE);
                    } else {
                        homeBean.setType(HomeBean.VIDEO);
                    }
                    homeBean.setContentUrls(articleList.get(i).getContentUrls());
                    homeBean.setUrl(articleList.get(i).getContentUrls());
                    homeBean.setId(articleList.get(i).getId());
                    homeBean.setTitle(articleList.get(i).getTitle());
                    homeBean.setCategoryId("" + articleList.get(i).getCategoryId());
                    // formatDuration treats the play time as seconds. For example, 75 becomes
                    // 01:15.
                    homeBean.setPlaytime(formatDuration(articleList.get(i).getPalyTime()));
                    homeBean.setArticleFrom(articleList.get(i).getArticleFrom());
                    // hotFlag 2 marks a HIGH_SHARE row, and any other value marks COMMON_SHARE.
                    if (articleList.get(i).getHotFlag() == 2) {
                        homeBean.setShareType(HomeBean.HIGH_SHARE);
                    } else {
                        homeBean.setShareType(HomeBean.COMMON_SHARE);
                    }

                    // publicTime is passed to Date as epoch milliseconds and shown as year, month
                    // and day.
                    homeBean.setVideo_date(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(articleList.get(i).getPublicTime())));
                    homeBean.setCategoryname("推荐");
                    homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                    homeBean.setReadCount("" + articleList.get(i).getReadViewCount());
                    homeBean.setVideo_price(articleList.get(i).getImgUrls());
                    homeBean.setCommentCount(articleList.get(i).getCommentCount());
                    homeBean.setPaly_time("" + articleList.get(i).getPalyTime());

                } else if (articleList.get(i).getType() == 1) {//文章
                    homeBean.setArticleFrom(articleList.get(i).getArticleFrom());
                    homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                    homeBean.setTitle(articleList.get(i).getTitle());
                    // Type 1 and type 3 rows carry this fragment's categoryId, while the video
                    // types copy the article's own category id.
                    homeBean.setCategoryId("" + categoryId);
                    homeBean.setUrl(articleList.get(i).getH5Urls());
                    homeBean.setReadCount("" + articleList.get(i).getReadViewCount());
                    homeBean.setCommentCount(articleList.get(i).getCommentCount());
                    homeBean.setId(articleList.get(i).getId());
                    homeBean.setVideo_date(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(articleList.get(i).getPublicTime())));
                    if (articleList.get(i).getHotFlag() == 2)
                        homeBean.setShareType(HomeBean.HIGH_SHARE);
                    else
                        homeBean.setShareType(HomeBean.COMMON_SHARE);
                    if (articleList.get(i).getTopFlag() == 1) {//置顶
                        homeBean.setTopFlag(1);
                    }

                    // imgUrls is split on commas. Three or more URLs keep the first three and give
                    // TPYE_THREE. One or two URLs keep only the first and give TPYE_ONE. For
                    // example, "a,b" gives [a] and TPYE_ONE. The split always yields at least one
                    // element, so the list is never empty.
                    String[] image_url = splitImageUrls(articleList.get(i).getImgUrls());
                    List<String> list = new ArrayList<>();
                    if (image_url.length >= 3) {
                        for (int m = 0; m < 3; m++) {
                            list.add(image_url[m]);
                        }
                    } else if (image_url.length > 1 && image_url.length < 3) {
                        for (int m = 0; m < 1; m++) {
                            list.add(image_url[m]);
                        }
                    } else {
                        for (int m = 0; m < 1; m++) {
                            list.add(image_url[m]);
                        }
                    }
                    homeBean.setPrice_url(list);
                    if (list.size() == 1) {
                        homeBean.setType(HomeBean.TPYE_ONE);
                    }
                    if (list.size() == 3) {
                        homeBean.setType(HomeBean.TPYE_THREE);
                    }
                } else if (articleList.get(i).getType() == 3) {
                    homeBean.setArticleFrom(articleList.get(i).getArticleFrom());
                    homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                    homeBean.setTitle(articleList.get(i).getTitle());
                    homeBean.setCategoryId("" + categoryId);
                    homeBean.setUrl(articleList.get(i).getH5Urls());
                    homeBean.setReadCount("" + articleList.get(i).getReadViewCount());
                    homeBean.setCommentCount(articleList.get(i).getCommentCount());
                    homeBean.setVideo_date(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(articleList.get(i).getPublicTime())));
                    homeBean.setId(articleList.get(i).getId());
                    if (articleList.get(i).getAuthorImg() != null) {
                        homeBean.setAuthorImg(articleList.get(i).getAuthorImg());
                    }
                    if (articleList.get(i).getAuthorName() != null) {
                        homeBean.setAuthorName(articleList.get(i).getAuthorName());
                    }
                    if (articleList.get(i).getHotFlag() == 2)
                        homeBean.setShareType(HomeBean.HIGH_SHARE);
                    else if(articleList.get(i).getHotFlag() == 1)
                        homeBean.setShareType(HomeBean.COMMON_SHARE);
                    else if(articleList.get(i).getHotFlag()==3)
                        homeBean.setShareType(HomeBean.ADVERTISING_SHARE);

                    String[] image_url = splitImageUrls(articleList.get(i).getImgUrls());
                    List<String> list = new ArrayList<>();
                    if (image_url.length >= 3) {
                        for (int m = 0; m < 3; m++) {
                            list.add(image_url[m]);
                        }
                    } else if (image_url.length > 1 && image_url.length < 3) {
                        for (int m = 0; m < 1; m++) {
                            list.add(image_url[m]);
                        }
                    } else {
                        for (int m = 0; m < 1; m++) {
                            list.add(image_url[m]);
                        }
                    }
                    homeBean.setPrice_url(list);
                    if (list.size() == 1) {
                        homeBean.setType(HomeBean.TPYE_ONE);
                    }
                    if (list.size() == 3) {
                        homeBean.setType(HomeBean.TPYE_THREE);
                    }
                } else if (articleList.get(i).getType() == 4) {
                    homeBean.setArticleFrom(articleList.get(i).getArticleFrom());
                    homeBean.setType(HomeBean.VIDEO);
                    homeBean.setContentUrls(articleList.get(i).getContentUrls());
                    homeBean.setId(articleList.get(i).getId());
                    homeBean.setTitle(articleList.get(i).getTitle());
                    homeBean.setCategoryId("" + articleList.get(i).getCategoryId());
                    homeBean.setPlaytime(formatDuration(articleList.get(i).getPalyTime()));
                    if (articleList.get(i).getAuthorImg() != null) {
                        homeBean.setAuthorImg(articleList.get(i).getAuthorImg());
                    }
                    if (articleList.get(i).getAuthorName() != null) {
                        homeBean.setAuthorName(articleList.get(i).getAuthorName());
                    }
                    if (articleList.get(i).getHotFlag() == 2)
                        homeBean.setShareType(HomeBean.HIGH_SHARE);
                    else if(articleList.get(i).getHotFlag() == 1)
                        homeBean.setShareType(HomeBean.COMMON_SHARE);
                    else if(articleList.get(i).getHotFlag()==3)
                        homeBean.setShareType(HomeBean.ADVERTISING_SHARE);
                    homeBean.setVideo_date(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(articleList.get(i).getPublicTime())));
                    homeBean.setCategoryname("推荐");
                    homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                    homeBean.setReadCount("" + articleList.get(i).getReadViewCount());
                    homeBean.setVideo_price(articleList.get(i).getImgUrls());
                    homeBean.setCommentCount(articleList.get(i).getCommentCount());
                    homeBean.setPaly_time("" + articleList.get(i).getPalyTime());


                }

                // A row is appended for every article, in server order. For a type outside 1 to 4,
                // the row has only its refresh time and read flag set.
                dataList.add(homeBean);
            }
            // The snapshot leaves out HIGH_SHARE and pinned rows, so the READ_NOW block and
            // snapshot pages do not repeat them. For the hot category, every row is left out and
            // the saved list is empty.
            List<HomeBean> homeBeans = new ArrayList<>();

            for (int j = 0; j < dataList.size(); j++) {

                if (dataList.get(j).getShareType() != HomeBean.HIGH_SHARE&&fragmentId!=PreferenceStore.getInstance().getInt("hotCategoryId")) {
                    if (dataList.get(j).getTopFlag() != 1)
                        homeBeans.add(dataList.get(j));
                }

            }
            //保存到本地缓存
            HomeDbBean snapshot = new HomeDbBean();
            snapshot.setCategoryId(categoryId);
            snapshot.setHomejson(new Gson().toJson(homeBeans));
            // A new snapshot row is inserted on every build, including builds of cached or empty
            // pages. The queries in this class read only the newest five.
            LcApp.getDaoSession().getHomeDbBeanDao().insert(snapshot);

            String video_position = null;
            // Only page 1 gets ads and a division mark.
            if (currentPage == 1) {
                // Records the last HIGH_SHARE or pinned row, counted before any ads are inserted.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getShareType() == HomeBean.HIGH_SHARE || dataList.get(i).getTopFlag() == 1) {
                        video_position = String.valueOf(i);
                    }
                }

                for (Integer key : adMap.keySet()) {
                    LogUtils.debug("adverList===", key);
                    // Inserts shift later items, so each position counts earlier ads. Inserting
                    // positions 3 and 6 in that order puts ads at indexes 2 and 5. A position
                    // more than one past the end of the list gets no ad.
                    if (key - 1 <= dataList.size()) {
                        dataList.add(key - 1, adMap.get(key));
                    }
                }

            }
            // setDivision(true) goes to the row at the index recorded before the ad inserts.
            if (video_position != null)
                dataList.get(Integer.parseInt(video_position)).setDivision(true);
        }
    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void hideTips() {
        tips_lv.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshOk() {
        // Shows the ok icon and the update count from the most recent successful page load.
        header.iconView.setImageResource(R.mipmap.refresh_ok);
        header.titleView.setText(updateCountText);
    }

    @Override
    public void openWithdraw() {
        // 跳转到提现界面
        if (canShowWithdraw) {
            startActivity(new Intent(getActivity(), WithdrawActivity.class));
            // Cleared after opening, so further calls do nothing until onResume sets it again.
            canShowWithdraw = false;
        }
    }

    public String[] splitImageUrls(String str) {
        // Splits on commas for both image URL lists and ad position lists. str must be non-null.
        return str.split(",");

    }

    /**
     * Sends the user id, article id and token as strings. On code 1 the data is kept in shareData
     * for the dialog and for the later report, and only type 1 opens the dialog.
     */
    public void fetchShareInfo(int articleId, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", "" + UserManager.getInstance().getUserId());
        params.put("articleId", "" + articleId);
        params.put("token", "" + UserManager.getInstance().getToken());
        LogUtils.debug("params===1111", "articleId=" + articleId);
        RequestHelper.getInstance().get("/api/app/share/article", params, new HTCallBack<HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean> response) {
                LogUtils.debug("params===1111", "" + response.getCode());
                if (response.getCode() == 1) {
                    shareData = response.getData();
                    if (type == 1) {
                        showShareDialog();
                    }
                } else {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.show(getActivity(), error.getMessage());
            }
        });
    }


    private NewShareDialog shareDialog;
    private HomeBean clickedBean;
    private ArticleShareBean.DataBean shareData;
    private int shareChannel;

    /**
     * Reads shareData and clickedBean, so it must run only after fetchShareInfo has succeeded for
     * the clicked item.
     */
    private void showShareDialog() {
        NewShareDialog.ShareDialogListener listener = new NewShareDialog.ShareDialogListener() {
            @Override
            public void onShareItemClick(int type) {
                // Choices 0 and 1 share the landing page through shareWebPage with channel 2 or 1,
                // using the current time as the description. Each reports the share immediately
                // rather than waiting for the share callback.
                switch (type) {
                    case 0:
                        shareChannel = 2;
                        ShareUtils.shareWebPage(shareData.getShareContentTitle(), getCurrentTimeString(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 2, getActivity(), new ShareCallback() {
                            @Override
                            public void onResult(ShareResult result) {
                            }
                        });
                        // reportShareResult reads shareChannel, which is why the channel is set
                        // before the share call.
                        reportShareResult();
                        shareDialog.dismiss();
                        break;
                    case 1:
                        shareChannel = 1;
                        ShareUtils.shareWebPage(shareData.getShareContentTitle(), getCurrentTimeString(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 1, getActivity(), new ShareCallback() {
                            @Override
                            public void onResult(ShareResult result) {
                            }
                        });
                        reportShareResult();
                        shareDialog.dismiss();
                        break;
                    case 2:
                        // Shows a code dialog for the landing page, using the clicked item's
                        // price.
                        new ZXingCodeDialog(clickedBean.getPrice(), shareData.getLandingPageUrl()).show(getActivity());
                        shareDialog.dismiss();
                        break;
                    case 3:
                        // Copies only when a landing page URL exists, and the dialog closes in
                        // either case.
                        if (shareData.getLandingPageUrl() != null) {
                            DeviceUtils.copyToClipboard(getActivity(), shareData.getLandingPageUrl());
                            ToastUtils.show(getActivity(), "复制成功 请在微信里打开");
                        }
                        shareDialog.dismiss();
                        break;
                    case 4://分享说明网页
                        Intent intent = new Intent(getActivity(), HomeShareWebActivity.class);
                        intent.putExtra("url", PreferenceStore.getInstance().getString("shareInfoUrl"));
                        getActivity().startActivity(intent);
                        shareDialog.dismiss();
                        break;
                    case 5:

                        Intent intent1 = new Intent(getActivity(), ComplainActivity.class);
                        intent1.putExtra("articleId", clickedBean.getId());
                        startActivity(intent1);
                        shareDialog.dismiss();
                        break;
                    // This choice only shows a toast and leaves the dialog open.
                    case 6:
                        ToastUtils.show(getActivity(), "该页面不支持字体大小缩放");
                        break;
                }
            }
        };
        // A new dialog is built for each share, so it shows the price of the item clicked this
        // time.
        shareDialog = new NewShareDialog(14, listener, clickedBean.getPrice());
        shareDialog.show(getActivity());
    }

    @Override
    public void onEvent(BaseEvent event) {

        // UpdateUiEvent and RefreshEvent both scroll to the top and start a refresh, but only
        // while the page is visible according to their flags.
        if (event instanceof UpdateUiEvent) {
            if (isUserVisible) {
                recyclerView.scrollToPosition(0);//滚动到顶端
                refreshLayout.autoRefresh();
            }
        } else if (event instanceof RefreshEvent) {
            if (isVisibleForRefresh) {
                recyclerView.scrollToPosition(0);//滚动到顶端
                refreshLayout.autoRefresh();
            }
        } else if (event instanceof NoreadEvent) {
            if (LcApp.is_token) {
            }

        } else if (event instanceof TabChangeEvent) {
            TabChangeEvent tabChangeEvent = (TabChangeEvent) event;
            LogUtils.debug("tabChangeEvent.id===",tabChangeEvent.id);
            // When a hotCategoryId above 0 is stored, the sub-tab bar shows only for that id.
            // Otherwise it shows only for id 57. This changes visibility and subTabIndex but
            // leaves sonTab and the list as they are.
            if(PreferenceStore.getInstance().getInt("hotCategoryId")>0){
                if( tabChangeEvent.id==PreferenceStore.getInstance().getInt("hotCategoryId")) {
                    subTab.setVisibility(View.VISIBLE);
                    subTabIndex = 57;
                }else {
                    subTab.setVisibility(View.GONE);
                    subTabIndex = 0;
                }
            }else if(tabChangeEvent.id==57){
                subTabIndex = 57;
                subTab.setVisibility(View.VISIBLE);
            }else{
                subTab.setVisibility(View.GONE);
                subTabIndex = 0;
            }

        }
    }

    /**
     * Posts the result for shareData's shareId, with res always true and toApp taken from
     * shareChannel. The share dialog is dismissed on every outcome.
     */
    public void reportShareResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("shareId", "" + shareData.getShareId());
        params.put("userId", "" + UserManager.getInstance().getUserId());
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", "" + shareChannel);
        LogUtils.debug("params===123333", "shareId=" + shareData.getShareId() + ", toApp=" + shareChannel);
        RequestHelper.getInstance().post("/api/app/share/shareResult", params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                if (response.getCode() != 1) {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
                shareDialog.dismiss();
            }

            @Override
            public void onError(ApiException error) {
                shareDialog.dismiss();
                ToastUtils.show(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * Used as the description text for shared web pages.
     */
    public String getCurrentTimeString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Becoming visible rebinds the rows. Becoming hidden releases every JCVideoPlayer video, so
     * playback does not continue off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.debug("isVisibleToUser", "" + isVisibleToUser);
        if (isVisibleToUser) {
            isUserVisible = true;
            isVisibleForRefresh = true;
            // adapter is null until initView runs, and this hint can arrive before that.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            isUserVisible = false;
            isVisibleForRefresh = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canShowWithdraw = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Converts seconds to mm:ss, or to hh:mm:ss from one hour up. For example, 7 gives 00:07, 45
     * gives 00:45, and 3725 gives 01:02:05.
     */
    public static String formatDuration(long duration) {

        long s = duration;
        String str = "00:" + s;
        if (s >= 60) {
            long n = s % 60;
            long m = s / 60;

            String nm = "" + n;
            String mm = "" + m;
            if (n < 10) {
                nm = "0" + n;
            }
            if (m < 10) {
                mm = "0" + m;
            }

            str = mm + ":" + nm;
            // From 3600 seconds the minute count reaches 60, so the hours are split out and the
            // seconds part nm is reused.
            if (m >= 60) {
                long minutes = s / 60 % 60;
                long hours = s / 60 / 60;
                String mi = minutes < 10 ? "0" + minutes : "" + minutes;
                String hh = hours < 10 ? "0" + hours : "" + hours;

                str = hh + ":" + mi + ":" + nm;
            }
        } else {
            if (s < 10) {
                str = "00:0" + s;

            }
        }

        return str;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field after the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    //制定设备唯一标识
    public String getDeviceIdentity() {
        String deviceUniqueIdentifier = null;
        // A new UUID is generated and saved only when no value is stored, so later calls
        // return the same id.
        deviceUniqueIdentifier = PreferenceStore.getInstance().getString("identity");
        if (TextUtils.isEmpty(deviceUniqueIdentifier)) {
            deviceUniqueIdentifier = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("identity", deviceUniqueIdentifier);
        }
        return deviceUniqueIdentifier;
    }

    /**
     * Requests a native ad for the slot adWords. On success, the first response becomes one ad
     * row, stored in adMap under each of the slot's positions. On failure the error is only
     * logged. Each position must parse as an integer, or Integer.valueOf throws.
     */
    public void loadAdvertisements(final Activity mAppActivity, final String adWords, final String appListLocationIndex) {
        final com.baidu.mobad.feeds.BaiduNative mBaiduNativeManger = new com.baidu.mobad.feeds.BaiduNative(mAppActivity, adWords,
                new com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener() {

                    @Override
                    public void onNativeLoad(List<NativeResponse> nativeResponses) {
                        if (nativeResponses != null && nativeResponses.size() > 0) {
                            List<String> list = new ArrayList<>();
                            String[] position = splitImageUrls(appListLocationIndex);
                            LogUtils.debug("ttttttttzzzzzzzzzz", nativeResponses.get(0).getMultiPicUrls());
                            // Without a non-empty getMultiPicUrls() list, the ad becomes type 13 with the single
                            // URL from getImageUrl(). Otherwise it becomes type 14 with the getMultiPicUrls() list.
                            if (nativeResponses.get(0).getMultiPicUrls() == null || nativeResponses.get(0).getMultiPicUrls().size() == 0) {

                                adBean = new HomeBean();
                                adBean.setTitle(nativeResponses.get(0).getTitle());
                                adBean.setResponse(nativeResponses.get(0));
                                list.add(nativeResponses.get(0).getImageUrl());
                                adBean.setPrice_url(list);
                                adBean.setType(HomeBean.ADVERTISING_BAI_ABOUT);
                                adBean.setShareType(HomeBean.COMMON_SHARE);
                            } else {
                                adBean = new HomeBean();
                                adBean.setTitle(nativeResponses.get(0).getTitle());

                                adBean.setPrice_url(nativeResponses.get(0).getMultiPicUrls());
                                adBean.setResponse(nativeResponses.get(0));
                                adBean.setType(HomeBean.ADVERTISING_BAI_THREE);
                                adBean.setShareType(HomeBean.COMMON_SHARE);

                            }
                            // For example, "3,8" maps both positions 3 and 8 to the same ad row.
                            for (int i = 0; i < position.length; i++) {
                                adMap.put(Integer.valueOf(position[i]), adBean);
                            }


                        }
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        LogUtils.debug("bbbbbbbbbbbbbbbbbbbbb", errorCode);
                        LogUtils.debug("bbbbbbbbbbbbbbbbbbbbb11", adWords);
                    }
                });
        mBaiduNativeManger.makeRequest(new com.baidu.mobad.feeds.RequestParameters.Builder()
                .downloadAppConfirmPolicy(com.baidu.mobad.feeds.RequestParameters.DOWNLOAD_APP_CONFIRM_ONLY_MOBILE)
                .build());//调用接口获取广告
    }

    /**
     * Marks the item read in each of the newest five snapshots for this category that contain its
     * id, writing back each changed snapshot. Only the stored snapshots change here.
     */
    @Override
    public void onItemRead(HomeBean bean) {
        List<HomeDbBean> dbList = LcApp.getDaoSession().getHomeDbBeanDao().queryBuilder().where(HomeDbBeanDao.Properties.CategoryId.eq(categoryId)).orderDesc(HomeDbBeanDao.Properties.Id).limit(5).build().list();
        for (int j = 0; j < dbList.size(); j++) {

            HomeDbBean homeDbBean = dbList.get(j);

            String homejson = homeDbBean.getHomejson();
            List<HomeBean> homeBeans = new Gson().fromJson(homejson, new TypeToken<List<HomeBean>>() {
            }.getType());
            for (int i = 0; i < homeBeans.size(); i++) {
                if (homeBeans.get(i).getId() == bean.getId()) {
                    homeBeans.get(i).setIs_read(true);
                    homeDbBean.setHomejson(new Gson().toJson(homeBeans));
                    LcApp.getDaoSession().getHomeDbBeanDao().update(dbList.get(j));
                }
            }
        }

    }

    /**
     * Scrolls to the top and starts the same refresh path a pull would.
     */
    @Override
    public void onRefresh(HomeBean bean) {
        recyclerView.scrollToPosition(0);//滚动到顶端
        refreshLayout.autoRefresh();
    }


    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3,R.id.tv_type})
    public void onViewClicked(View view) {
        // When FastClickUtils.isFastClick reports true for this view's id, the click is ignored.
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_type:
                // The dialog starts from the current selections. footMarkTypes takes the dialog's
                // selected map as soon as the dialog is shown, before the user picks anything.
                FootMarkTypeDialog dialog = new FootMarkTypeDialog(footMarkTypes);
                dialog.show(getActivity());
                dialog.setListener(new FootMarkTypeDialog.TypeSelectListener() {
                    @Override
                    public void onTypeSelected(int type) {
                        // A chosen type reloads page 1. articleType reaches the server only for
                        // the hot category and category 57.
                        articleType = type;
                        if(type==1){
                            tv_change.setText("资讯");
                        }else{
                            tv_change.setText("视频");
                        }

                        currentPage= 1;
                        loadArticleList(currentPage);
                    }
                });
                footMarkTypes = dialog.getSelectedTypes();
                break;
            case R.id.tab1:
                selectTab(1);
                // sonTab must be set before loadArticleList, which reads it when building the
                // request. The new list starts again at page 1.
                sonTab = 1;
                currentPage = 1;
                loadArticleList(1);
                break;
            case R.id.tab2:
                selectTab(2);
                sonTab = 2;
                currentPage = 1;
                loadArticleList(1);
                break;
            case R.id.tab3:
                // sonTab is set before selectTab here. selectTab only toggles selection, so the
                // order does not matter.
                sonTab = 3;

                selectTab(3);
                currentPage = 1;
                loadArticleList(1);

                break;
            default:
                break;
        }
    }
    /**
     * Selects exactly one of the three tabs for 1 to 3. Any other value changes nothing.
     */
    private void selectTab(int i) {
        if (i == 1) {

            tab1.setSelected(true);
            tab2.setSelected(false);
            tab3.setSelected(false);
        } else if (i == 2) {
            tab1.setSelected(false);
            tab2.setSelected(true);
            tab3.setSelected(false);
        } else if(i==3){
            tab1.setSelected(false);
            tab2.setSelected(false);
            tab3.setSelected(true);
        }
    }

    /**
     * Each ASCII digit gets its own red span. For example, "12 new" gets spans at indexes 0 and 1.
     */
    public SpannableStringBuilder highlightDigits(String message) {
        SpannableStringBuilder stringSpanBuilder = new SpannableStringBuilder(message);
        for (int i = 0; i < message.length(); i++) {
            if (message.charAt(i) >= '0' && message.charAt(i) <= '9') {
                ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
                stringSpanBuilder.setSpan(fgcspan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringSpanBuilder;
    }

    /**
     * Puts dataList on the adapter. initData calls this right after setItems with the same list.
     */
    private void showCachedList() {

        adapter.setItems(dataList);
    }



}
