/*
 * Shows one article in a WebView, framed by a header bar for comments, favourites and sharing, a
 * list of recommended articles, native ads, hot comments and a timed reading-reward ring. initView
 * reads the "homebean" extra, sets up the title bar, header and list, then setupWebView loads the
 * page. When the page finishes, loadRecommendList chains into loadHotComments, which builds the
 * list and may call checkReadAward. Ads load in parallel into adPositions, and only ads already
 * loaded when buildItemList runs get placed. The ring is driven by messageHandler, fed by scroll
 * touches.
 */
package com.valnevio.news.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.BaiduHybridAdManager;
import com.baidu.mobads.BaiduHybridAdViewListener;
import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevio.news.R;
import com.valnevio.news.bean.ShareWechatAppBean;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.AdvertisingBean;
import com.valnevio.news.bean.home.ArticleCommentBean;
import com.valnevio.news.bean.home.ArticleShareBean;
import com.valnevio.news.bean.home.ArtivcleHotBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.home.MoreArticleBean;
import com.valnevio.news.bean.home.ReadAwardBean;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.widget.CircularProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own comment-dialog listener and receives the adapter's ad and share
 * callbacks. That lets a reply on a hot comment and a share tap on a recommended article flow back
 * into the same state this class uses for its own article.
 */
public class ArticleActivity extends BaseActivity implements CommentDialog.CommentDialogListener, HomeAdapter.AdListener, HomeAdapter.ShareListener {
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The dialog currently open, whether for a new comment or a reply; onCommentDialogAction reads
     * its input and submitComment dismisses it.
     */
    private CommentDialog commentDialog;
    /**
     * Built either as the high-share variant or through initCommentBar; whichever is assigned last
     * is the one added to commentContainer in initView.
     */
    private ArticleHeaderView articleHeader;
    protected List<HomeBean> items;
    protected HomeAdapter adapter;
    /**
     * Adapter position of the hot comment being replied to, set in onItemPresent and used by
     * appendComment as an index into items, so positions and list indexes must line up.
     */
    private int commentPosition;
    private int commentMode;//0=普通评论，1=回复
    /**
     * The hot comment being replied to; its comment id becomes targetCommentId when commentMode is
     * 1.
     */
    private HomeBean commentTarget;
    /**
     * The article shown, read from the intent's "homebean" extra; most methods dereference it
     * without checks, so the extra must be present.
     */
    private HomeBean articleBean;
    /**
     * The recommended article whose share button was tapped; loadShareInfo and case 5 of the share
     * dialog use it when shareType is 1.
     */
    private HomeBean complainTarget;
    private LinearLayoutManager layoutManager;
    private String articleUrl;
    /**
     * Recommendation results from loadRecommendList; buildItemList and appendComment both size
     * list indexes from it.
     */
    private List<MoreArticleBean.DataBean> moreArticles;
    private List<ArtivcleHotBean.DataBean.HotCommentsBean> hotComments;
    @Bind(R.id.article_loading)
    View loadingView;
    @Bind(R.id.comment_container)
    FrameLayout commentContainer;
    @Bind(R.id.view_bg)
    View view_bg;
    public NewShareDialog shareDialog;
    /**
     * Sent as toApp in submitShareResult; the share dialog sets it to 2 or 1 just before
     * reporting.
     */
    private int shareChannel;
    private String categoryId;
    private ImageView collectIcon;
    /**
     * Whether the article is in the user's favourites, kept in step with the icon by every collect
     * request and its error handler.
     */
    private boolean collected;
    /**
     * Server id of the favourite record, needed by cancelCollect; 0 means it has not been loaded
     * yet.
     */
    private int collectId;
    @Bind(R.id.red)
    ImageView red;
    private boolean shareInfoLoaded = false;
    private int textZoomLevel = 2;// 0: 小 1: 中 2: 大
    @Bind(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @Bind(R.id.progress12)
    CircularProgressBar mCircularProgressBar;
    @Bind(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * From checkReadAward: whether the user can still earn reading rewards today at all.
     */
    private boolean todayPermission;
    /**
     * From checkReadAward: whether this article can still earn a reading reward; cleared when the
     * ring fills.
     */
    private boolean articlePermission;
    /**
     * True while a message-1 tick loop is running, so a scroll does not start a second loop.
     */
    private boolean readingActive = false;
    /**
     * Replaced in initView by the list stored under "articleDetailRelationList"; each entry names
     * an ad area and the list positions for it.
     */
    private List<AdvertisingBean.DataBean.ArticleDetailRelationListBean> relatedAds = new ArrayList();
    /**
     * Kept so a reward dialog opened from requestReadAward stays referenced.
     */
    private ReadAwardDialog readAwardDialog;

    /**
     * Message 1 advances the reading ring one step and reschedules itself every 300 ms; message 2
     * stops it. With the max set to 100 in initView, an unbroken run needs 100 ticks, about 30
     * seconds of scrolling. The 1.5 s guide-dialog runnables in initView are posted on this same
     * handler.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    readingActive = true;
                    readProgress++;
                    mCircularProgressBar.setProgress(readProgress, true);
                    // With today's quota open, hitting the max resets the counter, marks the
                    // article as no longer eligible and returns before rescheduling, so the loop
                    // ends. For example, the tick that lifts readProgress from 99 to 100 ends it.
                    if (todayPermission) {
                        if (readProgress >= mCircularProgressBar.getMax()) {
                            readProgress = 0;
                            readingActive = false;
                            articlePermission = false;
                            messageHandler.removeMessages(1);
                            return;
                        }
                    } else {
                        // Clearing pending ticks here only removes duplicates; the reschedule
                        // below still queues one more, so without today's quota the ring keeps
                        // counting with no cap.
                        if (LcApp.is_token) {
                            messageHandler.removeMessages(1);
                        }
                    }

                    messageHandler.sendEmptyMessageDelayed(1, 300);
                    break;
                case 2:
                    // Stops the tick loop; the scroll listener sends this three seconds after a
                    // finger lifts, and a new move cancels it first.
                    readingActive = false;
                    messageHandler.removeMessages(1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns false for high-share articles and for articles with topFlag 1, whatever the
     * preference says. Otherwise it is enabled only when the stored "readArticleDetailAwardState"
     * string equals "true". It reloads articleBean from the intent, so the field is set even if
     * this runs before initView.
     */
    @Override
    public boolean checkReadAwardEnabled() {
        articleBean = (HomeBean) getIntent().getSerializableExtra("homebean");
        if (articleBean.getShareType() == HomeBean.HIGH_SHARE) {
            return false;
        } else {
            if (articleBean.getTopFlag() == 1) {
                return false;
            } else {
                return PreferenceStore.getInstance().getString("readArticleDetailAwardState").equals("true");
            }
        }
    }

    @Override
    protected boolean isTranslucentEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        // The status bar setup depends on the device brand string, with a separate call path for
        // each of two brands and a default for all others.
        if (DeviceUtils.getBrand().equals("vivo")) {
            setBrandStatusBar(true, "vivo");
        } else if (DeviceUtils.getBrand().equals("Xiaomi")) {
            setMiuiStatusBar(this, true);
            setStatusBarFlags(false, false);
        } else {
            setDefaultStatusBar(true);
        }
        // Gson may return no list from the stored JSON, hence the null check. Only ads with
        // platform type 1 are requested; type 2 and any other value are skipped.
        String relationJson = PreferenceStore.getInstance().getString("articleDetailRelationList");
        relatedAds = new Gson().fromJson(relationJson, new TypeToken<List<AdvertisingBean.DataBean.ArticleDetailRelationListBean>>() {
        }.getType());

        if (relatedAds != null) {
            for (int i = 0; i < relatedAds.size(); i++) {
                if (relatedAds.get(i).getAdPlatformType() == 1) {
                    loadNativeAd(this, relatedAds.get(i).getPlatformAdareaId(), relatedAds.get(i).getAppListLocationIndex());
                } else if (relatedAds.get(i).getAdPlatformType() == 2) {

                }
            }
        }

        mCircularProgressBar.setMax(100);
        // When the ring reports it has finished, a logged-in user is credited through
        // requestReadAward, which may show the reward dialog.
        mCircularProgressBar.setmProgress(new CircularProgressBar.OnProgressFinishListener() {
            @Override
            public void onProgressFinish() {
                if (LcApp.is_token) {
                    requestReadAward(true);
                }
            }
        });
        mCircularProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ring never starts reading; it only explains state. Logged-out users
                // go to login. An article already rewarded gets one toast, today's limit another,
                // and the guide dialog appears only while a run is partly filled (not 0 and not
                // the max).
                if (!LcApp.is_token) {
                    Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (todayPermission) {
                        if (!articlePermission) {
                            ToastUtils.show(ArticleActivity.this, "您已阅读本篇文章，分享可获更高奖励");
                        } else {
                            if (readProgress != 0 && readProgress != mCircularProgressBar.getMax()) {
                                GuideNoteDialog.createWithType(10).show(ArticleActivity.this);
                            }
                        }
                    } else {
                        ToastUtils.show(ArticleActivity.this, "阅读收益已达最高，分享可获更高奖励");
                    }
                }
            }
        });

        // Reading progress is measured from touches on the scroll view rather than from page
        // scroll offsets.
        scroll_view.setOnTouchListener(new ScrollTouchListener());

        articleBean = (HomeBean) getIntent().getSerializableExtra("homebean");

        // Each guide note is shown once per install. It waits 1.5 s, and the preference flag is
        // set only after the dialog actually shows. The common-article note also needs the reading
        // reward switched on.
        if (articleBean.getShareType() == HomeBean.HIGH_SHARE && articleBean.getTopFlag() != 1) {
            if (!PreferenceStore.getInstance().getBoolean("high_note")) {
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GuideNoteDialog.createWithType(11).show(ArticleActivity.this);
                        PreferenceStore.getInstance().put("high_note", true);
                    }
                }, 1500);
            }


        } else {
            if (articleBean.getShareType() == HomeBean.COMMON_SHARE && articleBean.getTopFlag() != 1) {
                if (!PreferenceStore.getInstance().getBoolean("article_note") && PreferenceStore.getInstance().getString("readArticleDetailAwardState").equals("true")) {
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GuideNoteDialog.createWithType(10).show(ArticleActivity.this);
                            PreferenceStore.getInstance().put("article_note", true);
                        }
                    }, 1500);
                }
            }

        }

        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftVisibility(View.VISIBLE);
        // Top articles (topFlag 1) override the share title with the article's own title.
        if (articleBean != null) {
            if (articleBean.getShareType() == HomeBean.HIGH_SHARE) {
                titleBar.setText(getString(R.string.share_high), getResources().getColor(R.color.article_title_color), 16);
            } else {
                titleBar.setText(getString(R.string.share), getResources().getColor(R.color.article_title_color), 16);
            }

            if (articleBean.getTopFlag() == 1) {
                titleBar.setText(articleBean.getTitle(), getResources().getColor(R.color.article_title_color), 16);
            }
        }
        titleBar.setLeftIcon(R.mipmap.back);
        // The right title-bar icon opens sharing for the current article, or login when there is
        // no session.
        ImageView moreIcon = titleBar.getTitleBarView().findViewById(R.id.base_title_right_img);
        moreIcon.setImageResource(R.mipmap.more);
        moreIcon.setScaleX(1.2f);
        moreIcon.setScaleY(1.2f);
        moreIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    loadShareInfo(articleBean.getId(), 0);
                } else {
                    Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Both values must be read before setupWebView and the recommendation request, which use
        // them.
        articleUrl = articleBean.getUrl();
        categoryId = articleBean.getCategoryId();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list sits inside the scroll view, so nested scrolling is off and the outer
        // ScrollView does all scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setAdListener(this);
        adapter.setShareListener(this);
        setupWebView();

        // Top articles get the high-style header with like and comment areas, comment container,
        // red marker and background hidden. Note that the share-type check below can still run
        // initCommentBar and replace this header.
        if (articleBean.getTopFlag() == 1) {
            moreIcon.setVisibility(View.GONE);
            red.setVisibility(View.GONE);
            articleHeader = new ArticleHeaderView(this, "HIGH");
            articleHeader.likeLayout.setVisibility(View.GONE);
            articleHeader.commentLayout.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
            view_bg.setVisibility(View.GONE);
        } else {
            initCommentBar();
        }

        // For high-share articles the high-style header is used only when "hotArticleHiddenAd"
        // equals "1". Any other value falls back to the ordinary comment bar.
        if (articleBean.getShareType() == HomeBean.HIGH_SHARE) {
            if (PreferenceStore.getInstance().getString("hotArticleHiddenAd").equals("1")) {
                articleHeader = new ArticleHeaderView(this, "HIGH");
                articleHeader.shareTip.setText("分享被阅读立赚" + articleBean.getPrice() + "元/次");
                articleHeader.buyButton.setOnClickListener(new ViewClickListener() {

                    @Override
                    public void onViewClick(View v) {
                        if (LcApp.is_token) {
                            loadShareInfo(articleBean.getId(), 0);
                        } else {
                            Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                articleHeader.shareButton.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (LcApp.is_token) {
                            loadShareInfo(articleBean.getId(), 0);
                        } else {
                            Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                initCommentBar();
            }
        } else {
            initCommentBar();
        }

        // The header must be built by this point. Its layout must contain iv_collect, because the
        // lookup goes through commentContainer right after adding it.
        commentContainer.addView(articleHeader.getView());
        collectIcon = commentContainer.findViewById(R.id.iv_collect);
        collectIcon.setOnClickListener(new ViewClickListener() {//收藏
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    toggleCollect(!collected);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        // Favourites exist only for common shares; hiding the icon for high shares also makes
        // loadCollectState return early.
        if (articleBean.getShareType() == HomeBean.HIGH_SHARE) {
            collectIcon.setVisibility(View.GONE);
        } else if (articleBean.getShareType() == HomeBean.COMMON_SHARE) {
            collectIcon.setVisibility(View.VISIBLE);
        }
        loadCollectState();

    }

    /**
     * The argument is the desired new state, so callers pass !collected to flip it.
     */
    private void toggleCollect(boolean shouldCollect) {
        if (shouldCollect) {
            addCollect();
        } else {
            cancelCollect();
        }
    }

    /**
     * Needs a session and an article; without a token nothing is requested and the icon keeps
     * whatever image the layout gave it.
     */
    private void loadCollectState() {
        if (collectIcon.getVisibility() == View.GONE) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        if (LcApp.is_token) {
            params.put("token", UserManager.getInstance().getToken());

            if (articleBean != null) {
                params.put("articleId", articleBean.getId());
                RequestHelper.getInstance().get("/api/app/article/getCollect", params, new HTCallBack<HttpResponse<HomeBean, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<HomeBean, Object> o) {
                        handleResponse(o);
                    }

                    @Override
                    public void onError(ApiException e) {


                        ToastUtils.show(ArticleActivity.this, e.getMessage());
                        collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                    }

                    public void handleResponse(HttpResponse<HomeBean, Object> response) {

                        LogUtils.debug("laaaaaaaaaaaaa", response);
                        if (response.getCode() == 1) {
                            // The server answers with a HomeBean whose id is the favourite record.
                            // An id above 0 means collected, and that id is kept for
                            // cancelCollect; 0 means not collected.
                            collected = response.getData().getId() > 0;
                            collectId = response.getData().getId();
                            if (collected) {
                                collectIcon.setImageResource(R.mipmap.ic_collect_select);
                            } else {
                                collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                            }
                        } else {
                            collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                            ToastUtils.show(getContext(), response.getMsg());
                        }
                    }

                });
            }

        }

    }

    private void cancelCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        if (articleBean != null) {
            // A collectId of 0 means getCollect or addCollect has not produced a record id yet, so
            // the cancel is refused with a toast.
            if (collectId == 0) {
                ToastUtils.show(this, "加载中，请稍后");
            } else {
                params.put("ids", collectId);

                RequestHelper.getInstance().post("/api/app/article/cancelCollect", params, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> o) {
                        handleResponse(o);
                    }

                    @Override
                    public void onError(ApiException e) {

                        // A failed cancel leaves the favourite in place, so state and icon are set
                        // back to collected.
                        collected = true;

                        ToastUtils.show(ArticleActivity.this, e.getMessage());

                        collectIcon.setImageResource(R.mipmap.ic_collect_select);

                    }

                    public void handleResponse(HttpResponse<Object, Object> response) {

                        LogUtils.debug("laaaaaaaaaaaaa", response);
                        if (response.getCode() == 1) {

                            collected = false;
                            ToastUtils.show(getContext(), "取消收藏");
                            collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                        } else {
                            collected = true;
                            collectIcon.setImageResource(R.mipmap.ic_collect_select);
                            ToastUtils.show(getContext(), response.getMsg());
                        }
                    }

                });
            }
        }


    }

    private void addCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        if (articleBean != null) {
            params.put("articleId", articleBean.getId());
            // articleType is sent as the fixed value 1.
            params.put("articleType", 1);
            RequestHelper.getInstance().post("/api/app/article/addCollect", params, new HTCallBack<HttpResponse<HomeBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<HomeBean, Object> o) {
                    handleResponse(o);
                }

                @Override
                public void onError(ApiException e) {
                    collected = false;
                    ToastUtils.show(ArticleActivity.this, e.getMessage());
                    collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                }

                public void handleResponse(HttpResponse<HomeBean, Object> response) {

                    LogUtils.debug("laaaaaaaaaaaaa", response);
                    if (response.getCode() == 1) {

                        collected = true;
                        ToastUtils.show(getContext(), "收藏成功");
                        // The new record id is stored so a later cancel can send it as "ids".
                        collectId = response.getData().getId();
                        collectIcon.setImageResource(R.mipmap.ic_collect_select);
                    } else {
                        collected = false;
                        collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                        ToastUtils.show(getContext(), response.getMsg());
                    }
                }

            });
        }
    }

    /**
     * Asks whether this article can still earn a reading reward. With both permissions the ring
     * runs a short burst: the first tick at 300 ms and a stop at 3000 ms, roughly nine ticks. If
     * either permission is missing, the ring is drawn full without animation so it shows nothing
     * left to earn.
     */
    private void checkReadAward() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("articleId", articleBean.getId());
        RequestHelper.getInstance().post("/api/app/article/checkArticleReadAward", params, new HTCallBack<HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean> o) {
                handleResponse(o);
            }

            public void handleResponse(HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean> response) {
                LogUtils.debug("laaaaaaaaaaaaa", response);
                if (response.getCode() == 1) {
                    ReadAwardBean.DataBean dataBean = response.getData();
                    todayPermission = dataBean.isTodayPermission();
                    articlePermission = dataBean.isArticlePermission();
                    if (todayPermission) {
                        if (articlePermission) {
                            messageHandler.sendEmptyMessageDelayed(1, 300);
                            messageHandler.sendEmptyMessageDelayed(2, 3000);
                        } else {
                            mCircularProgressBar.setProgress(100, false);
                        }
                    } else {
                        mCircularProgressBar.setProgress(100, false);
                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ArticleActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Claims the reward with time fixed at 0. The token is removed from the logged copy only, not
     * from the request. The dialog appears only when showDialog is set and the money returned is
     * non-zero.
     */
    private void requestReadAward(boolean showDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("articleId", articleBean.getId());
        params.put("time", 0);
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.debug("map=======", logParams);

        RequestHelper.getInstance().post("/api/app/article/articleReadAward", params, new HTCallBack<HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean> o) {
                handleResponse(o);
            }

            public void handleResponse(HttpResponse<ReadAwardBean.DataBean, ReadAwardBean.DataBean> response) {

                LogUtils.debug("laaaaaaaaaaaaa", response);
                if (response.getCode() == 1) {
                    ReadAwardBean.DataBean dataBean = response.getData();
                    if (showDialog && dataBean.getMoney() != 0) {
                        readAwardDialog = new ReadAwardDialog(dataBean.getMoney());
                        readAwardDialog.show(ArticleActivity.this);
                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ArticleActivity.this, e.getMessage());
            }
        });
    }

    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        if (articleUrl.substring(0, 7).equals("http://") || articleUrl.substring(0, 8).equals("https://")) {
            webview.loadUrl(articleUrl + "&token=" + UserManager.getInstance().getToken());
        } else {
            webview.loadUrl("https://" + articleUrl + "&token=" + UserManager.getInstance().getToken());
        }
        // JavaScript alert and confirm calls are turned into native dialogs. The alert cannot be
        // cancelled, so the page's JsResult is always confirmed. The confirm dialog maps OK to
        // confirm and Cancel to cancel. Returning true tells the WebView the dialog was handled
        // here.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(ArticleActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(ArticleActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

                b.setNegativeButton(android.R.string.cancel,
                        new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                });
                b.create().show();
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        LogUtils.debug("h5_url==", "http://" + articleUrl);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);

        webview.getSettings().setUseWideViewPort(true);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        // The zoom saved by the share dialog's font option is reused. A stored -1 is treated as no
        // choice and becomes 100 percent.
        int textZoom = PreferenceStore.getInstance().getInt("web_view_text_zoom");
        webview.getSettings().setTextZoom(textZoom == -1 ? 100 : textZoom);

        // Exposes this activity's @JavascriptInterface methods, such as otherWeb, to page scripts
        // under the name "android".
        webview.addJavascriptInterface(this, "android");

        final BaiduHybridAdManager adManager = new BaiduHybridAdManager();//声明广告管理者对象

        adManager.setBaiduHybridAdViewListener(new BaiduHybridAdViewListener() {
            @Override
            public void onAdClick(int i, String s) {

            }

            @Override
            public void onAdShow(int i, String s) {

            }
        });
        // This client replaces the plain one set earlier. Every callback is also forwarded to the
        // hybrid ad manager.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                adManager.onPageStarted(webview, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (adManager.shouldOverrideUrlLoading(view, url))
                    return true;
                return true;
            }

            // When the page finishes, the lower half is set up. High-share articles with hidden
            // ads and top articles stop here with the loader hidden; top articles also lose the
            // bottom area. Every other case starts the recommendation and hot-comment chain, which
            // hides the loader when the list is built.
            @Override
            public void onPageFinished(WebView view, String url) {

                view_bg.setVisibility(View.VISIBLE);
                if (articleBean.getShareType() == HomeBean.HIGH_SHARE) {
                    if (PreferenceStore.getInstance().getString("hotArticleHiddenAd").equals("1")) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadRecommendList();
                    }
                } else {
                    if (articleBean.getTopFlag() == 1) {
                        loadingView.setVisibility(View.GONE);
                        view_bg.setVisibility(View.GONE);
                        bottom_layout.setVisibility(View.GONE);
                    } else {
                        loadRecommendList();
                    }

                }


                adManager.injectJavaScriptBridge(webview);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load hides the WebView entirely; nothing here shows an error or
                // retries.
                webview.setVisibility(View.GONE);
                adManager.onReceivedError(view, errorCode, description, failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }


    /**
     * Builds the ordinary header. The comment entry opens the full comment screen for this
     * article. The buy button opens sharing, or login when logged out. The comment button opens a
     * new top-level comment dialog; because commentMode stays 0, it posts as a fresh comment.
     */
    public void initCommentBar() {
        articleHeader = new ArticleHeaderView(ArticleActivity.this);
        articleHeader.priceText.setText("分享被阅读立赚" + articleBean.getPrice() + "元/次");
        articleHeader.commentEntry.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(ArticleActivity.this, CommentActivity.class);
                intent.putExtra("homebean", articleBean);
                startActivity(intent);
            }
        });

        articleHeader.buyButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    loadShareInfo(articleBean.getId(), 0);
                } else {
                    Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        articleHeader.commentButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    commentDialog = new CommentDialog();
                    commentDialog.show(ArticleActivity.this);
                    commentDialog.setListener(ArticleActivity.this);
                } else {
                    Intent intent = new Intent(ArticleActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        articleHeader.shareTip.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
            }
        });

    }


    @Override
    protected void initListener() {

    }

    /**
     * The first step of the list chain. On success it stores the recommendations and only then
     * asks for hot comments, because buildItemList needs both lists.
     */
    private void loadRecommendList() {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", "" + categoryId);
        RequestHelper.getInstance().get("/api/app/article/recommandList", params, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> o) {
                handleResponse(o);
            }


            public void handleResponse(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> response) {


                // A non-1 code stops the chain with a toast, so the list is never built and the
                // loading view stays visible.
                if (response.getCode() == 1) {
                    LogUtils.debug("listObjectHttpResponse===", "" + response);
                    moreArticles = response.getData();
                    loadHotComments();
                } else {
                    ToastUtils.show(getContext(), response.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ArticleActivity.this, e.getMessage());
            }
        });
    }

    /**
     * The second step of the chain. It updates the header's comment count (hidden at 0), builds
     * the list, and only after that checks reading-reward eligibility for logged-in users with the
     * reward preference on.
     */
    private void loadHotComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", "" + articleBean.getId());
        RequestHelper.getInstance().get("/api/app/article/queryArticleCommentsAndTotalByApp", params, new HTCallBack<HttpResponse<ArtivcleHotBean.DataBean, ArtivcleHotBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<ArtivcleHotBean.DataBean, ArtivcleHotBean.DataBean> o) {
                handleResponse(o);
            }


            public void handleResponse(HttpResponse<ArtivcleHotBean.DataBean, ArtivcleHotBean.DataBean> response) {

                LogUtils.debug("articlebean===", "" + response);

                if (response.getCode() == 1) {
                    hotComments = response.getData().getHotComments();
                    if (response.getData().getTotalComments() == 0) {
                        articleHeader.commentCount.setVisibility(View.GONE);
                    } else {
                        articleHeader.commentCount.setVisibility(View.VISIBLE);
                        articleHeader.commentCount.setText(response.getData().getTotalComments() + "");
                    }

                    buildItemList();
                    if (LcApp.is_token) {
                        if (PreferenceStore.getInstance().getString("readArticleDetailAwardState").equals("true"))
                            checkReadAward();
                    }
                } else {
                    ToastUtils.show(getContext(), response.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ArticleActivity.this, e.getMessage());
            }
        });

    }

    /**
     * Builds the adapter list in a fixed layout: a related-articles header, one entry per
     * recommendation, ads inserted by index, a "more" item, then the hot-comment header and its
     * comments. appendComment relies on this layout to find the hot-comment header.
     */
    private void buildItemList() {
        items = new ArrayList<>();

        HomeBean homeBean0 = new HomeBean();
        homeBean0.setType(HomeBean.TPYE_HEAD);
        homeBean0.setHeadContent(getString(R.string.relative_acticle));
        items.add(homeBean0);

        for (int i = 0; i < moreArticles.size(); i++) {
            HomeBean homeBean1 = new HomeBean();

            homeBean1.setPrice(DeviceUtils.formatPrice(moreArticles.get(i).getPrice()));
            LogUtils.debug("price===", "" + moreArticles.get(i).getPrice());
            homeBean1.setTitle(moreArticles.get(i).getTitle());
            homeBean1.setReadCount("" + moreArticles.get(i).getReadViewCount());
            homeBean1.setType(moreArticles.get(i).getType());
            // hotFlag 2, 1 and 3 map to high, common and advertising share types. Any other value
            // leaves the bean's default share type.
            if (moreArticles.get(i).getHotFlag() == 2) {
                homeBean1.setShareType(HomeBean.HIGH_SHARE);
            } else if (moreArticles.get(i).getHotFlag() == 1) {
                homeBean1.setShareType(HomeBean.COMMON_SHARE);
            } else if (moreArticles.get(i).getHotFlag() == 3) {
                homeBean1.setShareType(HomeBean.ADVERTISING_SHARE);
            }
            homeBean1.setId(moreArticles.get(i).getId());
            homeBean1.setCategoryId(articleBean.getCategoryId());
            homeBean1.setUrl(moreArticles.get(i).getH5Urls());
            String[] image_url = splitUrls(moreArticles.get(i).getImgUrls());
            List<String> url = new ArrayList<>();

            // Three or more images give a three-picture item, anything else one picture. For
            // example, "a,b,c,d" keeps a, b and c; "a,b" keeps only a. An empty string splits into
            // one empty entry, so url never ends up empty.
            if (image_url.length >= 3) {
                for (int j = 0; j < 3; j++) {
                    url.add(image_url[j]);
                }
            } else if (image_url.length > 1 && image_url.length < 3) {
                for (int j = 0; j < 1; j++) {
                    url.add(image_url[j]);
                }
            } else {
                for (int j = 0; j < 1; j++) {
                    url.add(image_url[j]);
                }
            }
            homeBean1.setPrice_url(url);
            if (url.size() == 1) {
                homeBean1.setType(HomeBean.TPYE_ONE);
            }
            if (url.size() == 3) {
                homeBean1.setType(HomeBean.TPYE_THREE);
            }
            items.add(homeBean1);
        }

        // Each key is a target index in the list as it stands at insertion, and each insert shifts
        // later rows down by one. Keys must not exceed the current size. Ads whose load finishes
        // after this loop never appear.
        for (Integer key : adPositions.keySet()) {
            LogUtils.debug("adverList===", key);
            items.add(key, adPositions.get(key));
        }

        HomeBean moreItem = new HomeBean();
        moreItem.setType(HomeBean.MORE);
        items.add(moreItem);


        HomeBean header = new HomeBean();
        header.setType(HomeBean.TPYE_HEAD);
        header.setHeadContent(getString(R.string.hot_comment));

        // The header's has_comment flag is "no" when comments follow and "yes" when the section is
        // empty. Reply lists are copied only when present, so every item gets a non-null
        // commentBeans list for appendComment.
        if (hotComments.size() > 0) {
            header.setHas_comment("no");
            items.add(header);
            for (int j = 0; j < hotComments.size(); j++) {
                HomeBean homeBean = new HomeBean();

                homeBean.setType(HomeBean.TPYE_COMMENT);
                homeBean.setName(hotComments.get(j).getUserNickName());
                homeBean.setId(articleBean.getId());
                // The "quality" comment type is the only one that sets the quality mark; any other
                // type clears it.
                if (hotComments.get(j).getCommentType().equals("quality")) {
                    homeBean.setQuality(true);
                } else {
                    homeBean.setQuality(false);
                }
                homeBean.setCommentId(hotComments.get(j).getCommentId() + "");
                homeBean.setDesc(hotComments.get(j).getCommitTime());

                List<String> list = new ArrayList<>();
                list.add(hotComments.get(j).getUserHeadImg());
                homeBean.setPrice_url(list);
                homeBean.setContent(hotComments.get(j).getContent());

                List<ArticleCommentBean> commentBeans = new ArrayList<>();
                if (hotComments.get(j).getComments() != null) {
                    for (int n = 0; n < hotComments.get(j).getComments().size(); n++) {
                        ArticleCommentBean articleCommentBean = new ArticleCommentBean();
                        articleCommentBean.setName(hotComments.get(j).getComments().get(n).getUserNickName());
                        articleCommentBean.setUser_id(hotComments.get(j).getComments().get(n).getUserId() + "");
                        articleCommentBean.setContent(hotComments.get(j).getComments().get(n).getContent());
                        commentBeans.add(articleCommentBean);
                    }
                }
                homeBean.setCommentBeans(commentBeans);

                items.add(homeBean);
            }
        } else {
            header.setHas_comment("yes");
            items.add(header);
        }

        // Once built, the list and header container become visible and the loader is hidden, which
        // ends the page's loading state.
        adapter.setItems(items);
        recyclerView.setVisibility(View.VISIBLE);
        commentContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * String.split drops trailing empty pieces, so "a,b," gives two entries while ",a" keeps an
     * empty first entry.
     */
    public String[] splitUrls(String beginSplitUrl) {
        return beginSplitUrl.split(",");//用逗号分割
    }


    @Override
    public void onItemPresent(HomeBean item, int position) {
        LogUtils.debug("homebean==", "" + item);
        if (LcApp.is_token) {
            commentMode = 1;
            commentDialog = new CommentDialog(item.getName());
            commentDialog.setListener(this);
            commentDialog.show(this);
            commentPosition = position;
            commentTarget = item;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    @Override
    public void onCommentDialogAction(int action) {
        if (action == 1) {
            commentDialog.dismiss();
            commentMode = 0;
        } else {
            if (commentMode == 1) {
                submitComment(commentTarget.getCommentId() + "", commentDialog.contentInput.getText().toString());
            } else {
                submitComment("", commentDialog.contentInput.getText().toString());
            }
        }
    }

    /**
     * The content is encoded before sending. The token is removed from the logged copy only.
     */
    private void submitComment(String commentId, String content) {
        Map map = new HashMap();
        map.put("targetCommentId", commentId);
        map.put("token", UserManager.getInstance().getToken());
        map.put("articleId", articleBean.getId());
        map.put("content", DeviceUtils.encode(content));

        Log.d("encode", DeviceUtils.encode(content));
        Map logParams = new HashMap(map);
        logParams.remove("token");
        LogUtils.debug("map===", "" + logParams.toString());

        // The comment is added to the list before the request is made, and is not removed if the
        // server rejects it. Success, failure and error all dismiss the dialog and reset
        // commentMode to 0.
        appendComment(commentId, content);

        RequestHelper.getInstance().post("/api/app/user/addUserComment", map, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {

            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> o) {
                handleResponse(o);
            }


            public void handleResponse(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> response) {

                if (response.getCode() == 1) {
                    ToastUtils.show(ArticleActivity.this, "评论成功");
                    commentMode = 0;
                    commentDialog.dismiss();
                } else {
                    ToastUtils.show(ArticleActivity.this, "评论失败");
                    commentMode = 0;
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onError(ApiException e) {
                commentDialog.dismiss();
                commentMode = 0;
                // An expired session is recognised only when both the error code matches the
                // integer in R.string.invalid_code and the message matches R.string.invalid_token;
                // then login opens instead of a toast.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(ArticleActivity.this, LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.show(ArticleActivity.this, "评论失败");
                    } else {
                        ToastUtils.show(ArticleActivity.this, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * An empty id adds a top-level comment at the list end. It also sets the hot-comment header to
     * "no" so it no longer shows an empty section. Its index is moreArticles.size() + 2 +
     * adPositions.size(); for example, 5 articles and 1 ad give index 8, after the head, five
     * articles, one ad and the more item.
     */
    private void appendComment(String commentId, String content) {
        if (TextUtils.isEmpty(commentId)) {
            List<HomeBean> tempList = new ArrayList<>();
            HomeBean commentItem = new HomeBean();
            commentItem.setType(HomeBean.TPYE_COMMENT);
            commentItem.setName(UserManager.getInstance().getNickname());
            commentItem.setId(articleBean.getId());
            commentItem.setCommentId("11");
            commentItem.setDesc(getNowTime());

            List<String> list = new ArrayList<>();
            list.add(UserManager.getInstance().getHeadImg());
            commentItem.setPrice_url(list);
            commentItem.setContent(content);
            commentItem.setCommentBeans(new ArrayList<>());

            tempList.add(commentItem);

            // items is null until buildItemList has run, and then the comment is only sent to the
            // server, not shown.
            if (items != null) {
                items.get(moreArticles.size() + 2 + adPositions.size()).setHas_comment("no");
                adapter.setItemsAndAppend(items, tempList);
            }

        } else {
            // A reply is added to the reply list of the comment at commentPosition, and the whole
            // list is handed back to the adapter.
            List<ArticleCommentBean> tempList = new ArrayList<>();
            ArticleCommentBean commentBean = new ArticleCommentBean();
            commentBean.setName(UserManager.getInstance().getNickname());
            commentBean.setUser_id((int) UserManager.getInstance().getUserId() + "");
            commentBean.setContent(content);

            tempList.add(commentBean);

            LogUtils.debug("commentBeans==", tempList + "");

            if (items != null) {
                items.get(commentPosition).getCommentBeans().addAll(tempList);
                adapter.setItems(items);
            }
        }

    }

    private ArticleShareBean.DataBean shareBean;

    /**
     * Builds the share sheet. shareBean, set by loadShareInfo just before this runs, supplies the
     * landing URL, title and icon. shareType 0 means the current article and 1 means
     * complainTarget.
     */
    private void showShareDialog(String articlePrice, final int shareType) {

        NewShareDialog.ShareDialogListener listener = new NewShareDialog.ShareDialogListener() {
            @Override
            public void onShareItemClick(int type) {
                switch (type) {
                    // Share types 0 and 1 report the share to the server right after starting it.
                    // They do not wait for the share callback, which only logs the result code.
                    case 0: { // 朋友圈
                        shareChannel = 2;
                        String title;
                        String url;
                        String imgUrl = "";
                        if (shareBean != null) {
                            url = shareBean.getLandingPageUrl();
                            title = shareBean.getShareContentTitle();
                            imgUrl = shareBean.getShareContentIcon();
                        } else {
                            title = articleBean.getTitle();
                            url = articleBean.getUrl();
                        }
                        ShareUtils.share(title, getNowTime(), url, imgUrl, 2, ArticleActivity.this, new ShareCallback() {
                            @Override
                            public void onResult(ShareResult result) {
                                int code = result.getCode();
                                if (code == 0) {
                                    LogUtils.debug("分享成功");
                                } else {
                                    LogUtils.debug("分享失败:" + code + "->" + result.getMessage());
                                }
                            }
                        });
                        submitShareResult();
                        break;
                    }
                    case 1: {// 微信好友
                        shareChannel = 1;
                        String title;
                        String url;
                        String imgUrl;
                        if (shareBean != null) {
                            url = shareBean.getLandingPageUrl();
                            title = shareBean.getShareContentTitle();
                            imgUrl = shareBean.getShareContentIcon();
                        } else {
                            imgUrl = shareBean.getShareContentIcon();
                            url = articleBean.getUrl();
                            title = articleBean.getTitle();
                        }

                        Log.d("xxxxxxsfdsfdfsdfd", "分享小程序: " + PreferenceStore.getInstance().getInt("highArticleShareType"));
                        // High-share articles use the mini-program share when the stored
                        // "highArticleShareType" is 2. The payload comes from
                        // shareBean.shareAppletJson, and a null parse falls back to the ordinary
                        // share on channel 1.
                        if (articleBean.getShareType() == HomeBean.HIGH_SHARE && PreferenceStore.getInstance().getInt("highArticleShareType") == 2) {
                            ShareWechatAppBean shareWechatAppBean = new Gson().fromJson(shareBean.shareAppletJson, ShareWechatAppBean.class);
                            if (shareWechatAppBean != null) {
                                ShareUtils.share(shareWechatAppBean.title, shareWechatAppBean.desc, shareWechatAppBean.webPageUrl, shareWechatAppBean.path, shareWechatAppBean.logoUrl, shareWechatAppBean.userName);
                            } else {
                                ShareUtils.share(title, getNowTime(), url, imgUrl, 1, ArticleActivity.this, new ShareCallback() {
                                    @Override
                                    public void onResult(ShareResult result) {
                                        int code = result.getCode();
                                        if (code == 0) {
                                            LogUtils.debug("分享成功");
                                        } else {
                                            LogUtils.debug("分享失败:" + code + "->" + result.getMessage());
                                        }
                                    }
                                });
                            }

                        } else {
                            ShareUtils.share(title, getNowTime(), url, imgUrl, 1, ArticleActivity.this, new ShareCallback() {
                                @Override
                                public void onResult(ShareResult result) {
                                    int code = result.getCode();
                                    if (code == 0) {
                                        LogUtils.debug("分享成功");
                                    } else {
                                        LogUtils.debug("分享失败:" + code + "->" + result.getMessage());
                                    }
                                }
                            });
                        }
                        submitShareResult();
                        break;
                    }
                    case 2: {// 二维码
                        String url;

                        if (shareBean != null) {
                            url = shareBean.getLandingPageUrl();
                        } else {
                            url = articleBean.getUrl();
                        }


                        new ZXingCodeDialog(articlePrice, url).show(ArticleActivity.this);
                        shareDialog.dismiss();
                        break;
                    }
                    case 3: {// 复制链接
                        String url;

                        if (shareBean != null) {
                            url = shareBean.getLandingPageUrl();
                        } else {
                            url = articleBean.getUrl();
                        }

                        if (url != null) {
                            DeviceUtils.copyText(ArticleActivity.this, url);
                            ToastUtils.show(ArticleActivity.this, "复制成功 请在微信里打开");
                        }
                        shareDialog.dismiss();
                        break;
                    }
                    // Opens a web page at the URL stored under "shareInfoUrl"; this case leaves
                    // the share dialog open.
                    case 4: {
                        Intent intent = new Intent(ArticleActivity.this, HomeShareWebActivity.class);
                        intent.putExtra("url", PreferenceStore.getInstance().getString("shareInfoUrl"));
                        startActivity(intent);
                        break;
                    }
                    case 5: {//投诉
                        Intent intent = new Intent(ArticleActivity.this, ComplainActivity.class);
                        if (shareType == 0) {
                            intent.putExtra("articleId", articleBean.getId());
                            startActivity(intent);
                        } else {
                            intent.putExtra("articleId", complainTarget.getId());
                            startActivity(intent);
                        }
                        break;
                    }
                    case 6: {// 字体大小
                        // Converts the stored zoom back into the dialog's level: 80 gives 0, 140
                        // gives 2, and anything else, including the unset -1, gives 1. The
                        // listener does the reverse with 0, 1 and 2 mapping to 80, 100 and 140,
                        // and saves the choice for the next page opened.
                        ChoseTextSizeDialog d = new ChoseTextSizeDialog();

                        int web_view_text_zoom = PreferenceStore.getInstance().getInt("web_view_text_zoom");
                        if (web_view_text_zoom == 80) {
                            textZoomLevel = 0;
                        } else if (web_view_text_zoom == 140) {
                            textZoomLevel = 2;
                        } else {
                            textZoomLevel = 1;
                        }
                        d.setTextSizeListener(new ChoseTextSizeDialog.TextSizeListener() {
                            @Override
                            public void onTextSizeSelected(int size, int textZoomLevel) {
                                if (webview != null) {
                                    if (size == 0) {
                                        webview.getSettings().setTextZoom(80);
                                        PreferenceStore.getInstance().put("web_view_text_zoom", 80);
                                    } else if (size == 1) {
                                        webview.getSettings().setTextZoom(100);
                                        PreferenceStore.getInstance().put("web_view_text_zoom", 100);
                                    } else if (size == 2) {
                                        webview.getSettings().setTextZoom(140);
                                        PreferenceStore.getInstance().put("web_view_text_zoom", 140);
                                    }
                                    ArticleActivity.this.textZoomLevel = textZoomLevel;
                                }
                            }
                        }, textZoomLevel);
                        d.show(ArticleActivity.this);
                        shareDialog.dismiss();
                        break;
                    }
                }
            }
        };
        // A failure while building or showing the dialog is caught and shown as a network toast
        // instead of crashing the activity.
        try {
            shareDialog = new NewShareDialog(11, listener, articlePrice);
            shareDialog.show(ArticleActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ArticleActivity.this, "网络异常,请稍候再试");
        }

    }

    /**
     * Reports the share with res always true. It reads shareBean.getShareId(), so shareBean must
     * already be loaded. Any server reply closes the share dialog; a network error only shows a
     * toast and leaves it open.
     */
    public void submitShareResult() {
        Map map = new HashMap();
        map.put("shareId", shareBean.getShareId());
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("res", true);
        map.put("toApp", shareChannel);
        map.put("token", UserManager.getInstance().getToken());

        Map logParams = new HashMap(map);
        logParams.remove("token");
        LogUtils.debug("params===123333", "" + logParams);


        RequestHelper.getInstance().post("/api/app/share/shareResult", map, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {

            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> o) {
                handleResponse(o);
            }


            public void handleResponse(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                LogUtils.debug("DataBean===", "" + response.getCode());

                if (response.getCode() != 1) {
                    ToastUtils.show(getContext(), response.getMsg());
                }
                shareDialog.dismiss();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getContext(), e.getMessage());

            }
        });
    }


    /**
     * Fetches share details with every value sent as a string. On success it stores shareBean and
     * opens the share dialog, priced from complainTarget when shareType is 1 and from this article
     * otherwise.
     */
    public void loadShareInfo(int articleId, int shareType) {
        Map map = new HashMap();
        map.put("id", "" + UserManager.getInstance().getUserId());
        map.put("articleId", "" + articleId);
        map.put("token", "" + UserManager.getInstance().getToken());
        Map logParams = new HashMap(map);
        logParams.remove("token");
        LogUtils.debug("params===1111", "" + logParams);
        RequestHelper.getInstance().get("/api/app/share/article", map, new HTCallBack<HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean>>() {

            @Override
            public void onSuccess(HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean> o) {
                handleResponse(o);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(ArticleActivity.this, e.getMessage());
            }

            public void handleResponse(HttpResponse<ArticleShareBean.DataBean, ArticleShareBean.DataBean> response) {

                if (response.getCode() == 1) {
                    LogUtils.debug("params===1111", "" + response.getData().getShareId());

                    shareBean = response.getData();
                    shareInfoLoaded = true;

                    LogUtils.debug("params===1111", "" + String.valueOf(shareBean));
                    if (shareType == 1) {
                        showShareDialog(complainTarget.getPrice(), 1);

                    } else {
                        showShareDialog(articleBean.getPrice(), 0);
                    }

                } else {
                    ToastUtils.show(getContext(), response.getMsg());
                }

            }
        });
    }


    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof LoginEvent) {
            loadShareInfo(articleBean.getId(), 0);
            loadCollectState();
            checkReadAward();
        }
    }

    @Override
    public void onShareClick(HomeBean item) {
        complainTarget = item;

        if (LcApp.is_token) {
            loadShareInfo(item.getId(), 1);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Builds a new formatter per call in device-local time as year-month-day hour:minute:second.
     * It is used as the share description and as the date of a locally added comment.
     */
    public String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before being stopped, cleared and destroyed, so
        // no view still holds it when destroy runs.
        super.onDestroy();


        if (webview != null) {
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }

            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();

            webview.clearView();
            webview.removeAllViews();

            webview.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the WebView's own timers and scripts while the activity is paused; onResume
        // restarts them before the base class resumes.
        messageHandler.removeMessages(3);
        webview.onPause();
    }

    @Override
    public void onResume() {
        webview.onResume();
        super.onResume();
    }

    /**
     * Maps a list index to the ad shown there; filled asynchronously by loadNativeAd and read once
     * by buildItemList.
     */
    Map<Integer, HomeBean> adPositions = new HashMap<>();
    HomeBean adBean;

    /**
     * Requests native ads for one ad area, and uses only the first response. areaIds is a comma
     * list of list indexes, each parsed as an integer, and the same ad bean is placed at every one
     * of them. A later ad reusing an index replaces the earlier one.
     */
    public void loadNativeAd(final Activity activity, String ad_id, final String areaIds) {
        final com.baidu.mobad.feeds.BaiduNative mNrAd = new com.baidu.mobad.feeds.BaiduNative(activity, ad_id, new com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                LogUtils.debug("tttttttt", errorCode);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                if (nativeResponses != null && nativeResponses.size() > 0) {
                    LogUtils.debug("ttttttttzzzzzzzzzz", nativeResponses.get(0).getMultiPicUrls());
                    LogUtils.debug("ttttttttzzzzzzzzzz11", nativeResponses.size());
                    String[] listUrls = splitUrls(areaIds);

                    adBean = new HomeBean();
                    adBean.setTitle(nativeResponses.get(0).getTitle());
                    List<String> list = new ArrayList<>();
                    adBean.setResponse(nativeResponses.get(0));
                    // Multi-picture ads keep their picture list; otherwise the single image URL
                    // becomes a one-item list, so the adapter always gets a list.
                    if ((nativeResponses.get(0).getMultiPicUrls() == null) || (nativeResponses.get(0).getMultiPicUrls().isEmpty())) {
                        list.add(nativeResponses.get(0).getImageUrl());

                        adBean.setPrice_url(list);
                    } else {
                        adBean.setPrice_url(nativeResponses.get(0).getMultiPicUrls());
                    }
                    adBean.setType(HomeBean.ADVERTISING_BAI_ABOUT);
                    adBean.setShareType(HomeBean.COMMON_SHARE);
                    for (int i = 0; i < listUrls.length; i++) {
                        adPositions.put(Integer.valueOf(listUrls[i]), adBean);

                    }
                }

            }
        });
        // The request is built with the SDK's DOWNLOAD_APP_CONFIRM_ONLY_MOBILE policy; results
        // come back on the listener above.
        mNrAd.makeRequest(new com.baidu.mobad.feeds.RequestParameters.Builder().downloadAppConfirmPolicy(com.baidu.mobad.feeds.RequestParameters.DOWNLOAD_APP_CONFIRM_ONLY_MOBILE).build());

    }

    /**
     * Called from page JavaScript as android.otherWeb. It opens the given URL and title in
     * RecruitHowActivity, wrapped in a WebviewBean.
     */
    @JavascriptInterface
    public void otherWeb(String value, String title) {
        LogUtils.debug("url====", value);
        Intent intent = new Intent(this, RecruitHowActivity.class);
        WebviewBean webviewBean = new WebviewBean();
        webviewBean.setUrl(value);
        webviewBean.setTitle(title);

        intent.putExtra("url", webviewBean);
        startActivity(intent);
    }

    /**
     * Number of ring ticks in the current run, from 0 up to the ring's max of 100.
     */
    int readProgress;

    /**
     * Turns scroll gestures into reading time. A move starts the tick loop when the user is logged
     * in, both permissions hold and the reward preference is on, and cancels any pending stop.
     * Lifting the finger schedules a stop after three seconds, so reading pauses unless scrolling
     * resumes.
     */
    private class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE://触发后发送handle异步消息计时
                    if (LcApp.is_token) {
                        if (todayPermission && articlePermission && PreferenceStore.getInstance().getString("readArticleDetailAwardState").equals("true")) {
                            messageHandler.removeMessages(2);
                            if (!readingActive) {
                                messageHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP://手指离开3秒后停止计时
                    messageHandler.sendEmptyMessageDelayed(2, 3000);
                    break;
            }
            // Returning false lets the ScrollView still handle the touch and scroll normally.
            return false;
        }
    }
}
