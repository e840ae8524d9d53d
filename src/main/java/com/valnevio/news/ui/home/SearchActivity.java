/*
 * Runs an article search screen made of a hot-search grid, a search box and a paged result list
 * with load-more. initView wires the views and listeners and starts the hot-search request, and
 * initData then asks for page 1 with an empty keyword. Searches from the box, from a tapped hot
 * title or from load-more all go through searchArticles. It turns each response page into HomeBean
 * items with buildHomeItems and either replaces or appends them in HomeAdapter2. The fields page,
 * keyword, hasMore and articleList are shared by the listeners and the network callbacks and carry
 * the paging state from one request to the next.
 */
package com.valnevio.news.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.ArticleListBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.home.SearchHotBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the search box, for the share button of the result adapter, for the
 * hot-search adapter and for the refresh header; several of these callbacks are left empty.
 */
public class SearchActivity extends BaseActivity implements SearchView.SearchListener, HomeAdapter2.ShareListener, SearchHotAdapter.SearchHotListener, MyClassicsHeader.HeaderListener {
    @Bind(R.id.toolbar)
    CollapsingToolbarLayout toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @Bind(R.id.hot_recyclerView)
    RecyclerView hot_recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter of the result list: page 1 replaces its contents with setData, and later pages add
     * to them with appendData.
     */
    private HomeAdapter2 homeAdapter;
    /**
     * Holds the items built from the latest response only; a new list is made on each successful
     * search, so it never holds earlier pages.
     */
    private List<HomeBean> homeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Bind(R.id.search_view)
    SearchView searchView;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.article_loading)
    RelativeLayout article_loading;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Keyword of the current search. Load-more sends it again with the next page, and load-more
     * does nothing while it is empty.
     */
    String keyword;

    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.tips_lv)
    LinearLayout tips_lv;
    @Bind(R.id.empty)
    RelativeLayout empty;
    private Handler handler = new Handler();
    /**
     * Raw results of the latest response, replaced on each success and read by buildHomeItems.
     */
    List<ArticleListBean.DataBean> articleList = new ArrayList<>();

    @Override
    protected void initView() {
        // Status bar setup depends on the manufacturer name, compared case-sensitively with
        // equals; any other brand gets a translucent status bar.
        if (DeviceUtils.getManufacturer().equals("vivo")) {
            setStatusBarForBrand(true, "vivo");
        } else {
            if (DeviceUtils.getManufacturer().equals("Xiaomi")) {
                setStatusBarDarkMode(this, true);
                setStatusBarOptions(false, false);
            } else {
                setTranslucentStatusBar(true);
            }
        }
        // The search box reports onSearch and onCancel back to this activity.
        searchView.setOnclick(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Hot searches are laid out as two vertical staggered columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The request is asynchronous and its adapter is only set in the success callback, so the
        // grid shows nothing until a response arrives, and nothing at all after an error.
        fetchHotSearches();
        hot_recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter2(this);
        recyclerView.setAdapter(homeAdapter);
        homeAdapter.setShareListener(this);
        // The header's own callbacks come back to this activity, whose three header methods do
        // nothing.
        refreshHeader = new MyClassicsHeader(this);
        refreshHeader.setListener(this);
        // Pull-to-refresh starts disabled and auto load-more is off, so a new page is only
        // requested when the user drags the list up past its end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setHeaderHeight(80f);
        refreshLayout.setFooterHeight(50f);
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts the current keyword from page 1; hasMore is also set back to true in
                // the page-1 success branch.
                page = 1;
                searchArticles(page, keyword);
                hasMore = true;
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Nothing is requested once hasMore is false or while the keyword is empty, but
                // finishLoadMore still has to be called so the footer does not keep spinning.
                if (hasMore && !TextUtils.isEmpty(keyword)) {
                    // page is advanced before the request is sent; onError steps it back on
                    // failure, so the next load-more asks for the same page.
                    page++;
                    searchArticles(page, keyword);
                } else {
                    refreshlayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Loads the hot-search list with no parameters. On success a new SearchHotAdapter replaces
     * whatever the grid showed, and the activity becomes its listener so tapped titles reach
     * onTitleClick and ads reach onAdClick. On error only a toast is shown.
     */
    private void fetchHotSearches() {

        Map<String, Object> maps = new HashMap<>();
        RequestHelper.getInstance().get("/api/app/article/findSerachTopList", maps, new HTCallBack<HttpResponse<List<SearchHotBean.DataBean>, List<SearchHotBean.DataBean>>>() {

            @Override
            public void onSuccess(HttpResponse<List<SearchHotBean.DataBean>, List<SearchHotBean.DataBean>> response) {
                LogUtils.debug("zzzzzzzzzzzzzzz", response);
                List<SearchHotBean.DataBean> dataBeanList = response.getData();
                SearchHotAdapter hotAdapter = new SearchHotAdapter(SearchActivity.this, dataBeanList);
                hot_recyclerView.setAdapter(hotAdapter);
                hotAdapter.setListener(SearchActivity.this);

            }

            @Override
            public void onError(ApiException e) {
                LogUtils.debug("ttttttttt", "ttttttttttt");
                ToastUtils.show(getActivityContext(), e.getMessage());
            }
        });

    }


    /**
     * First search of the screen. With an empty keyword the success path keeps the toolbar
     * visible, and load-more stays blocked until a real keyword is set.
     */
    @Override
    protected void initData() {
        keyword = "";
        searchArticles(page, keyword);

    }

    @Override
    public void onEvent(BaseEvent baseEvent) {

    }

    /**
     * A new search from the box always starts over at page 1; the page-1 branch of the response
     * then resets hasMore and replaces the list.
     */
    @Override
    public void onSearch(String keyword) {
        page = 1;
        this.keyword = keyword;
        searchArticles(page, this.keyword);
    }

    /**
     * Cancelling in the search box closes the whole screen.
     */
    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onShareClick(HomeBean homeBean) {

    }

    /**
     * Turns false once a later page comes back empty while the list already shows at least ten
     * items; load-more then stops asking the server.
     */
    boolean hasMore = true;

    /**
     * Requests one page of results for keyword and adds the user token when there is one. Inside
     * the callbacks, page and keyword are this call's parameters, not the fields, so each response
     * is handled by the page it asked for even if the fields have changed meanwhile. A response
     * code other than 1 is shown in a toast, and the list and loading state are left as they were.
     */
    public void searchArticles(int page, String keyword) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("keywords", keyword);
        maps.put("page", page);
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            maps.put("token", UserManager.getInstance().getToken());
        }
        RequestHelper.getInstance().get("/api/app/article/search", maps, new HTCallBack<HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>>>() {

            @Override
            public void onSuccess(HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>> response) {
                if (response.getCode() == 1) {
                    // A null data field is treated as an empty page.
                    articleList = response.getData() != null ? response.getData() : new ArrayList<>();
                    LogUtils.debug("datalist===111", articleList);
                    // The toolbar is shown only for an empty keyword and hidden once results for a
                    // real keyword arrive.
                    if (TextUtils.isEmpty(keyword)){
                        toolbar.setVisibility(View.VISIBLE);
                    }else {
                        toolbar.setVisibility(View.GONE);
                    }
                    homeList = new ArrayList<HomeBean>();
                    // Page 1 replaces the list, and the empty view follows whether this page had
                    // any article.
                    if (page == 1) {
                        hasMore = true;
                        if (articleList.isEmpty()) {
                           empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        buildHomeItems();
                        LogUtils.debug("mDataList===",homeList+"");
                        // If the app bar has been scrolled away, its offset is set back to 0 and
                        // the list jumps to its first row, so new results start at the top; an
                        // offset already at 0 is left alone.
                        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = lp.getBehavior();
                        if (behavior instanceof AppBarLayout.Behavior) {
                            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                            if (topAndBottomOffset != 0) {
                                appBarLayoutBehavior.setTopAndBottomOffset(0);
                                recyclerView.scrollToPosition(0);
                            }
                        }
                        homeAdapter.setData(homeList, keyword);
                    } else {
                        // A later page with no articles ends paging only when the list already has
                        // ten or more items: a FOOT item is appended and hasMore turns false. With
                        // fewer items the else branch runs, appends nothing, and hasMore stays
                        // true. For example, an empty page 3 after 20 items adds the footer, but
                        // an empty page 2 after 6 items does not.
                        if (articleList.isEmpty() && homeAdapter.getItemCount() >= 10) {
                            HomeBean bean = new HomeBean();
                            bean.setType(HomeBean.FOOT);
                            homeList.add(bean);
                            homeAdapter.appendData(homeList, keyword);
                            refreshLayout.finishLoadMore();
                            hasMore = false;
                        } else {
                            buildHomeItems();
                            LogUtils.debug("mDataList",homeList);
                            homeAdapter.appendData(homeList, keyword);
                            refreshLayout.finishLoadMore();
                        }

                    }
                    // Stops the refresh spinner and hides the first-load overlay after every
                    // successful response, on page 1 and on later pages.
                    refreshLayout.finishRefresh();
                    article_loading.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(SearchActivity.this, response.getCode() + "");
                }

            }

            @Override
            public void onError(ApiException e) {
                LogUtils.debug("ttttttttt", "ttttttttttt");
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // page in the condition is this request's parameter; the decrement goes to the
                    // field, which load-more advanced before sending the request.
                    SearchActivity.this.page--;
                }
                // Both spinners are stopped because the failed request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(getActivityContext(), e.getMessage());
            }
        });
    }

    /**
     * Turns each entry of articleList into one HomeBean and adds it to homeList in the same order,
     * choosing the row type from the article type: 2 and 4 become video rows, and 1 and 3 become
     * image rows. An article of any other type still adds a HomeBean that carries only its refresh
     * time. Does nothing when articleList is null.
     */
    private void buildHomeItems() {
        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                final HomeBean homeBean = new HomeBean();
                // Every item is stamped with the time it was built, in the pattern yyyy-MM-dd
                // HH:mm:ss.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String refreshTime = formatter.format(date);
                homeBean.setRefreshTime(refreshTime);

                if (articleList.get(i).getType() == 2) {
                    // Video type 2 picks the single-video layout; 1 and every other value use
                    // VIDEO.
                    if (articleList.get(i).getVideoType() == 1) {
                        homeBean.setType(HomeBean.VIDEO);
                    } else {
                        if (articleList.get(i).getVideoType() == 2) {
                            homeBean.setType(HomeBean.TPYE_VIDEO_ONE);
                        } else {
                            homeBean.setType(HomeBean.VIDEO);
                        }
                    }
                    homeBean.setContentUrls(articleList.get(i).getContentUrls());
                    homeBean.setUrl(articleList.get(i).getContentUrls());
                    homeBean.setId(articleList.get(i).getId());
                    homeBean.setTitle(articleList.get(i).getTitle());
                    homeBean.setCategoryId(articleList.get(i).getCategoryId() + "");
                    homeBean.setIs_read(false);
                    String palytime = formatDuration(articleList.get(i).getPalyTime());
                    homeBean.setPlaytime(palytime);
                    // Only hot flag 2 marks a high share; any other value is a common share.
                    if (articleList.get(i).getHotFlag() == 2) {
                        homeBean.setShareType(HomeBean.HIGH_SHARE);
                    } else {
                        homeBean.setShareType(HomeBean.COMMON_SHARE);
                    }
                    // publicTime is read as milliseconds since the epoch and shown with a
                    // year-month-day pattern.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    Date date1 = new Date(articleList.get(i).getPublicTime());
                    String publicTime = format.format(date1);
                    homeBean.setVideo_date(publicTime);
                    homeBean.setCategoryname("推荐");
                    homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                    homeBean.setReadCount(articleList.get(i).getReadViewCount() + "");
                    homeBean.setVideo_price(articleList.get(i).getImgUrls());
                    homeBean.setCommentCount(articleList.get(i).getCommentCount());
                    homeBean.setPaly_time(articleList.get(i).getPalyTime() + "");
                } else {
                    if (articleList.get(i).getType() == 1) {
                        homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                        homeBean.setTitle(articleList.get(i).getTitle());
                        homeBean.setCategoryId("1");
                        homeBean.setUrl(articleList.get(i).getH5Urls());
                        homeBean.setReadCount(articleList.get(i).getReadViewCount() + "");
                        homeBean.setCommentCount(articleList.get(i).getCommentCount());
                        homeBean.setId(articleList.get(i).getId());
                        if (articleList.get(i).getHotFlag() == 2) {
                            homeBean.setShareType(HomeBean.HIGH_SHARE);
                        } else {
                            homeBean.setShareType(HomeBean.COMMON_SHARE);
                        }
                        // Up to three images are kept: three or more URLs give the first three,
                        // and one or two give only the first. For example, a,b,c,d keeps a,b,c and
                        // becomes TPYE_THREE, while a,b keeps a and becomes TPYE_ONE.
                        String[] split = splitImages(articleList.get(i).getImgUrls());
                        List<String> img_s = new ArrayList<String>();
                        if (split.length >= 3) {
                            for (int j = 0; j < 3; j++) {
                                img_s.add(split[j]);
                            }
                        } else if (split.length > 1 && split.length < 3) {
                            for (int j = 0; j < 1; j++) {
                                img_s.add(split[j]);
                            }
                        } else {
                            for (int j = 0; j < 1; j++) {
                                img_s.add(split[j]);
                            }
                        }

                        homeBean.setPrice_url(img_s);
                        if (img_s.size() == 1) {
                            homeBean.setType(HomeBean.TPYE_ONE);
                        }

                        if (img_s.size() == 3) {
                            homeBean.setType(HomeBean.TPYE_THREE);
                        }
                    } else {
                        if (articleList.get(i).getType() == 3) {
                            homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                            homeBean.setTitle(articleList.get(i).getTitle());
                            homeBean.setCategoryId("1");
                            homeBean.setUrl(articleList.get(i).getH5Urls());
                            homeBean.setReadCount(articleList.get(i).getReadViewCount() + "");
                            homeBean.setCommentCount(articleList.get(i).getCommentCount());
                            homeBean.setId(articleList.get(i).getId());
                            if (articleList.get(i).getAuthorImg()!= null) {
                                homeBean.setAuthorImg(articleList.get(i).getAuthorImg());
                            }
                            if (articleList.get(i).getAuthorName() != null) {
                                homeBean.setAuthorName(articleList.get(i).getAuthorName());
                            }

                            // Unlike type 1, the share type here covers flags 1, 2 and 3, and any
                            // other flag leaves it unset.
                            if (articleList.get(i).getHotFlag() == 2) {
                                homeBean.setShareType(HomeBean.HIGH_SHARE);
                            } else if(articleList.get(i).getHotFlag() == 1){
                                homeBean.setShareType(HomeBean.COMMON_SHARE);
                            }else if(articleList.get(i).getHotFlag() == 3){
                                homeBean.setShareType(HomeBean.ADVERTISING_SHARE);
                            }
                            // Same image rule as type 1: three or more URLs keep three, and fewer
                            // keep one.
                            String[] split = splitImages(articleList.get(i).getImgUrls());
                            List<String> img_s = new ArrayList<String>();
                            if (split.length >= 3) {
                                for (int j = 0; j < 3; j++) {
                                    img_s.add(split[j]);
                                }
                            } else if (split.length > 1 && split.length < 3) {
                                for (int j = 0; j < 1; j++) {
                                    img_s.add(split[j]);
                                }
                            } else {
                                for (int j = 0; j < 1; j++) {
                                    img_s.add(split[j]);
                                }
                            }
                            homeBean.setPrice_url(img_s);
                            if (img_s.size() == 1) {
                                homeBean.setType(HomeBean.TPYE_ONE);
                            }

                            if (img_s.size() == 3 ) {
                                homeBean.setType(HomeBean.TPYE_THREE);
                            }
                        } else {
                            // Type 4 always uses the VIDEO row, whatever its video type.
                            if (articleList.get(i).getType() == 4) {
                                homeBean.setType(HomeBean.VIDEO);
                                homeBean.setContentUrls(articleList.get(i).getContentUrls());
                                homeBean.setId(articleList.get(i).getId());
                                homeBean.setTitle(articleList.get(i).getTitle());
                                homeBean.setCategoryId(articleList.get(i).getCategoryId() + "");
                                String palytime = formatDuration(articleList.get(i).getPalyTime());
                                homeBean.setPlaytime(palytime);
                                if (articleList.get(i).getAuthorImg() != null) {
                                    homeBean.setAuthorImg(articleList.get(i).getAuthorImg());
                                }
                                if (articleList.get(i).getAuthorName() != null) {
                                    homeBean.setAuthorName(articleList.get(i).getAuthorName());
                                }
                                if (articleList.get(i).getHotFlag() == 2) {
                                    homeBean.setShareType(HomeBean.HIGH_SHARE);
                                } else if (articleList.get(i).getHotFlag() == 1) {
                                    homeBean.setShareType(HomeBean.COMMON_SHARE);
                                } else if (articleList.get(i).getHotFlag() == 3) {
                                    homeBean.setShareType(HomeBean.ADVERTISING_SHARE);
                                }
                                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                                Date date1 = new Date(articleList.get(i).getPublicTime());
                                String publicTime = format.format(date1);
                                homeBean.setVideo_date(publicTime);
                                homeBean.setCategoryname("推荐");
                                homeBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
                                homeBean.setReadCount(articleList.get(i).getReadViewCount() + "");
                                homeBean.setVideo_price(articleList.get(i).getImgUrls());
                                homeBean.setCommentCount(articleList.get(i).getCommentCount());
                                homeBean.setPaly_time(articleList.get(i).getPalyTime() + "");
                            }
                        }

                    }
                }
                homeList.add(homeBean);
            }
        }

    }


    /**
     * Formats a play time given in seconds as mm:ss, or as hh:mm:ss once the minutes pass 60.
     * Durations of 10 to 59 become 00: followed by the number, those below 10 also get a leading
     * zero, and those above 60 are split with % 60 and / 60. For example, 5 gives 00:05, 45 gives
     * 00:45 and 125 gives 02:05, while 3725 first gives 62 minutes and then becomes 01:02:05.
     */
    public static String formatDuration(long duration) {
        long seconds = 0;
        long h = 0;//时
        long m = 0;//分
        String time = "00:" + duration;
        String ms = "";
        String ss = "";


        if (duration > 60) {
            seconds = duration % 60;//求出秒
            m = duration / 60;//求出分

            ms = "" + m;
            ss = "" + seconds;

            if (seconds < 10) {
                ss = "0" + seconds;
            }
            if (m < 10) {
                ms = "0" + m;
            }

            time = ms + ":" + ss;
            // Hours are only split out above 60 minutes; the minutes are then worked out again
            // modulo 60, and the seconds string already built is reused.
            if (m > 60) {
                long minutes = (duration / 60) % 60;//求出分
                h = duration / 60 / 60;//求出时

                String sm = "" + minutes;
                if (minutes < 10) {
                    sm = "0" + minutes;
                }
                String st = "" + h;
                if (h < 10) {
                    st = "0" + h;
                }
                time = st + ":" + sm + ":" + ss;
            }
        } else if (duration < 10) {
            time = "00:0" + duration;
        }


        return time;
    }

    //分割截取图片UTL
    public String[] splitImages(String picUtl) {
        // Splits a comma-separated list of image URLs. The argument must not be null, and a string
        // without a comma comes back as the only element.
        return picUtl.split(",");
    }

    @Override
    public void onHeaderPulling() {

    }

    @Override
    public void onHeaderRefreshing() {

    }

    @Override
    public void onHeaderFinished() {

    }

    /**
     * Fills the search box with the tapped hot title, puts the cursor after it and searches it
     * from page 1, the same way onSearch does.
     */
    @Override
    public void onTitleClick(String title) {
        searchView.editText.setText(title);
        keyword = title;
        searchView.editText.setSelection(title.length());
        page = 1;
        searchArticles(page, title);
    }

    @Override
    public void onAdClick(SearchHotBean.DataBean data) {
        openAdArticle(data.getAdId(), data.getTitle());
    }

    /**
     * Reports the ad click with the ad id and the address held in LcApp.ip. The response data is
     * used as the page address, wrapped together with the title in a WebviewBean and passed to
     * RecruitHowActivity under the key url.
     */
    private void openAdArticle(int adid, String title) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("adId", adid);
        maps.put("ip", LcApp.ip);
        RequestHelper.getInstance().post("/view/article/clickAdV2", maps, new HTCallBack<HttpResponse<String, String>>() {

            @Override
            public void onSuccess(HttpResponse<String, String> response) {
                LogUtils.debug("SearchHotBean===", response);
                Intent intent = new Intent(SearchActivity.this, RecruitHowActivity.class);
                WebviewBean webviewBean = new WebviewBean();
                webviewBean.setUrl(response.getData());
                webviewBean.setTitle(title);
                intent.putExtra("url", webviewBean);
                startActivity(intent);

            }

            @Override
            public void onError(ApiException e) {
                LogUtils.debug("ttttttttt", "ttttttttttt");
                ToastUtils.show(getActivityContext(), e.getMessage());
            }
        });

    }

    /**
     * Header given to the refresh layout; its callbacks reach the empty onHeader methods above.
     */
    MyClassicsHeader refreshHeader;
    /**
     * The next page to request. It starts at 1, every new search resets it to 1, and a failed
     * load-more takes it back.
     */
    int page = 1;

}
