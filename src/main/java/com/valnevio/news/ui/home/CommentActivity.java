/*
 * Shows the comments of one article, passed as the "homebean" intent extra, in a RecyclerView with
 * pull-up paging, and lets a logged-in user add a comment or reply to one. initView sets up the
 * title bar, the load-more listener, the status bar and a bottom bar. loadComments fetches one
 * page, splits it into hot/quality and new lists, and builds HomeBean rows:
 * buildCommentItemsWithHeaders for page 1 (with a new adapter) and buildCommentItems for later
 * pages (appended). The bottom comment button or a row tap (onItemPresent) opens a CommentDialog,
 * and onCommentDialogAction then calls postComment, which adds the text to the list through
 * addLocalComment before sending it. The fields page, hasMore, replyMode, replyPosition and
 * replyTarget carry state between these callbacks.
 */
package com.valnevio.news.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.AboutCommentBean;
import com.valnevio.news.bean.home.ArticleCommentBean;
import com.valnevio.news.bean.home.ArtivcleHotBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.home.MoreArticleBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.share.ShareDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtil;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtil;
import com.evvanix.base.utils.ViewClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论页面
 */
public class CommentActivity extends BaseActivity implements CommentDialog.CommentDialogListener, HomeAdapter.AdListener {

    /**
     * Holds the bottom bar's content view, added in initView.
     */
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Built in initView with the "comment" argument; its share button opens the share dialog and
     * its comment button opens a top-level comment dialog.
     */
    private ArticleHeaderView bottomBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<ArtivcleHotBean.DataBean.HotCommentsBean> hotComments = new ArrayList<>();

    /**
     * Reassigned to the data of every response, successful or not, so it only ever holds the
     * latest page.
     */
    private List<AboutCommentBean.DataBean> fetchedComments = new ArrayList<>();
    /**
     * Both section lists are replaced with new lists on each successful response, so they hold
     * only the current page's comments. Hot and quality comments share this list, and new ones go
     * in newComments.
     */
    private List<AboutCommentBean.DataBean> hotAndQualityComments = new ArrayList<>();
    private List<AboutCommentBean.DataBean> newComments = new ArrayList<>();
    /**
     * Rows from the last build. Each build replaces the list rather than extending it, and on page
     * 1 the adapter is constructed over this very list.
     */
    protected List<HomeBean> items = new ArrayList<>();
    /**
     * Stays null until the first page 1 load succeeds. Later pages, the end footer and local
     * comments all go through it and check it first only in addLocalComment and postComment's
     * failure branch.
     */
    private HomeAdapter commentAdapter;
    private HomeBean article;
    private CommentDialog commentDialog;
    /**
     * Set in onItemPresent together with replyPosition. Its comment id becomes targetCommentId
     * when replyMode is 1.
     */
    private HomeBean replyTarget;
    /**
     * 0 means a top-level comment and 1 a reply to replyTarget. Both dialog openers set it, and a
     * successful send, a failed send or a cancel puts it back to 0.
     */
    int replyMode = 0;
    /**
     * Index of the tapped row in the adapter's items. addLocalComment attaches a local reply to
     * this row.
     */
    private int replyPosition;
    /**
     * Starts at 1. Page 1 builds a fresh adapter with section headers; later pages append to it.
     * A failed request takes it back by one, so the next pull asks for the same page again (page 1
     * when the first load failed).
     */
    private int page = 1;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Becomes false only when a later page comes back empty while the adapter already holds at
     * least 10 rows. After that, load-more just ends the footer animation.
     */
    private boolean hasMore = true;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {

        titleBar.setBarBackgroundColor(Color.WHITE);
        titleBar.setTitle(getString(R.string.star_is_good), getResources().getColor(R.color.article_title_color));
        titleBar.setLeftIcon(R.mipmap.back);
        // Pull-down refresh is off, so only pull-up load-more triggers requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(80.0F);
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setDragRate(0.8F);

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    // Incrementing before initData makes loadComments request the next page. Any
                    // failure path decrements it back.
                    page++;
                    initData();
                } else {
                    // With no more pages, the footer is closed at once and no request is made.
                    refreshLayout.finishLoadMore();
                }

            }
        });


        //沉浸栏
        if (DeviceUtils.getManufacturer().equals("vivo")) {
            setStatusBarMode(true, "vivo");
        } else if (DeviceUtils.getManufacturer().equals("Xiaomi")) {
            setMiuiStatusBarDarkMode(this, true);
            setStatusBarFlags(false, false);
        } else {
            setImmersiveStatusBar(true);
        }
        titleBar.setBarVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // loadComments, postComment and the report action all read article.getId(), so this extra
        // must be present.
        article = (HomeBean) getIntent().getSerializableExtra("homebean");

        //底部bar
        bottomBar = new ArticleHeaderView(this, "comment");
        container.addView(bottomBar.getContentView());
        bottomBar.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        bottomBar.commentButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Users without a token are sent to LoginActivity instead of getting a dialog.
                // replyMode 0 makes the send a top-level comment.
                if (LcApp.is_token) {
                    replyMode = 0;
                    commentDialog = new CommentDialog();
                    commentDialog.show(CommentActivity.this);
                    commentDialog.setCommentDialogListener(CommentActivity.this);
                } else {
                    Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected void initData() {
        // The load-more listener also calls this after incrementing page.
        loadComments();
    }

    private void loadComments() {

        Map params = new HashMap<>();
        // articleId and page are sent as strings, made by prefixing "".
        params.put("articleId", "" + article.getId());
        params.put("page", "" + page);

        LogUtil.log("articlebean===22233333", "" + params);

        RequestHelper.getInstance().get("/api/app/article/queryArticleCommentByApp", params, new HTCallBack<HttpResponse<List<AboutCommentBean.DataBean>, List<AboutCommentBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<AboutCommentBean.DataBean>, List<AboutCommentBean.DataBean>> data) {
                handleResponse(data);
            }

            public void handleResponse(final HttpResponse<List<AboutCommentBean.DataBean>,
                    List<AboutCommentBean.DataBean>> data) {

                // Taken before the code check, so a failed response also replaces fetchedComments.
                fetchedComments = data.getData();
                LogUtil.log("articlebean===22233333", "" + String.valueOf(fetchedComments));

                // Code 1 means success. Any other code shows the server message and takes the page
                // number back, and the lists are left as they were.
                if (data.getCode() == 1) {
                    // Fresh lists here keep earlier pages out of this split. For example, page 2
                    // builds rows from page 2's comments only.
                    hotAndQualityComments = new ArrayList<>();
                    newComments = new ArrayList<>();

                    // Page 1 replaces any earlier adapter. That page 1 can come again after the
                    // first load failed, because page was taken back to 1.
                    if (page == 1) {
                        for (int i = 0; i < fetchedComments.size(); i++) {
                            // Sorting by commentType: "new" goes to newComments, and "hot" and
                            // "quality" both go to hotAndQualityComments. Other types are dropped.
                            // For example, [hot, new, quality, new] gives hotAndQuality [hot,
                            // quality] and new [new, new].
                            if (fetchedComments.get(i).getCommentType().equals("new")) {
                                newComments.add(fetchedComments.get(i));
                            } else if (fetchedComments.get(i).getCommentType().equals("hot")) {
                                hotAndQualityComments.add(fetchedComments.get(i));
                            } else if (fetchedComments.get(i).getCommentType().equals("quality")) {
                                hotAndQualityComments.add(fetchedComments.get(i));
                            }
                        }

                        // An empty first page shows the placeholder and hides the list; otherwise
                        // the reverse.
                        if (data.getData().size() == 0) {
                            rlComment.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            rlComment.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        buildCommentItemsWithHeaders();

                        commentAdapter = new HomeAdapter(CommentActivity.this, 1, items);
                        recyclerView.setAdapter(commentAdapter);
                        // The activity registers as HomeAdapter.AdListener, so row callbacks such
                        // as onItemPresent come back to it.
                        commentAdapter.setAdListener(CommentActivity.this);

                    } else {

                        // Pages end only when a page is empty and the adapter already has 10 or
                        // more rows. For example, with 12 rows and an empty page 3, one FOOT row
                        // is appended and hasMore turns false. An empty page with fewer than 10
                        // rows goes to the else branch, appends nothing and leaves hasMore true.
                        if (fetchedComments.isEmpty() && commentAdapter.getItemCount() >= 10) {
                            // items now holds only the footer row that is passed to addItems.
                            items = new ArrayList<>();
                            HomeBean homeBean = new HomeBean();
                            homeBean.setType(HomeBean.FOOT);
                            items.add(homeBean);
                            commentAdapter.addItems(items);
                            refreshLayout.finishLoadMore();
                            hasMore = false;

                        } else {
                            for (int i = 0; i < fetchedComments.size(); i++) {
                                if (fetchedComments.get(i).getCommentType().equals("new")) {
                                    newComments.add(fetchedComments.get(i));
                                } else if (fetchedComments.get(i).getCommentType().equals("hot")) {
                                    hotAndQualityComments.add(fetchedComments.get(i));
                                } else if (fetchedComments.get(i).getCommentType().equals("quality")) {
                                    hotAndQualityComments.add(fetchedComments.get(i));
                                }
                            }

                            // Later pages get no section headers. The page's hot/quality rows are
                            // appended first, then its new rows, all after the rows already shown.
                            buildCommentItems();

                            commentAdapter.addItems(items);
                        }
                    }

                } else {
                    ToastUtil.show(CommentActivity.this.getAppContext(), data.getMsg());
                    page--;
                }

                // Runs on every response; in the end-of-list branch, finishLoadMore is therefore
                // called twice.
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onError(ApiException exception) {
                ToastUtil.show(CommentActivity.this.getAppContext(), exception.getMessage());
                // A network or API error takes the page back, just like a non-1 code, so the next
                // pull repeats it.
                page--;
                refreshLayout.finishLoadMore();
            }
        });

    }

    //构建评论的item
    private void buildCommentItems() {

        // Turns the two section lists into comment rows, hot/quality first and then new, with no
        // headers. Each row takes the commenter's nick name, the user id as its id, the comment id
        // as a string, the commit time as desc, the head image wrapped in a one-element list, and
        // the content.
        items = new ArrayList<>();

        //评论item
        for (int j = 0; j < hotAndQualityComments.size(); j++) {

            HomeBean homeBean = new HomeBean();

            // Only comments of type "quality" get the quality flag; "hot" ones get false.
            if (hotAndQualityComments.get(j).getCommentType().equals("quality")) {
                homeBean.setQuality(true);
            } else {
                homeBean.setQuality(false);
            }

            homeBean.setType(HomeBean.TPYE_COMMENT);
            homeBean.setName(hotAndQualityComments.get(j).getUserNickName());
            homeBean.setId(hotAndQualityComments.get(j).getUserId());
            // This string is what onCommentDialogAction later sends as targetCommentId when
            // replying to the row.
            homeBean.setCommentId("" + hotAndQualityComments.get(j).getCommentId());
            homeBean.setDesc(hotAndQualityComments.get(j).getCommitTime());
            List<String> urlList = new ArrayList<>();
            urlList.add(hotAndQualityComments.get(j).getUserHeadImg());

            homeBean.setPrice_url(urlList);
            homeBean.setContent(hotAndQualityComments.get(j).getContent());

            //家评论的评论
            List<ArticleCommentBean> commentBeanList = new ArrayList<>();

            // A null replies list yields an empty commentBeans list, so every built row has a
            // non-null list.
            if (hotAndQualityComments.get(j).getComments() != null) {

                for (int k = 0; k < hotAndQualityComments.get(j).getComments().size(); k++) {
                    // Each nested reply keeps only its nick name, user id (as a string) and
                    // content.
                    ArticleCommentBean articleCommentBean = new ArticleCommentBean();
                    articleCommentBean.setName(hotAndQualityComments.get(j).getComments().get(k).getUserNickName());
                    articleCommentBean.setUser_id("" + hotAndQualityComments.get(j).getComments().get(k).getUserId());
                    articleCommentBean.setContent(hotAndQualityComments.get(j).getComments().get(k).getContent());
                    commentBeanList.add(articleCommentBean);
                }

            }

            homeBean.setCommentBeans(commentBeanList);
            items.add(homeBean);
        }

        for (int i = 0; i < newComments.size(); i++) {

            HomeBean homeBean = new HomeBean();

            if (newComments.get(i).getCommentType().equals("quality")) {
                homeBean.setQuality(true);
            } else {
                homeBean.setQuality(false);
            }

            homeBean.setType(HomeBean.TPYE_COMMENT);
            homeBean.setName(newComments.get(i).getUserNickName());
            homeBean.setId(newComments.get(i).getUserId());
            homeBean.setCommentId("" + newComments.get(i).getCommentId());
            homeBean.setDesc(newComments.get(i).getCommitTime());
            List<String> urlList = new ArrayList<>();
            urlList.add(newComments.get(i).getUserHeadImg());

            homeBean.setPrice_url(urlList);
            homeBean.setContent(newComments.get(i).getContent());

            //家评论的评论
            List<ArticleCommentBean> commentBeanList = new ArrayList<>();
            if (newComments.get(i).getComments() != null) {

                for (int m = 0; m < newComments.get(i).getComments().size(); m++) {
                    ArticleCommentBean articleCommentBean = new ArticleCommentBean();
                    articleCommentBean.setName(newComments.get(i).getComments().get(m).getUserNickName());
                    articleCommentBean.setUser_id("" + newComments.get(i).getComments().get(m).getUserId());
                    articleCommentBean.setContent(newComments.get(i).getComments().get(m).getContent());
                    commentBeanList.add(articleCommentBean);
                }
            }

            homeBean.setCommentBeans(commentBeanList);

            items.add(homeBean);

        }
    }

    //构建带有header的评论item
    private void buildCommentItemsWithHeaders() {

        // Builds the same rows as buildCommentItems, plus two header rows while page is 1, which
        // is the only case in which it is called. For example, 2 hot and 3 new comments give 7
        // rows: the hot header, 2 rows, the latest header and 3 rows. A header is added even when
        // its section is empty.
        items = new ArrayList<>();

        //配置热门评论的头部
        if (page == 1) {

            HomeBean homeBeanHead = new HomeBean();
            homeBeanHead.setType(HomeBean.TPYE_HEAD);
            homeBeanHead.setHeadContent(getString(R.string.hot_comment));
            items.add(homeBeanHead);
        }

        //热门和精品评论
        for (int j = 0; j < hotAndQualityComments.size(); j++) {

            HomeBean homeBean = new HomeBean();

            if (hotAndQualityComments.get(j).getCommentType().equals("quality")) {
                homeBean.setQuality(true);
            } else {
                homeBean.setQuality(false);
            }

            homeBean.setType(HomeBean.TPYE_COMMENT);
            homeBean.setName(hotAndQualityComments.get(j).getUserNickName());
            homeBean.setId(hotAndQualityComments.get(j).getUserId());
            homeBean.setCommentId("" + hotAndQualityComments.get(j).getCommentId());
            homeBean.setDesc(hotAndQualityComments.get(j).getCommitTime());
            List<String> urlList = new ArrayList<>();
            urlList.add(hotAndQualityComments.get(j).getUserHeadImg());

            homeBean.setPrice_url(urlList);
            homeBean.setContent(hotAndQualityComments.get(j).getContent());

            //家评论的评论
            List<ArticleCommentBean> commentBeanList = new ArrayList<>();

            if (hotAndQualityComments.get(j).getComments() != null) {

                for (int k = 0; k < hotAndQualityComments.get(j).getComments().size(); k++) {
                    ArticleCommentBean articleCommentBean = new ArticleCommentBean();
                    articleCommentBean.setName(hotAndQualityComments.get(j).getComments().get(k).getUserNickName());
                    articleCommentBean.setUser_id("" + hotAndQualityComments.get(j).getComments().get(k).getUserId());
                    articleCommentBean.setContent(hotAndQualityComments.get(j).getComments().get(k).getContent());
                    commentBeanList.add(articleCommentBean);
                }

            }

            homeBean.setCommentBeans(commentBeanList);
            items.add(homeBean);
        }

        // The "latest" header goes after all hot/quality rows and before the new rows.
        if (page == 1) {
            HomeBean homeBeanHead2 = new HomeBean();
            homeBeanHead2.setType(HomeBean.TPYE_HEAD);
            homeBeanHead2.setHeadContent(getString(R.string.latest_comment));
            items.add(homeBeanHead2);
        }

        //最新评论
        for (int i = 0; i < newComments.size(); i++) {

            HomeBean homeBean = new HomeBean();

            if (newComments.get(i).getCommentType().equals("quality")) {
                homeBean.setQuality(true);
            } else {
                homeBean.setQuality(false);
            }

            homeBean.setType(HomeBean.TPYE_COMMENT);
            homeBean.setName(newComments.get(i).getUserNickName());
            homeBean.setId(newComments.get(i).getUserId());
            homeBean.setCommentId("" + newComments.get(i).getCommentId());
            homeBean.setDesc(newComments.get(i).getCommitTime());
            List<String> urlList = new ArrayList<>();
            urlList.add(newComments.get(i).getUserHeadImg());

            homeBean.setPrice_url(urlList);
            homeBean.setContent(newComments.get(i).getContent());

            //家评论的评论
            List<ArticleCommentBean> commentBeanList = new ArrayList<>();
            if (newComments.get(i).getComments() != null) {

                for (int m = 0; m < newComments.get(i).getComments().size(); m++) {
                    ArticleCommentBean articleCommentBean = new ArticleCommentBean();
                    articleCommentBean.setName(newComments.get(i).getComments().get(m).getUserNickName());
                    articleCommentBean.setUser_id("" + newComments.get(i).getComments().get(m).getUserId());
                    articleCommentBean.setContent(newComments.get(i).getComments().get(m).getContent());
                    commentBeanList.add(articleCommentBean);
                }
            }

            homeBean.setCommentBeans(commentBeanList);

            items.add(homeBean);

        }
    }

    @Override
    public void onItemPresent(HomeBean homeBean, int position) {
        // Called when a row is tapped. It opens a reply dialog showing the target's name and
        // stores the position and the bean that the send step needs.
        LogUtil.log("homebean==", "" + homeBean);

        if (LcApp.is_token) {
            replyMode = 1;
            commentDialog = new CommentDialog(homeBean.getName());
            commentDialog.setCommentDialogListener(CommentActivity.this);
            commentDialog.show(CommentActivity.this);
            replyPosition = position;
            replyTarget = homeBean;

        } else {
            Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * An empty id means a top-level comment; otherwise id is the target comment's id. The server
     * gets the content after DeviceUtils.encodeContent, while the local copy shows the raw text.
     */
    private void postComment(String id, String reply) {

        Map params = new HashMap<>();
        params.put("targetCommentId", id);
        params.put("token", UserManager.getInstance().getToken());
        params.put("articleId", article.getId());
        params.put("content", DeviceUtils.encodeContent(reply));
        // the session token is left out of the log
        Map logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtil.log("map===", "" + logParams.toString());

        // The local row or reply is added before the request, and neither failure path removes it.
        addLocalComment(id, reply);

        RequestHelper.getInstance().post("/api/app/user/addUserComment", params, new HTCallBack<HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> data) {
                handleResponse(data);
            }

            public void handleResponse(final HttpResponse<List<MoreArticleBean.DataBean>, List<MoreArticleBean.DataBean>> data) {

                // On code 1 the dialog closes, the list replaces the placeholder, and replyMode
                // goes back to 0.
                if (data.getCode() == 1) {

                    commentDialog.dismiss();
                    recyclerView.setVisibility(View.VISIBLE);
                    ToastUtil.show(CommentActivity.this, "评论成功");
                    replyMode = 0;
                    rlComment.setVisibility(View.GONE);
                } else {

                    // Shows the placeholder only when no adapter exists yet or it holds no items.
                    if (commentAdapter != null && commentAdapter.getItemCount() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        rlComment.setVisibility(View.GONE);
                    } else {
                        rlComment.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    ToastUtil.show(CommentActivity.this, "评论失败");
                    replyMode = 0;
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onError(ApiException exception) {

                // replyMode is not reset here; the next dialog opener sets it anew.
                commentDialog.dismiss();
                ToastUtil.show(CommentActivity.this, "评论失败");

                // The login screen opens only when both the numeric code from
                // R.string.invalid_code and the message from R.string.invalid_token match.
                if (exception.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && exception.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(CommentActivity.this, LoginActivity.class));
                }
            }
        });
    }

    private void addLocalComment(String id, String reply) {

        // A top-level comment becomes a new row at the end of the adapter's items. It uses the
        // current user's nick name, id, head image and the time from formatCurrentTime. Without an
        // adapter, nothing is shown locally.
        if (TextUtils.isEmpty(id)) {
            List<HomeBean> list = new ArrayList<>();
            HomeBean homeBean_add = new HomeBean();
            homeBean_add.setType(HomeBean.TPYE_COMMENT);
            homeBean_add.setName(UserManager.getInstance().getNickName());
            homeBean_add.setId((int) UserManager.getInstance().getUserId());
            homeBean_add.setCommentId("" + UserManager.getInstance().getUserId());
            homeBean_add.setDesc(formatCurrentTime());
            List<String> urlList = new ArrayList<>();
            urlList.add(UserManager.getInstance().getHeadImg());
            homeBean_add.setPrice_url(urlList);
            homeBean_add.setContent(reply);
            list.add(homeBean_add);
            if (commentAdapter != null) {
                commentAdapter.insertItems(list, commentAdapter.getItems().size());
            }

        } else {

            // A reply is added to the nested replies of the row at replyPosition. It creates that
            // list when it is null, and notifyDataSetChanged redraws every row.
            List<ArticleCommentBean> list = new ArrayList<>();
            ArticleCommentBean articleCommentBean = new ArticleCommentBean();
            articleCommentBean.setName(UserManager.getInstance().getNickName());
            // The user id is narrowed to int before being turned into a string, matching the id
            // used for top-level rows.
            articleCommentBean.setUser_id("" + (int) UserManager.getInstance().getUserId());
            articleCommentBean.setContent(reply);
            list.add(articleCommentBean);

            if (commentAdapter != null) {
                if (commentAdapter.getItems().get(replyPosition).getCommentBeans() != null) {
                    commentAdapter.getItems().get(replyPosition).getCommentBeans().addAll(list);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    commentAdapter.getItems().get(replyPosition).setCommentBeans(list);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCommentDialogAction(int action) {
        if (action == 1) {
            commentDialog.dismiss();
            replyMode = 0;

        } else {
            if (replyMode == 1) {
                // In reply mode the target comment id, made a string, is sent. Otherwise an empty
                // id marks a top-level comment.
                postComment(replyTarget.getCommentId() + "", commentDialog.inputEdit.getText().toString());
            } else {
                postComment("", commentDialog.inputEdit.getText().toString());
            }
        }
    }

    private void showShareDialog() {

        ShareDialog.OnShareListener listener = new ShareDialog.OnShareListener() {
            @Override
            public void onShare(int channel) {
                // Channels 0 and 1 only show a toast, 2 opens a web page with the stored
                // "shareInfoUrl", and 3 opens ComplainActivity for this article. Other channels do
                // nothing.
                switch (channel) {
                    case 0:
                        ToastUtil.show(CommentActivity.this, "朋友圈");
                        break;
                    case 1:
                        ToastUtil.show(CommentActivity.this, "微信");
                        break;
                    case 2: {
                        //打开一个分享页面
                        Intent intent = new Intent(CommentActivity.this, HomeShareWebActivity.class);
                        intent.putExtra("url", PreferenceStore.getInstance().getString("shareInfoUrl"));
                        startActivity(intent);
                        break;
                    }

                    case 3:
                        ToastUtil.show(CommentActivity.this, "举报" + channel);
                        startActivity(new Intent(CommentActivity.this, ComplainActivity.class).putExtra("articleId", article.getId()));
                        break;

                    default:
                        break;
                }
            }
        };
        ShareDialog shareDialog = new ShareDialog(0, listener);
        shareDialog.show(this);
    }

    public String formatCurrentTime() {
        // A new formatter is made per call and formats the current time as year-month-day
        // hours:minutes:seconds in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));//获取当前时间
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through CommentActivity$$ViewBinder. This must happen before any
        // of those fields is used.
        ButterKnife.bind(CommentActivity.this);
    }

}
