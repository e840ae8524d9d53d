/*
 * Shows one video category as a pull-to-refresh list that pages in articles and mixes in native
 * ads. `initView` builds the adapter, header and refresh/load-more listeners. `initData` then
 * schedules ad loads and either restores the cached list (when offline on first load) or calls
 * `requestArticles`, and the response is turned into rows by `fillBeanList`. State is shared
 * through fields: `page` and `hasMore` drive paging, `adMap` is filled asynchronously by `loadAd`
 * and read when page 1 is built, and `shareData` from `requestShareInfo` is what
 * `reportShareResult` sends. Share actions start at `SetShare` or `SetShareFriend` and go through
 * `requestShareInfo`.
 */
package com.valnevio.news.ui.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.free.share.sharelib.model.ShareResult;
import com.free.share.sharelib.callback.ShareCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.AdvertisingBean;
import com.valnevio.news.bean.home.ArticleListBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.home.RedBean;
import com.valnevio.news.module.event.RefreshEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.home.HomeShareWebActivity;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.home.ZXingCodeDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.listener.OnScrollListener;
import com.evvanix.base.utils.Logger;
import com.evvanix.base.utils.NetworkUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.StringUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.MyClassicsHeader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Description :导读视频内容
 */
@SuppressLint("ValidFragment")
public class VideoContentFragment extends BaseFragment implements VideoAdapter.ShareListener, VideoAdapter.ShareFriendListener, MyClassicsHeader.HeaderListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.tips_lv)
    LinearLayout tips_lv;
    @Bind(R.id.article_loading)
    View loadingView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * Created in initView and replaced in the offline branch of initData; it is only attached to
     * the list once data arrives.
     */
    private VideoAdapter adapter;
    MyClassicsHeader header;
    /**
     * Rebuilt as a new list on every response and on an offline restore; it holds only the rows
     * for that response, not the whole list.
     */
    private List<HomeBean> beanList;

    private int categoryId;
    private String categoryName;
    /**
     * Share platform code sent to the share library and reported in reportShareResult; only 1 and
     * 2 are ever assigned.
     */
    int shareTarget;
    /**
     * Articles from the latest response or the cache; fillBeanList reads it, so it must be set
     * before that call.
     */
    List<ArticleListBean.DataBean> articleList;
    /**
     * 1-based page number; refresh resets it to 1, load-more increments it, and a failed later
     * page steps it back.
     */
    int page = 1;
    RedBean.DataBean shareData;
    NewShareDialog shareDialog;

    /**
     * Built from the latest response and shown by showRefreshOk in the refresh header.
     */
    SpannableStringBuilder updateCountText;
    /**
     * Screen density set in initView; loadAd multiplies by it, so initView has to run before ads
     * are requested.
     */
    private float density;
    private int channelId;
    private Handler handler=new Handler();
    HomeBean currentBean;
    /**
     * Maps a 1-based list position to the ad row to insert there; several positions can share one
     * ad row.
     */
    Map<Integer, HomeBean> adMap = new HashMap<>();
    /**
     * Set together with visibleFlag in setUserVisibleHint, so both always hold the same value.
     */
    boolean needsScroll = false;

    public VideoContentFragment() {
    }

    /**
     * @return A new instance of VideoContentFragment.
     */
    public static VideoContentFragment newInstance(int id, String name) {
        // The "id" and "name" arguments are read back by onCreateView and initData, so every
        // instance must be created here or given both.
        Bundle args = new Bundle();
        VideoContentFragment fragment = new VideoContentFragment();
        args.putInt("id", id);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_content;
    }

    @Override
    protected boolean shouldUseCache() {
        return true;
    }

    /**
     * Lets the base class see when no rows have been built yet; null counts as empty.
     */
    @Override
    protected boolean isDataEmpty() {
        return beanList == null || beanList.isEmpty();
    }

    /**
     * Builds the adapter, the custom refresh header and both refresh listeners. The adapter is not
     * attached here; requestArticles or the offline branch of initData attaches it once rows
     * exist.
     */
    @Override
    public void initView(View view) {
        adapter = new VideoAdapter(beanList, getActivity());
        adapter.setShareFriendListener(this);
        adapter.setShareListener(this);
        header = new MyClassicsHeader(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        header.setListener(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(80.0F);
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setDragRate(0.8f);
        // Auto load-more is off, so a next page is fetched only when the user pulls up at the end
        // of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        final LinearLayoutManager layoutMgr = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutMgr);
        recyclerView.addOnScrollListener(new OnScrollListener() {



            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });


        // A pull-up while hasMore is true advances the page and reruns initData, which also
        // requests ads again. Otherwise the load-more spinner is simply closed.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });
        // Refresh starts over from page 1. hasMore is reset after initData, but since the request
        // is asynchronous it is true again before any response can clear it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
                hasMore = true;

            }
        });


    }

    private boolean visibleFlag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Comes from the same "id" argument as categoryId; it keys the cached list in preferences
        // as "video_list" plus the id.
        channelId = getArguments().getInt("id");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A load is needed when the network is up, when no cached list exists for this channel, or
     * after the first load has happened. Only the first load while offline with a cache present is
     * skipped.
     */
    @Override
    protected boolean isLoadRequired() {

        return NetworkUtils.isNetworkAvailable(getActivity()) ||
                StringUtils.isEmpty(PreferenceStore.getInstance().getString("video_list" +channelId)) ||
                !firstLoad;
    }

    List<AdvertisingBean.DataBean.VideoAdListBean> adList = new ArrayList<>();
    /**
     * Cleared by the offline branch of initData, so the cached list is restored at most once per
     * fragment instance.
     */
    private boolean firstLoad = true;

    /**
     * For every configured ad whose category matches, it starts an asynchronous ad request before
     * the article list is loaded. It then uses the cached list when offline on the first load and
     * requests the current page in every other case.
     */
    @Override
    public void initData() {
        categoryId = getArguments().getInt("id");
        String adverList = PreferenceStore.getInstance().getString("videoAdList");
        // The ad config is a JSON list in preferences; a missing value yields null, which the next
        // check skips.
        adList = new Gson().fromJson(adverList, new TypeToken<List<AdvertisingBean.DataBean.VideoAdListBean>>() {
        }.getType());
        Logger.log("adverList===", adList);
        if (adList != null) {
            for (int k = 0; k < adList.size(); k++) {
                if (adList.get(k).getArticleCategoryId() == categoryId) {
                    loadAd(getActivity(), adList.get(k).getPlatformAdareaId(), adList.get(k).getAppListLocationIndex());
                }
            }
        }
        categoryName = getArguments().getString("name");
        // Offline on first load: the cached list is shown, and if it is empty a network request is
        // still tried.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) && firstLoad) {
            firstLoad = false;
            String data = PreferenceStore.getInstance().getString("video_list" + channelId);
            articleList = new Gson().fromJson(data, new TypeToken<List<ArticleListBean.DataBean>>() {
            }.getType());
            if (articleList == null ||articleList.isEmpty()) {
                requestArticles(page);
                return;
            }
            beanList = new ArrayList<>();
            fillBeanList();
            adapter = new VideoAdapter(beanList, getActivity());
            adapter.setShareFriendListener(this);
            adapter.setShareListener(this);
            recyclerView.setAdapter(adapter);
            // The loading view is hidden and the content shown 100 ms later on a fresh main-thread
            // Handler, not right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.GONE);
                    showContent();
                }
            }, 100);

        } else {

            requestArticles(page);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches one page of articles for categoryId. Page 1 replaces the adapter's rows and toggles
     * the empty view; later pages append, or end paging once an empty page arrives after more than
     * 10 items. Both refresh and load-more spinners are closed on success and on error.
     */
    private void requestArticles(final int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // The push id is chosen in order: the live JPush registration id if non-empty, else the
        // stored "jpushId" if non-empty, else the persistent UUID from getIdentity.
        String jPushRegisterId = TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity())) ? PreferenceStore.getInstance().getString("jpushId") !=null && !TextUtils.isEmpty(PreferenceStore.getInstance().getString("jpushId")) ? PreferenceStore.getInstance().getString("jpushId") : getIdentity() : JPushInterface.getRegistrationID(getActivity());
        final HomeActivity1 activity = (HomeActivity1) getActivity();

        params.put("categoryId", categoryId);
        params.put("page", pageNum);
        params.put("jpushId", jPushRegisterId);
        Logger.log("categoryId==",""+params);

        Logger.log("getVedooName==",""+categoryName);
        RequestHelper.getInstance().get("/api/app/article/list", params, new HTCallBack<HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<ArticleListBean.DataBean>, List<ArticleListBean.DataBean>> response) {

                Logger.log("ARTICLE_LIST==1111111111111111111",""+"listObjectHttpResponse");
                if (response.getCode() == 1) {
                    // An empty category or page may come back with no data at all.
                    articleList = response.getData() == null ? new ArrayList<ArticleListBean.DataBean>() : response.getData();
                    Logger.log("ARTICLE_LIST==11",""+articleList);
                    // The count is the number of articles on this page, before ads are added; its
                    // digits are coloured red for the refresh header.
                    updateCountText = highlightDigits(String.format(getString(R.string.update_count), articleList.size()));
                    //这里也要缓存咯
                    if (articleList != null && ! articleList.isEmpty()) {
                        PreferenceStore.getInstance().putString("video_list" + channelId, new Gson().toJson(articleList));
                    }
                    beanList = new ArrayList<>();
                    // Page 1 sets the adapter again and replaces all rows, so a refresh drops rows
                    // that were appended earlier.
                    if (pageNum == 1) {
                        if (articleList.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        fillBeanList();
                        Logger.log("videoBeans==",beanList);
                        recyclerView.setAdapter(adapter);
                        adapter.replaceData(beanList);

                    } else {
                        // An empty later page ends paging only when the list already has more than
                        // 10 items. With 10 or fewer, an empty page is appended as nothing and
                        // hasMore stays true.
                        if (articleList.isEmpty() && adapter.getItemCount() > 10) {
                            adapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.no_data_item, null));
                            hasMore = false;
                            refreshLayout.finishLoadMore();
                        } else {
                            fillBeanList();
                            adapter.addData(beanList);
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // Both spinners are closed here whichever page was loaded.
                    loadingView.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();

                } else {

                    ToastUtils.show(activity,""+ response.getCode());
                }

            }

            @Override
            public void onError(ApiException e) {
                // The failed page is asked for again by the next load-more.
                if (pageNum > 1) {
                    page--;
                }
                // Both spinners are closed here, since it is not known whether a refresh or a
                // load-more was running.
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(activity, e.getMessage());
            }
        });
    }

    /**
     * Appends one row of type 1 per article to beanList, then on page 1 inserts ad rows from
     * adMap. The ads that appear are only those whose onNativeLoad has already run.
     */
    private void fillBeanList() {
        HomeBean headBean;
       final HomeActivity1  activity = (HomeActivity1) getActivity();
        for (int i = 0; i < articleList.size(); i++) {
            headBean = new HomeBean();
            headBean.setUrl(articleList.get(i).getContentUrls());
            headBean.setId(articleList.get(i).getId());
            headBean.setTitle(articleList.get(i).getTitle());
            // Type 1 marks an article row; loadAd marks ad rows with type 2.
            headBean.setType(1);
            headBean.setCategoryId(""+categoryId);
            headBean.setPlaytime(formatDuration(articleList.get(i).getPalyTime()));
            // A hotFlag of 2 selects the high-share style; every other value gets the common one.
            if (articleList.get(i).getHotFlag() == 2) {
                headBean.setShareType(HomeBean.HIGH_SHARE);
            } else {
                headBean.setShareType(HomeBean.COMMON_SHARE);
            }
            // publicTime is read as milliseconds since the epoch and shown as a Chinese-style
            // year-month-day date.
            headBean.setVideo_date(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(articleList.get(i).getPublicTime())));
            headBean.setCategoryname(categoryName);
            headBean.setPrice(DeviceUtils.formatPrice(articleList.get(i).getPrice()));
            headBean.setReadCount("" + articleList.get(i).getReadViewCount());
            headBean.setVideo_price(articleList.get(i).getImgUrls());
            headBean.setCommentCount(articleList.get(i).getCommentCount());
            headBean.setPaly_time("" + articleList.get(i).getPalyTime());
            headBean.setArticleFrom(articleList.get(i).getArticleFrom());
            beanList.add(headBean);


        }
        //第一页按配置的位置（从1开始）插入广告
        if (page == 1) {

            // Keys are 1-based positions, so key 3 becomes index 2. They come out in HashMap
            // order, and each insert shifts every later row by one. A key larger than the list
            // size plus one has no row to follow and is skipped.
            final Iterator<Integer> entries = adMap.keySet().iterator();
            // Because each insert shifts the indexes, the final position of an ad depends on which
            // keys were inserted before it.
            while (entries.hasNext()) {
                Integer key = entries.next();
                Logger.log("adverList===", key);
                if (key - 1 <= beanList.size()) {
                    beanList.add(key - 1, adMap.get(key));
                }
            }
        }
    }

    /**
     * Splits a comma-separated position list such as "3,8" into "3" and "8"; loadAd parses each
     * part as an integer.
     */
    public String[] splitIds(String indexlist) {
        return indexlist.split(",");
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void hideTips() {
        tips_lv.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshOk() {

        header.refreshIcon.setImageResource(R.mipmap.refresh_ok);
        header.refreshText.setText(updateCountText);
    }

    @Override
    public void onHeaderStateChanged() {

    }


    private boolean hasMore = true;

    /**
     * Users with id -1 are sent to the login screen instead of sharing. Otherwise the share info
     * is fetched with type 0, which opens the share dialog; currentBean keeps the chosen row.
     */
    @Override
    public void SetShare(HomeBean bean) {
        currentBean = bean;
        if (UserManager.getInstance().getUserId() == -1) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            requestShareInfo(bean, 0);
        }
    }

    /**
     * Sends shareData's share id, the user and shareTarget with res fixed to true. shareData must
     * already be set by requestShareInfo, and the share dialog is dismissed on a successful reply.
     */
    public void reportShareResult() {

        //分享结果
        Map<String, Object> para = new HashMap<>();
        para.put("shareId", shareData.getShareId());
        para.put("userId", UserManager.getInstance().getUserId());
        para.put("res", true);
        para.put("toApp", shareTarget);
        para.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/share/shareResult", para, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                Logger.log("DataBean===", "" + response.getCode());
                if (response.getCode() != 1) {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Fetches share data for the article into shareData. Type 0 opens the share dialog with seven
     * actions. Type 3 shares straight to shareTarget, which the caller sets beforehand. Any other
     * type only stores shareData.
     */
    public void requestShareInfo(final HomeBean bean, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", "" + UserManager.getInstance().getUserId());
        params.put("articleId", bean.getId());
        params.put("token", UserManager.getInstance().getToken());
        Logger.log("params===", "" + params);
        Logger.log("type===", type);
        RequestHelper.getInstance().get("/api/app/share/article", params, new HTCallBack<HttpResponse<RedBean.DataBean, RedBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<RedBean.DataBean, RedBean.DataBean> response) {
                Logger.log("listListHttpResponse===", "" + response.getCode());

                if (response.getCode() == 1) {
                    shareData = response.getData();
                    if (type == 0) {
                        NewShareDialog.ShareDialogListener shareDialogListener = new NewShareDialog.ShareDialogListener() {
                            @Override
                            public void onShareItemClick(int position) {
                                switch (position) {
                                    case 0:
                                        // Dialog item 0 maps to target 2 and item 1 to target 1.
                                        // SetShareFriend uses the opposite order.
                                        shareTarget = 2;
                                        // The result is reported right after the share call
                                        // returns, not from the share callback, which ignores its
                                        // status.
                                        ShareUtils.share(shareData.getShareContentTitle(), currentTimeText(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 2, getActivity(), new ShareCallback()
                                        {


                                            @Override
                                            public void onResult(ShareResult status) {

                                            }
                                        });
                                        reportShareResult();

                                        break;
                                    case 1:
                                        shareTarget = 1;
                                        ShareUtils.share(shareData.getShareContentTitle(), currentTimeText(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 1, getActivity(), new ShareCallback()
                                        {

                                            @Override
                                            public void onResult(ShareResult status) {

                                            }
                                        });
                                        reportShareResult();
                                        break;
                                    case 2:
                                        // Item 2 shows a QR code for the landing page with the
                                        // article price.
                                        new ZXingCodeDialog(bean.getPrice(), shareData.getLandingPageUrl()).show(getActivity());

                                        shareDialog.dismiss();

                                        break;
                                    case 3:
                                        // Copying happens only when a landing URL exists, but the
                                        // dialog closes either way.
                                        if (shareData.getLandingPageUrl() != null) {
                                            DeviceUtils.copyToClipboard(getActivity(), shareData.getLandingPageUrl());
                                            ToastUtils.show(getActivity(), "复制成功 请在微信里打开");
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    // Items 4 to 6 leave the dialog open.
                                    case 4:
                                        Intent intent1 = new Intent(getActivity(), HomeShareWebActivity.class);
                                        intent1.putExtra("url", PreferenceStore.getInstance().getString("shareInfoUrl"));
                                        getActivity().startActivity(intent1);
                                        break;

                                    case 5:
                                        Intent intent = new Intent(getActivity(), ComplainActivity.class);
                                        intent.putExtra("articleId", bean.getId());
                                        startActivity(intent);
                                        break;
                                    case 6:
                                        ToastUtils.show(getActivity(), "该页面不支持字体大小缩放");
                                        break;
                                }
                            }
                        };
                        // The dialog is kept in a field so the item handlers and reportShareResult
                        // can dismiss it.
                        shareDialog = new NewShareDialog(14, shareDialogListener, bean.getPrice());
                        shareDialog.show(getActivity());
                    } else if (type == 3) {
                        // Target 1 shares to platform 1; any other value, in practice 2, shares to
                        // platform 2. Both report the result immediately.
                        if (shareTarget == 1) {
                            ShareUtils.share(shareData.getShareContentTitle(), currentTimeText(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 1, getActivity(), new ShareCallback()
                            {

                                @Override
                                public void onResult(ShareResult status) {

                                }
                            });
                            reportShareResult();
                        } else {

                            ShareUtils.share(shareData.getShareContentTitle(), currentTimeText(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 2, getActivity(), new ShareCallback()
                            {


                                @Override
                                public void onResult(ShareResult status) {

                                }
                            });
                            reportShareResult();

                        }}
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }



    /**
     * Both events scroll to the top and trigger a refresh, which runs onRefresh and reloads page
     * 1, but only while this page is visible to the user.
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof UpdateVideoEvent) {
            if (needsScroll) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        } else if (event instanceof RefreshEvent) {
            if (visibleFlag) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }


    /**
     * 把秒数格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(final long time) {
        // Formats seconds as mm:ss, or as HH:mm:ss from one hour up. For example 5 gives "00:05",
        // 45 gives "00:45", 125 gives "02:05" and 3725 gives "01:02:05".
        long second;
        long minute;
        long hour;
        String secondStr;
        String minuteStr;
        String hourStr;
        // Under 60 seconds the value is used as the seconds field, and below 10 it gets a leading
        // zero.
        String duration = "00:" + time;
        if (time >= 60) {
            second = time % 60;
            minute = time / 60;

            minuteStr = minute + "";
            secondStr = second + "";
            if (second < 10) {
                secondStr = 0 + "" + second;
            }
            if (minute < 10) {
                minuteStr = 0 + "" + minute;
            }
            duration = minuteStr + ":" + secondStr;
            // From 3600 seconds the minutes are split into hours and minutes; 3725 gives minute
            // 62, so hour 1 and minute 2. The seconds string from above is reused.
            if (minute >= 60) {
                hour = (time / 60) / 60;
                minute = (time / 60) % 60;
                hourStr = hour + "";
                minuteStr = minute + "";
                if (minute < 10) {
                    minuteStr = 0 + "" + minute;
                }
                if (hour < 10) {
                    hourStr = 0 + "" + hour;
                }
                duration = hourStr + ":" + minuteStr + ":" + secondStr;
            }
        } else {
            if (time < 10) {
                duration = "00:0" + time;
            }
        }
        return duration;
    }


    /**
     * The share text is the current local time in year-month-day hours:minutes:seconds form.
     */
    public String currentTimeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }


    /**
     * Visibility drives both event flags. Hiding the page also releases every player, so videos
     * stop when the user swipes away.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            needsScroll = true;
            visibleFlag = true;
        } else {
            needsScroll = false;
            visibleFlag = false;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Position 1 selects target 1 and any other position selects target 2, then the share data is
     * fetched with type 3 for an immediate share.
     */
    @Override
    public void SetShareFriend(HomeBean bean, int position) {
        if (position == 1) {
            shareTarget = 1;
            requestShareInfo(bean, 3);
        } else {
            shareTarget = 2;
            requestShareInfo(bean, 3);
        }
    }

    /**
     * Returns a random UUID that is generated once and stored under "identity", so every later
     * call returns the same value.
     */
    public String getIdentity() {
        String uuid;
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("identity"))) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("identity", uuid);
        } else {
            uuid = PreferenceStore.getInstance().getString("identity");
        }
        return uuid;
    }

    /**
     * Requests one native ad for the given area id. On load, the first response becomes a type 2
     * row stored in adMap under each position listed in applayerIndex. Failures add nothing.
     */
    public void loadAd(final Activity activity, final String adAreaId, final String applayerIndex) {
        com.baidu.mobad.feeds.BaiduNative nativeAdv = new com.baidu.mobad.feeds.BaiduNative(activity, adAreaId, new com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list != null && list.size() > 0) {
                    NativeResponse adData = list.get(0);

                    HomeBean adBean = new HomeBean();
                    adBean.setResponse(adData);
                    adBean.setType(2);
                    String[] applayerIndexArray = splitIds(applayerIndex);


                    // One ad row is shared by every listed position; a repeated position
                    // overwrites any earlier ad stored under it.
                    for (int k = 0; k < applayerIndexArray.length; k++) {
                        adMap.put(Integer.valueOf(applayerIndexArray[k]), adBean);
                    }


                }
            }
        });
        // The ad size is 640 by 360 scaled to pixels by density; at density 2.0 the request asks
        // for 1280 by 720.
        nativeAdv.makeRequest(new com.baidu.mobad.feeds.RequestParameters.Builder()
                .setWidth((int) (640.0F * density))
                .setHeight((int) (360.0F * density))
                .downloadAppConfirmPolicy(com.baidu.mobad.feeds.RequestParameters.DOWNLOAD_APP_CONFIRM_ONLY_MOBILE)
                .build());

    }
    /**
     * Colours every digit character red and leaves the rest unchanged; for "12 new" only "1" and
     * "2" are coloured.
     */
    public SpannableStringBuilder highlightDigits(String text) {
        SpannableStringBuilder res = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                res.setSpan(new ForegroundColorSpan(Color.RED), i, i + 1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return res;
    }
}
