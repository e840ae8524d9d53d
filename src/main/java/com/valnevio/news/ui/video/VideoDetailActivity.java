/*
 * Shows one video taken from the HomeBean in the intent: a player on top, then a feed of related
 * videos, native adverts, a more row and hot comments, and a bar for comments, shares and
 * collecting. initView wires the views and starts a callback chain: ad loads, then
 * loadRecommendList, then loadCommentsAndTotal, then buildFeedItems, which fills the items list
 * the adapter shows. initData sets up the player and reports the view to the server. Collect,
 * comment and share actions post through RequestHelper, and their callbacks update the shared
 * fields collected, collectId, items and shareData. Share flows first fetch shareData with
 * fetchShareData, whose type argument picks the dialog or a direct share.
 */
package com.valnevio.news.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.AdvertisingBean;
import com.valnevio.news.bean.home.ArticleCommentBean;
import com.valnevio.news.bean.home.ArtivcleHotBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.home.MoreArticleBean;
import com.valnevio.news.bean.home.RedBean;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.MessageEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.ArticleHeaderView;
import com.valnevio.news.ui.home.CommentActivity;
import com.valnevio.news.ui.home.CommentDialog;
import com.valnevio.news.ui.home.HomeAdapter;
import com.valnevio.news.ui.home.HomeShareWebActivity;
import com.valnevio.news.ui.home.JCVideoPlayerStandard;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.home.ZXingCodeDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The overridden callbacks onItemPresent, onCommentDialogAction and onShareClick come from these
 * interfaces, so the comment dialog and the adapter call back into this activity.
 */
public class VideoDetailActivity extends BaseActivity implements CommentDialog.CommentDialogListener, HomeAdapter.AdListener,
        HomeAdapter.ShareListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.player_list_video)
    JCVideoPlayerStandard player_list_video;
    @Bind(R.id.article_loading)
    View loadingView;
    @Bind(R.id.comment_container)
    FrameLayout commentContainer;
    @Bind(R.id.image_back)
    View image_back;
    private String videoUrl;
    /**
     * The video on this screen, read from the "videoBean" intent extra in initView. Most requests
     * and the title row read it, so it must be set before any of them runs.
     */
    private HomeBean videoBean;
    private ArticleHeaderView commentBar;
    private CommentDialog commentDialog;
    private NewShareDialog shareDialog;
    /**
     * The comment a reply is aimed at, set by onItemPresent. replyPosition is that comment's index
     * in items, where updateCommentList adds the reply locally.
     */
    private HomeBean replyTarget;
    private int replyPosition;
    /**
     * Share payload from the last successful fetchShareData. The share dialog, the ShareUtils
     * calls and reportShareResult all read its title, landing page url, icon and share id.
     */
    private RedBean.DataBean shareData;
    /**
     * Advert beans keyed by the feed index they go in at during buildFeedItems. One bean may sit
     * under several keys, and each key adds one row.
     */
    Map<Integer, HomeBean> adverts = new HashMap<>();
    /**
     * Advert slot config parsed from preferences in initView. Each entry makes one ad request, and
     * that request's callback restarts the feed chain on success and on failure alike.
     */
    private List<AdvertisingBean.DataBean.ArticleDetailRelationListBean> relationList = new ArrayList<>();
    protected List<HomeBean> items;
    protected HomeAdapter adapter;
    private boolean playbackEnded;
    /**
     * 0 posts a top-level comment and 1 replies to replyTarget. It goes back to 0 when the comment
     * dialog closes or a post finishes.
     */
    private int commentMode = 0;
    /**
     * Filled by the two feed requests and read together by buildFeedItems, which needs both to be
     * non-null.
     */
    private List<MoreArticleBean.DataBean> recommendList;
    private List<ArtivcleHotBean.DataBean.HotCommentsBean> hotComments;
    /**
     * collected mirrors the server state. collectId is the id of the server's collect record; it
     * is 0 until getCollect or addCollect returns one, and cancelCollect sends no request while it
     * is 0.
     */
    private boolean collected;
    private int collectId;
    private ImageView collectIcon;
    /**
     * Sent as toApp by reportShareResult. It is 1 or 2, the same channel number passed to
     * ShareUtils.share.
     */
    private int shareChannel;
    /**
     * The feed item chosen through onShareClick. It is read when fetchShareData runs with type 1,
     * and by the complaint entry of a type-1 dialog.
     */
    private HomeBean pendingBean;
    /**
     * Set to false before each share and to true only when the ShareUtils callback reports code 0.
     * onEvent reads it.
     */
    private boolean shareSucceeded = false;
    private int articleId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // The status bar style is chosen by the manufacturer string: each of the two named vendors
        // gets its own dark-mode call, and every other device gets the generic one.
        if (DeviceUtils.getManufacturer().equals("vivo")) {
            setVendorStatusBar(true, "vivo");
        } else if (DeviceUtils.getManufacturer().equals("Xiaomi")) {
            setMiuiStatusBarDarkMode(this, true);
            setStatusBarFlags(false, false);
            LogUtils.debug("Xiaomi====", "Xiaomi");
        } else {
            setStatusBarDarkMode(true);
        }
        // Gson returns null for a null or empty string, so relationList can be null here; the
        // check below covers that case.
        String articleDetailRelationList = PreferenceStore.getInstance().getString("articleDetailRelationList");
        relationList = new Gson().fromJson(articleDetailRelationList, new TypeToken<List<AdvertisingBean.DataBean.ArticleDetailRelationListBean>>() {
        }.getType());
        // Must be set before the ad loop, because every ad callback and the else branch lead to
        // loadRecommendList, which reads videoBean.
        videoBean = (HomeBean) getIntent().getSerializableExtra("videoBean");
        // With k relation entries, k ad requests go out and each callback runs the whole
        // recommend, comments and build chain. The feed is then rebuilt up to k times, each time
        // with all adverts gathered so far. With no entries the chain starts once, directly.
        if (relationList != null && !relationList.isEmpty()) {
            for (int i = 0; i < relationList.size(); i++) {
                loadBaiduAd(this, relationList.get(i).getPlatformAdareaId(), relationList.get(i).getAppListLocationIndex());
            }
        } else {
            loadRecommendList();
        }
        LogUtils.debug("videobean===", videoBean);
        // The videoBean extra is required: the url and id are copied from it here.
        videoUrl = videoBean.getUrl();
        articleId = videoBean.getId();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setAdListener(this);
        adapter.setShareListener(this);
        // The back arrow closes the screen; the system back key goes through onBackPressed
        // instead.
        image_back.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });

        commentBar = new ArticleHeaderView(this);
        commentContainer.addView(commentBar.getContentView());
        commentBar.shareTipText.setText("分享被阅读立赚" + videoBean.getPrice() + "元/次");

        // A zero count hides the badge. loadCommentsAndTotal later sets it again from the server
        // total.
        if (videoBean.getCommentCount() == 0) {
            commentBar.commentCountText.setVisibility(View.GONE);
        } else {
            commentBar.commentCountText.setText("" + videoBean.getCommentCount());
        }
        commentBar.commentButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Commenting needs a login token. Without one the login screen opens and no dialog
                // appears.
                if (LcApp.is_token) {
                    commentDialog = new CommentDialog();
                    commentDialog.setListener(VideoDetailActivity.this);
                    commentDialog.show(VideoDetailActivity.this);
                } else {
                    Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }


            }
        });
        commentBar.shareButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (LcApp.is_token) {
                    // Type 0 opens the share dialog for this video once the share data arrives.
                    fetchShareData(videoBean.getId(), 0);
                } else {
                    Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        commentBar.commentListButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The full comment list opens in CommentActivity, which gets the whole videoBean;
                // no login is needed.
                Intent i = new Intent(VideoDetailActivity.this, CommentActivity.class);
                i.putExtra("homebean", videoBean);
                startActivity(i);
            }

        });
        // Setting a listener makes the placeholder clickable, but the handler does nothing.
        commentBar.placeholderView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

            }
        });
        // The lookup searches commentContainer, so it must come after the comment bar's view is
        // added above.
        collectIcon = (ImageView) commentContainer.findViewById(R.id.iv_collect);
        collectIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (LcApp.is_token) {
                    // The toggle is based on the local collected flag, which the request callbacks
                    // keep in line with the server.
                    toggleCollect(!collected);
                } else {
                    startActivity(new Intent(getActivityContext(), LoginActivity.class));
                }
            }
        });
        // Sets the icon from the server state. It sends nothing when logged out, so the icon stays
        // as the layout set it.
        loadCollectState();
    }

    private void toggleCollect(boolean shouldCollect) {
        if (shouldCollect) {
            addCollect();
        } else {
            cancelCollect();
        }
    }

    /**
     * Asks the server for this user's collect record for the video. A returned id above 0 means
     * collected, and that id is kept for cancelCollect. A non-1 code or an error shows the
     * uncollected icon.
     */
    private void loadCollectState() {
        Map<String, Object> params = new HashMap<>();
        if (LcApp.is_token) {
            params.put("token", UserManager.getInstance().getToken());
            if (videoBean != null) {
                params.put("articleId", videoBean.getId());
                RequestHelper.getInstance().get("/api/app/article/getCollect", params, new HTCallBack<HttpResponse<HomeBean, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<HomeBean, Object> result) {
                        LogUtils.debug("laaaaaaaaaaaaa", result);
                        if (result.getCode() == 1) {
                            // Example: id 57 gives collected true and collectId 57; id 0 gives
                            // false and 0.
                            collected = result.getData().getId() > 0;
                            collectId = result.getData().getId();
                            if (collected) {
                                collectIcon.setImageResource(R.mipmap.ic_collect_select);
                            } else {
                                collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                            }
                        } else {
                            collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                            ToastUtils.show(getActivityContext(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ToastUtils.show(getActivityContext(), ex.getMessage());
                        collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                    }
                });
            }
        }

    }

    /**
     * Removes the collect record named by collectId. On a non-1 code or an error, the flag and
     * icon go back to collected, so the screen matches the state before the tap.
     */
    private void cancelCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        if (videoBean != null) {
            // 0 means no record id is known yet, for example when getCollect has not answered. A
            // toast asks the user to wait and no request goes out.
            if (collectId == 0) {
                ToastUtils.show(this, "加载中，请稍后");
            } else {
                params.put("ids", collectId);
                RequestHelper.getInstance().post("/api/app/article/cancelCollect", params, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> result) {
                        LogUtils.debug("laaaaaaaaaaaaa", result);
                        if (result.getCode() == 1) {
                            collected = false;
                            ToastUtils.show(getActivityContext(), "取消收藏");
                            collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                        } else {
                            collected = true;
                            collectIcon.setImageResource(R.mipmap.ic_collect_select);
                            ToastUtils.show(getActivityContext(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        collected = true;
                        ToastUtils.show(getActivityContext(), ex.getMessage());
                        collectIcon.setImageResource(R.mipmap.ic_collect_select);
                    }
                });
            }
        }
    }

    /**
     * Creates a collect record with articleType 2 and stores the returned id in collectId, which a
     * later cancel sends as ids. On a non-1 code or an error, the state falls back to uncollected.
     */
    private void addCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        if (videoBean != null) {
            params.put("articleId", videoBean.getId());
            params.put("articleType", 2);
            RequestHelper.getInstance().post("/api/app/article/addCollect", params, new HTCallBack<HttpResponse<HomeBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<HomeBean, Object> result) {
                    LogUtils.debug("laaaaaaaaaaaaa", result);
                    if (result.getCode() == 1) {
                        collected = true;
                        ToastUtils.show(getActivityContext(), "收藏成功");
                        collectId = result.getData().getId();
                        collectIcon.setImageResource(R.mipmap.ic_collect_select);
                    } else {
                        collected = false;
                        collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                        ToastUtils.show(getActivityContext(), result.getMsg());
                    }
                }

                @Override
                public void onError(ApiException ex) {
                    collected = false;
                    ToastUtils.show(getActivityContext(), ex.getMessage());
                    collectIcon.setImageResource(R.mipmap.ic_collect_cancal);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // videoUrl and videoBean are set in initView; playback starts right after this setup.
        player_list_video.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        // The cover image comes from videoBean's video_price field. default_1 shows while loading
        // and on error.
        Glide.with(this).load(videoBean.getVideo_price()).placeholder(R.mipmap.default_1).error(R.mipmap.default_1).centerCrop().into(player_list_video.coverImage);
        player_list_video.durationText.setText(videoBean.getPlaytime());
        player_list_video.startPlay();
        player_list_video.replayButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                player_list_video.startPlay();
            }
        });

        // The two player buttons share directly, without the dialog: each stores its channel, and
        // type 3 in fetchShareData passes that channel to ShareUtils.share.
        player_list_video.shareChannelOneButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (LcApp.is_token) {
                    shareChannel = 1;
                    fetchShareData(videoBean.getId(), 3);
                } else {
                    Intent i = new Intent(VideoDetailActivity.this, LoginActivity.class);
                    startActivity(i);
                }

            }
        });
        player_list_video.shareChannelTwoButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (LcApp.is_token) {
                    shareChannel = 2;
                    fetchShareData(videoBean.getId(), 3);
                } else {
                    Intent i = new Intent(VideoDetailActivity.this, LoginActivity.class);
                    startActivity(i);
                }

            }
        });
        player_list_video.playCountText.setText(videoBean.getReadCount() + "次播放");
        // Only onProgressStop acts: it clears playbackEnded and, for a logged-in user, sends
        // message 2 to tickHandler, which removes any queued tick.
        player_list_video.setProgressListener(new JCVideoPlayerStandard.ProgressListener() {
            @Override
            public void onProgressStart() {
            }

            @Override
            public void onProgressStop() {
                playbackEnded = false;
                if (LcApp.is_token) {
                    tickHandler.sendEmptyMessage(2);
                }
            }
        });

        reportArticleClick();
    }

    /**
     * Records a view of this article. A user id of -1 or a null token is sent as an empty string.
     * The success body is ignored, and only errors show a toast.
     */
    private void reportArticleClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        if (UserManager.getInstance().getUserId() == -1) {
            params.put("userId", "");
        } else {
            params.put("userId", UserManager.getInstance().getUserId());
        }
        if (UserManager.getInstance().getToken() == null) {
            params.put("token", "");
        } else {
            params.put("token", UserManager.getInstance().getToken());
        }
        RequestHelper.getInstance().post("/api/click/normalArticle", params, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> result) {
                if (result.getCode() == 1) {

                }
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(getActivityContext(), ex.getMessage());
            }
        });
    }

    /**
     * First step of the feed chain: fetches related videos for this category, and only on code 1
     * goes on to loadCommentsAndTotal. recommendList is stored before the code is checked.
     */
    private void loadRecommendList() {
        Map params = new HashMap<>();
        params.put("categoryId", "" + videoBean.getCategoryId());
        LogUtils.debug("categoryId==", params);
        RequestHelper.getInstance().get("/api/app/article/recommandList", params, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> result) {
                recommendList = result.getData();
                if (result.getCode() == 1) {
                    loadCommentsAndTotal();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(getActivityContext(), ex.getMessage());
            }
        });
    }

    /**
     * Second step of the chain: stores the hot comments, refreshes the comment count badge from
     * the server total, then builds the feed. On error nothing happens, so the feed is not built
     * and loadingView stays visible.
     */
    private void loadCommentsAndTotal() {
        Map params = new HashMap<>();
        params.put("articleId", "" + videoBean.getId());
        RequestHelper.getInstance().get("/api/app/article/queryArticleCommentsAndTotalByApp", params, new HTCallBack<HttpResponse<ArtivcleHotBean.DataBean, ArtivcleHotBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<ArtivcleHotBean.DataBean, ArtivcleHotBean.DataBean> result) {
                hotComments = result.getData().getHotComments();
                if (result.getCode() == 1) {
                    if (result.getData().getTotalComments() == 0) {
                        commentBar.commentCountText.setVisibility(View.GONE);
                    } else {
                        commentBar.commentCountText.setVisibility(View.VISIBLE);
                        commentBar.commentCountText.setText("" + result.getData().getTotalComments());
                    }
                    buildFeedItems();
                }
            }

            @Override
            public void onError(ApiException ex) {

            }
        });
    }

    /**
     * Rebuilds items from scratch in this order: the title row at 0, one video row per
     * recommendList entry, adverts spliced in at their keys, a related header inserted at 1, a
     * more row, then the hot comment header and its comments. It then hands the list to the
     * adapter and hides the loading view.
     */
    private void buildFeedItems() {
        items = new ArrayList<>();
        HomeBean videoTitleBean = new HomeBean();
        videoTitleBean.setType(HomeBean.TPYE_VIDEOTITLE);
        videoTitleBean.setTitle(videoBean.getTitle());
        videoTitleBean.setVideo_date(videoBean.getVideo_date());
        videoTitleBean.setCategoryname(videoBean.getCategoryname());
        videoTitleBean.setReadCount(videoBean.getReadCount());
        items.add(videoTitleBean);
        for (int i = 0; i < recommendList.size(); i++) {
            HomeBean singleVideoBean = new HomeBean();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Prices are in hundredths: 1234 becomes 12.34 through the 0.00 pattern.
            singleVideoBean.setPrice(decimalFormat.format(recommendList.get(i).getPrice() / 100f));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
            // publicTime is read as epoch milliseconds and shown as a year, month and day date.
            Date current_date = new Date(recommendList.get(i).getPublicTime());
            String time = formatter.format(current_date);
            singleVideoBean.setVideo_date(time);
            singleVideoBean.setCategoryname(videoBean.getCategoryname());
            singleVideoBean.setTitle(recommendList.get(i).getTitle());
            singleVideoBean.setId(recommendList.get(i).getId());
            // hotFlag 2 marks a high-share row; every other value gives a common share row.
            if (recommendList.get(i).getHotFlag() == 2) {
                singleVideoBean.setShareType(HomeBean.HIGH_SHARE);
            } else {
                singleVideoBean.setShareType(HomeBean.COMMON_SHARE);
            }
            // palyTime must parse as a long count of seconds, since parseLong throws
            // NumberFormatException on null or non-digit text. Example: 125 becomes 02:05.
            singleVideoBean.setPlaytime(formatDuration(Long.parseLong(recommendList.get(i).getPalyTime())));
            singleVideoBean.setUrl(recommendList.get(i).getContentUrls());
            singleVideoBean.setCategoryId(videoBean.getCategoryId());
            singleVideoBean.setReadCount(recommendList.get(i).getReadViewCount() + "次");
            singleVideoBean.setVideo_price(recommendList.get(i).getImgUrls());
            singleVideoBean.setType(HomeBean.TPYE_VIDEO);
            items.add(singleVideoBean);
        }
        // Adverts are keyed by the list position they are inserted at
        Set<Integer> positions = adverts.keySet();
        LogUtils.debug("integers===", positions.size());
        // Each key is an index into the list built so far. add(index) shifts later rows down and
        // throws IndexOutOfBoundsException when the key is larger than the current size. The
        // HashMap's iteration order decides which advert goes in first, and so where later ones
        // end up.
        for (int position : positions) {
            LogUtils.debug("adverList===", position);
            items.add(position, adverts.get(position));
        }
        HomeBean relativeBean = new HomeBean();
        relativeBean.setType(HomeBean.TPYE_HEAD);
        relativeBean.setHeadContent(getString(R.string.relative_acticle));
        // Inserted after the adverts, so every video and advert moves down one. Example: 5 videos
        // and 2 adverts give the title at 0, the header at 1, rows 2 to 8, more at 9 and the hot
        // comment header at 10, which is recommendList.size() + 3 + adverts.size(), the index
        // updateCommentList uses.
        items.add(1, relativeBean);
        HomeBean moreBean = new HomeBean();
        moreBean.setType(HomeBean.MORE);
        items.add(moreBean);
        HomeBean titleBean = new HomeBean();
        titleBean.setType(HomeBean.TPYE_HEAD);
        titleBean.setHeadContent(getString(R.string.hot_comment));
        // The header carries "no" when comment rows follow and "yes" when there are none.
        if (hotComments.size() > 0) {
            titleBean.setHas_comment("no");
            items.add(titleBean);
            for (int i = 0; i < hotComments.size(); i++) {
                HomeBean homeBean = new HomeBean();
                homeBean.setType(HomeBean.TPYE_COMMENT);
                // Only the type "quality" sets the quality flag; any other type clears it.
                if (hotComments.get(i).getCommentType().equals("quality")) {
                    homeBean.setQuality(true);
                } else {
                    homeBean.setQuality(false);
                }
                homeBean.setName(hotComments.get(i).getUserNickName());
                // The row id is the video's id. The comment's own id goes into commentId as a
                // string, which onCommentDialogAction sends as the reply target.
                homeBean.setId(videoBean.getId());
                homeBean.setDesc(hotComments.get(i).getCommitTime());
                List<String> price_url = new ArrayList<>();
                price_url.add(hotComments.get(i).getUserHeadImg());
                homeBean.setPrice_url(price_url);
                homeBean.setCommentId("" + hotComments.get(i).getCommentId());
                homeBean.setContent(hotComments.get(i).getContent());
                List<ArticleCommentBean> commentBeans = new ArrayList<>();
                // Replies are copied only when present. Without them the row's commentBeans stays
                // unset, and updateCommentList handles that case when a reply is added.
                if (hotComments.get(i).getComments() != null) {
                    for (int j = 0; j < hotComments.get(i).getComments().size(); j++) {
                        ArticleCommentBean commentBean = new ArticleCommentBean();
                        commentBean.setName(hotComments.get(i).getComments().get(j).getUserNickName());
                        commentBean.setUser_id("" + hotComments.get(i).getComments().get(j).getUserId());
                        commentBean.setContent(hotComments.get(i).getComments().get(j).getContent());
                        commentBeans.add(commentBean);
                    }
                    homeBean.setCommentBeans(commentBeans);
                }
                items.add(homeBean);

            }
        } else {
            titleBean.setHas_comment("yes");
            items.add(titleBean);
        }
        adapter.setItems(items);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player that has reached auto-complete is left as it is; in every other state all
        // players are released on pause.
        if (player_list_video.currentState != JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * playSeconds counts tickHandler ticks. tickRunning keeps the 300 ms loop going, and
     * progressing chooses between counting up and setting the fixed value 100.
     */
    int playSeconds;
    private boolean tickRunning;
    private boolean progressing;

    /**
     * Opens the comment dialog in reply mode for the tapped comment, passing the commenter's name
     * to the dialog. position is the adapter position, later used as an index into items.
     */
    @Override
    public void onItemPresent(HomeBean homeBean, int position) {
        commentMode = 1;
        replyTarget = homeBean;
        commentMode = 1;
        commentDialog = new CommentDialog(homeBean.getName());
        commentDialog.setListener(this);
        commentDialog.show(this);
        replyPosition = position;
    }

    /**
     * Puts the comment into the list through updateCommentList before the server answers, so the
     * new row shows even if the post then fails. Content is encoded by DeviceUtils.encodeContent
     * before sending. Every outcome closes the dialog and resets commentMode to 0.
     */
    private void postComment(String commentId, String content) {
        Map map = new HashMap<>();
        map.put("targetCommentId", commentId);
        map.put("token", UserManager.getInstance().getToken());
        map.put("articleId", videoBean.getId());
        map.put("content", DeviceUtils.encodeContent(content));
        updateCommentList(commentId, content);
        LogUtils.debug("map===", "" + map.toString());
        RequestHelper.getInstance().post("/api/app/user/addUserComment", map, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(VideoDetailActivity.this, "评论成功");
                    commentDialog.dismiss();
                    commentMode = 0;
                } else {
                    ToastUtils.show(VideoDetailActivity.this, "评论失败");
                    commentDialog.dismiss();
                    commentMode = 0;
                }
            }

            @Override
            public void onError(ApiException ex) {
                commentMode = 0;
                commentDialog.dismiss();
                ToastUtils.show(getActivityContext(), ex.getMessage());
            }
        });

    }


    /**
     * An empty commentId means a new top-level comment, added as a comment row after the current
     * items. Otherwise the text becomes a reply appended to the row at replyPosition. Both
     * branches need items, so nothing changes before buildFeedItems has run.
     */
    private void updateCommentList(String commentId, String content) {
        if (TextUtils.isEmpty(commentId)) {
            List<HomeBean> commentList = new ArrayList<>();
            HomeBean homeBean = new HomeBean();
            homeBean.setType(HomeBean.TPYE_COMMENT);
            homeBean.setName(UserManager.getInstance().getNickName());
            homeBean.setId(videoBean.getId());
            // The local row gets a fixed comment id, because the server's id is not known here.
            homeBean.setCommentId("11");
            homeBean.setDesc(getNowTime());
            List<String> price_url = new ArrayList<>();
            price_url.add(UserManager.getInstance().getHeadImg());
            homeBean.setPrice_url(price_url);
            homeBean.setContent(content);
            List<ArticleCommentBean> commentBeans = new ArrayList<>();
            homeBean.setCommentBeans(commentBeans);
            commentList.add(homeBean);
            if (items != null) {
                // Position of the hot comment header
                items.get(recommendList.size() + 3 + adverts.size()).setHas_comment("no");
                adapter.setItemsAndAppend(items, commentList);
            }
        } else {
            List<ArticleCommentBean> commentBeans = new ArrayList<>();
            ArticleCommentBean commentBean = new ArticleCommentBean();
            commentBean.setName(UserManager.getInstance().getNickName());
            commentBean.setUser_id("" + (int) UserManager.getInstance().getUserId());
            commentBean.setContent(content);
            commentBeans.add(commentBean);
            if (items != null) {
                // A reply joins the row's existing reply list when there is one; otherwise it
                // starts a new list.
                if (items.get(replyPosition).getCommentBeans() != null) {
                    items.get(replyPosition).getCommentBeans().addAll(commentBeans);
                } else {
                    items.get(replyPosition).setCommentBeans(commentBeans);
                }
                adapter.setItems(items);
            }
        }
    }


    /**
     * Builds a dialog listener keyed by request code. 0 and 1 share on channels 2 and 1, 2 shows a
     * QR dialog for the landing page, 3 copies the landing page url, 4 opens the page stored as
     * shareInfoUrl, and 5 opens the complaint screen. type tells whether the dialog is for
     * pendingBean (1) or for this video (0).
     */
    private void showShareDialog(final String shareContent, final int type) {
        NewShareDialog.ShareDialogListener shareDialogListener = new NewShareDialog.ShareDialogListener() {
            @Override
            public void onShareItemClick(int requestCode) {
                switch (requestCode) {
                    case 0:
                        shareChannel = 2;
                        shareSucceeded = false;
                        // reportShareResult runs as soon as share() returns, not from the
                        // callback, so the report does not wait for the result code.
                        ShareUtils.share(shareData.getShareContentTitle(), getNowTime(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 2, VideoDetailActivity.this, new ShareCallback() {
                            @Override
                            public void onResult(ShareResult response) {
                                int code = response.getCode();
                                if (code == 0) {
                                    shareSucceeded = true;
                                    LogUtils.debug("分享成功");
                                } else {
                                    LogUtils.debug("分享失败:" + code + "->" + response.getMessage());
                                }
                            }
                        });
                        reportShareResult();

                        break;

                    case 1:
                        shareChannel = 1;
                        shareSucceeded = false;
                        ShareUtils.share(shareData.getShareContentTitle(), getNowTime(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 1, VideoDetailActivity.this, new ShareCallback() {
                            @Override
                            public void onResult(ShareResult response) {
                                int code = response.getCode();
                                if (code == 0) {
                                    shareSucceeded = true;
                                    LogUtils.debug("分享成功");
                                } else {
                                    LogUtils.debug("分享失败:" + code + "->" + response.getMessage());
                                }
                            }
                        });
                        reportShareResult();
                        break;

                    case 2:
                        // The QR dialog gets the price string passed in as shareContent together
                        // with the landing page url.
                        new ZXingCodeDialog(shareContent, shareData.getLandingPageUrl()).show(VideoDetailActivity.this);
                        shareDialog.dismiss();
                        break;
                    case 3://复制
                        if (shareData.getLandingPageUrl() != null) {
                            DeviceUtils.copyToClipboard(VideoDetailActivity.this, shareData.getLandingPageUrl());
                            ToastUtils.show(VideoDetailActivity.this, "复制成功");
                        }
                        shareDialog.dismiss();
                        break;
                    case 4:
                        Intent intent1 = new Intent(VideoDetailActivity.this, HomeShareWebActivity.class);
                        String url = PreferenceStore.getInstance().getString("shareInfoUrl");
                        intent1.putExtra("url", url);
                        startActivity(intent1);
                        break;
                    case 5://投诉
                        Intent intent = new Intent(VideoDetailActivity.this, ComplainActivity.class);
                        // type 1 means the dialog was opened for a feed item through onShareClick,
                        // so the complaint names that item; otherwise it names this video.
                        if (type == 1) {
                            intent.putExtra("articleId", pendingBean.getId());
                            startActivity(intent);
                        } else {
                            intent.putExtra("articleId", videoBean.getId());
                            startActivity(intent);
                        }

                        break;

                }

            }
        };
        shareDialog = new NewShareDialog(11, shareDialogListener, shareContent);
        shareDialog.show(this);
    }

    /**
     * requestCode 1 closes the dialog and leaves reply mode. Any other code posts the input text,
     * as a reply to replyTarget's comment when commentMode is 1 and as a top-level comment with an
     * empty target id otherwise.
     */
    @Override
    public void onCommentDialogAction(int requestCode) {
        if (requestCode == 1) {
            commentDialog.dismiss();
            commentMode = 0;
        } else {
            if (commentMode == 1) {
                postComment("" + replyTarget.getCommentId(), commentDialog.inputView.getText().toString());
            } else {
                postComment("", commentDialog.inputView.getText().toString());
            }

        }
    }

    /**
     * Reports a share with res always true, the current shareChannel as toApp and shareData's
     * share id, so it needs a fetchShareData that has already succeeded. Success closes the share
     * dialog if one exists, and a non-1 code also shows the server message.
     */
    public void reportShareResult() {
        Map map = new HashMap<>();
        map.put("shareId", shareData.getShareId());
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("res", true);
        map.put("token", UserManager.getInstance().getToken());
        map.put("toApp", shareChannel);
        LogUtils.debug("params===", "" + map);
        RequestHelper.getInstance().post("/api/app/share/shareResult", map, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> result) {
                if (result.getCode() != 1) {
                    ToastUtils.show(VideoDetailActivity.this, result.getMsg());
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(getActivityContext(), ex.getMessage());
            }
        });
    }

    /**
     * Loads share data for articleId, then acts by type: 0 opens the dialog for this video, 1
     * opens it for pendingBean, and 3 shares at once on shareChannel and reports it. A non-1 code
     * does nothing and errors are ignored.
     */
    public void fetchShareData(int articleId, final int type) {
        Map map = new HashMap<>();
        map.put("id", UserManager.getInstance().getUserId());
        map.put("articleId", articleId);
        map.put("token", UserManager.getInstance().getToken());
        LogUtils.debug("params===", "" + map);
        RequestHelper.getInstance().get("/api/app/share/article", map, new HTCallBack<HttpResponse<RedBean.DataBean, RedBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<RedBean.DataBean, RedBean.DataBean> result) {
                LogUtils.debug("params===11", "" + result.getCode());
                if (result.getCode() == 1) {
                    shareData = result.getData();
                    if (type == 1) {
                        showShareDialog(pendingBean.getPrice(), 1);
                    } else if (type == 0) {
                        showShareDialog(videoBean.getPrice(), 0);
                    } else if (type == 3) {
                        // Any shareChannel other than 1 falls through to channel 2.
                        if (shareChannel == 1) {
                            shareSucceeded = false;
                            ShareUtils.share(shareData.getShareContentTitle(), getNowTime(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 1, VideoDetailActivity.this, new ShareCallback() {
                                @Override
                                public void onResult(ShareResult response) {
                                    int code = response.getCode();
                                    if (code == 0) {
                                        shareSucceeded = true;
                                        LogUtils.debug("分享成功");
                                    } else {
                                        LogUtils.debug("分享失败:" + code + "->" + response.getMessage());
                                    }
                                }
                            });
                            reportShareResult();
                        } else {
                            shareSucceeded = false;
                            ShareUtils.share(shareData.getShareContentTitle(), getNowTime(), shareData.getLandingPageUrl(), shareData.getShareContentIcon(), 2, VideoDetailActivity.this, new ShareCallback() {
                                @Override
                                public void onResult(ShareResult response) {
                                    int code = response.getCode();
                                    if (code == 0) {
                                        shareSucceeded = true;
                                        LogUtils.debug("分享成功");
                                    } else {
                                        LogUtils.debug("分享失败:" + code + "->" + response.getMessage());
                                    }
                                }
                            });
                            reportShareResult();
                        }

                    }


                }

            }

            @Override
            public void onError(ApiException ex) {

            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Acts only on a LoginEvent: it fetches share data with type 0, which opens the share
        // dialog for this video, and reloads the collect state. If the event is also a
        // MessageEvent, it is skipped when shareSucceeded is true.
        if ((!(event instanceof MessageEvent) || !shareSucceeded) && event instanceof LoginEvent) {
            fetchShareData(videoBean.getId(), 0);
            loadCollectState();
            if (playbackEnded) {
            }
        }
    }

    // what 1: counts play progress every 300 ms, what 2: stops counting
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Without progressing, message 1 sets the count to 100 instead of adding one. The loop
            // posts itself again only while tickRunning is true and otherwise removes pending
            // ticks.
            switch (msg.what) {
                case 1:
                    if (progressing) {
                        playSeconds++;
                    } else {
                        playSeconds = 100;
                    }
                    if (tickRunning) {
                        tickHandler.sendEmptyMessageDelayed(1, 300);
                    } else {
                        tickHandler.removeMessages(1);
                    }
                    break;
                case 2:
                    tickHandler.removeMessages(1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onShareClick(HomeBean bean) {
        this.pendingBean = bean;
        if (LcApp.is_token) {
            fetchShareData(bean.getId(), 1);

        } else {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
        }

    }

    /**
     * Turns seconds into mm:ss, or into hh:mm:ss once the minute count goes above 60. Examples: 5
     * gives 00:05, 45 gives 00:45, 125 gives 02:05 and 3725 gives 01:02:05.
     */
    public static String formatDuration(long seconds) {
        String hms = "00:" + seconds;
        if (seconds > 60) {
            long second = seconds % 60;
            long totalMinutes = seconds / 60;
            String minuteText = "" + totalMinutes;
            String secondText = "" + second;
            if (second < 10) {
                secondText = "0" + second;
            }
            if (totalMinutes < 10) {
                minuteText = "0" + totalMinutes;
            }
            hms = minuteText + ":" + secondText;
            // The hour form takes over only above 60 whole minutes: 3700 s is 61 minutes and
            // becomes 01:01:40.
            if (totalMinutes > 60) {
                long hours = seconds / 60 / 60;
                long minutes = seconds / 60 % 60;
                String hourText = "" + hours;
                String minuteOfHourText = "" + minutes;
                String secondOfMinuteText = "" + second;
                if (second < 10) {
                    secondOfMinuteText = "0" + second;
                }
                if (minutes < 10) {
                    minuteOfHourText = "0" + minutes;
                }
                if (hours < 10) {
                    hourText = "0" + hours;
                }
                hms = hourText + ":" + minuteOfHourText + ":" + secondOfMinuteText;
            }

        } else if (seconds < 10) {
            hms = "00:0" + seconds;
        }
        return hms;
    }

    /**
     * Local time as yyyy-MM-dd HH:mm:ss. It serves as the share description and as the date of a
     * locally added comment.
     */
    public String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date current_date = new Date(System.currentTimeMillis());
        return formatter.format(current_date);
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
    }

    /**
     * Splits on commas without trimming: "3,7" gives "3" and "7". Integer.valueOf in loadBaiduAd
     * then needs each part to be plain digits.
     */
    public String[] splitIds(String ids) {
        return ids.split(",");
    }

    /**
     * Only the first response is used. Its image list is the list from getMultiPicUrls() when that is non-empty,
     * otherwise a one-item list from getImageUrl(). Every position listed in ids gets the same bean.
     */
    public void loadBaiduAd(Activity activity, String id, final String ids) {
        // Both callbacks end in loadRecommendList, so a failed ad request still lets the feed
        // load, only without that advert.
        com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener listener = new com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                LogUtils.debug("tttttttt", errorCode);
                loadRecommendList();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                // A null or empty response list adds no advert but still restarts the feed chain.
                if (responses != null && responses.size() > 0) {
                    LogUtils.debug("ttttttttzzzzzzzzzz", responses.get(0).getMultiPicUrls());
                    LogUtils.debug("ttttttttzzzzzzzzzz11", responses.size());
                    String[] positions = splitIds(ids);
                    HomeBean homeBean = new HomeBean();
                    List<String> priceUrl = new ArrayList<>();
                    homeBean.setTitle(responses.get(0).getTitle());
                    if (responses.get(0).getMultiPicUrls() != null && !responses.get(0).getMultiPicUrls().isEmpty()) {
                        homeBean.setPrice_url(responses.get(0).getMultiPicUrls());
                    } else {
                        priceUrl.add(responses.get(0).getImageUrl());
                        homeBean.setPrice_url(priceUrl);
                    }
                    homeBean.setResponse(responses.get(0));
                    homeBean.setType(HomeBean.ADVERTISING_BAI_ABOUT);
                    homeBean.setShareType(HomeBean.COMMON_SHARE);
                    for (int i = 0; i < positions.length; i++) {
                        // The same bean object goes under every listed index. A later ad that
                        // lists the same index replaces the earlier entry, and adverts.size()
                        // counts distinct indexes.
                        adverts.put(Integer.valueOf(positions[i]), homeBean);
                        LogUtils.debug("mapppppppp", adverts.get(Integer.valueOf(positions[i])));
                    }
                }
                loadRecommendList();

            }
        };
        // The request is made for this activity and the slot id, and its result goes to the
        // listener above. It is built with the DOWNLOAD_APP_CONFIRM_ONLY_MOBILE download-confirm
        // policy.
        com.baidu.mobad.feeds.BaiduNative baidu = new com.baidu.mobad.feeds.BaiduNative(activity, id, listener);
        baidu.makeRequest(new com.baidu.mobad.feeds.RequestParameters.Builder().downloadAppConfirmPolicy(com.baidu.mobad.feeds.RequestParameters.DOWNLOAD_APP_CONFIRM_ONLY_MOBILE).build());


    }

}
