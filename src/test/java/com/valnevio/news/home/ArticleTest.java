/*
 * Exercises the article screen end to end against the server the base class provides. open builds
 * ArticleActivity for an article whose page URL points at that server, reports the page as
 * finished and waits for the related list to get rows. Tests then click through the screen and
 * check several results: the list as a pipe-joined string, which dialogs appear, the latest toast
 * and how many requests each API path received. shareSheet and tap open the share dialog and click
 * the option whose texts contain a label. Most tests log in first, because collect and comment
 * send logged-out readers to login.
 */
package com.valnevio.news.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evvanix.base.utils.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.ArticleCommentBean;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.home.ChoseTextSizeDialog;
import com.valnevio.news.ui.home.CommentDialog;
import com.valnevio.news.ui.home.CommentPanel;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.home.ReadAwardDialog;
import com.valnevio.news.ui.home.ZXingCodeDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ComplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article: its page, related list, comments, collect, reading reward and share sheet. */
public class ArticleTest extends HomeTestBase {

    private ArticleActivity open(int id) {
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class,
                intent(ArticleActivity.class, "homebean", article(id, server.url() + "/view/article?id=" + id, 1))).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // The client's onPageFinished is called by hand with the URL the activity loaded, because
        // the shadow WebView only records loads and never finishes a page. open then waits for the
        // related list to have rows.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return a;
    }

    private String list(ArticleActivity a) {
        return shown(laidOut(a.findViewById(R.id.recyclerView)));
    }

    private NewShareDialog shareSheet(ArticleActivity a) {
        later();
        a.findViewById(R.id.base_title_right_img).performClick();
        waitUntil(() -> dialog(a, NewShareDialog.class) != null);
        return dialog(a, NewShareDialog.class);
    }

    private void tap(NewShareDialog sheet, String option) {
        // Every child of share_items whose texts contain the label is clicked, not only the first
        // one.
        android.view.ViewGroup items = sheet.getView().findViewById(R.id.share_items);
        for (int i = 0; i < items.getChildCount(); i++)
            if (texts(items.getChildAt(i)).contains(option)) items.getChildAt(i).performClick();
        // Idling the main looper runs the work the click posted, so the dialog or toast exists
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsPageRelatedArticlesAndHotComments() {
        login();
        ArticleActivity a = open(2);
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is the article's URL with a &token= parameter appended after the id.
        assertTrue(url, url.startsWith(server.url() + "/view/article?id=2&token=") && url.length() > 40);
        String shown = list(a);
        // The related block comes first: its header, then the related article's title, share
        // label, pay per read and read count.
        assertTrue(shown, shown.startsWith("相关推荐|夜市归来，烟火气十足|分享赚钱|被阅:0.10元/次|544次阅读"));
        // After the related rows come the back-to-home row and the hot comments header, followed
        // by the hot comments themselves.
        assertTrue(shown, shown.contains("返回首页 查看更多|热门评论|") && shown.contains("地铁出行越来越方便了。"));
    }

    @Test
    public void aPageAddressWithoutSchemeIsOpenedOverHttps() {
        login();
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class,
                intent(ArticleActivity.class, "homebean", article(2, "news.example.com/view/article?id=2", 1))).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://news.example.com/view/article?id=2&token="));
    }

    @Test
    public void commentAndReplyAreShownAndKept() {
        login();
        ArticleActivity a = open(2);
        a.findViewById(R.id.tv_write_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog d = dialog(a, CommentDialog.class);
        d.contentInput.setText("说得好");
        d.getView().findViewById(R.id.tv_send).performClick();
        // A sent comment is confirmed by the 评论成功 toast. The list then shows it under the
        // logged-in user's name, 演示用户.
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list(a).contains("|演示用户|说得好|"));
        laidOut(a.findViewById(R.id.recyclerView));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // Position itemCount - 2 is taken as the comment to reply to. The hint asserted below
        // confirms it belongs to 阳光, and its reply area opens a CommentDialog.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 2).itemView.findViewById(R.id.layout_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog reply = dialog(a, CommentDialog.class);
        assertEquals("@回复 阳光", reply.contentInput.getHint().toString());
        reply.contentInput.setText("同意");
        reply.getView().findViewById(R.id.tv_send).performClick();
        // The wait needs both sends, two addUserComment hits in all. It also needs the reply to
        // show in the list as the name with a colon, followed by the text.
        waitUntil(() -> server.hits("/api/app/user/addUserComment") == 2 && list(a).contains("演示用户:|同意"));
        // Reading the comments back from the server shows that both the comment and the reply were
        // stored, not only drawn.
        String kept = get("/api/app/article/queryArticleCommentByApp?articleId=2&page=1");
        assertTrue(kept, kept.contains("说得好") && kept.contains("\"content\":\"同意\""));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void hotCommentPanelShowsEachCommentWithOnlyItsOwnReplies() {
        // Gson builds two empty comments, the first holding two empty replies under beans. The
        // panel therefore needs no server.
        List<ArticleCommentBean> comments = new Gson().fromJson("[{\"beans\":[{},{}]},{}]", new TypeToken<List<ArticleCommentBean>>() {
        }.getType());
        RecyclerView list = (RecyclerView) new CommentPanel(RuntimeEnvironment.getApplication(), comments).findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Binding position 0 a second time must still leave exactly two reply views, so rebinding
        // must not add replies on top of earlier ones.
        adapter.bindViewHolder(row, 0);
        ViewGroup replies = row.itemView.findViewById(R.id.item_container);
        assertEquals(2, replies.getChildCount());
        // Rebinding the same holder to the comment that has no replies must hide the reply
        // container rather than keep position 0's replies.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, replies.getVisibility());
    }

    @Test
    public void collectAndCancel() {
        login();
        ArticleActivity a = open(2);
        ImageView star = a.findViewById(R.id.iv_collect);
        star.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The star's drawable resource id shows the state: ic_collect_select after collecting and
        // ic_collect_cancal after cancelling.
        assertEquals(R.mipmap.ic_collect_select, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The collect list fetched with the current user's token must now contain the collected
        // article's 三张图 text.
        assertTrue(get("/api/app/article/collectList?type=1&page=1&token=" + com.valnevio.news.ui.utils.UserManager.getInstance().getToken()).contains("三张图"));
        later();
        star.performClick();
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_collect_cancal, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void readingRewardIsPaidOnceTheProgressFills() {
        login();
        // The reading reward is switched on through the string flag, and article_note is stored as
        // true before the article opens.
        PreferenceStore.getInstance().putString("readArticleDetailAwardState", "true");
        PreferenceStore.getInstance().putBoolean("article_note", true);
        ArticleActivity a = open(4);
        // The award check must have been requested exactly once before scrolling starts.
        waitUntil(() -> server.hits("/api/app/article/checkArticleReadAward") == 1);
        // Each round sends a move event to the scroll view and advances the main looper's clock by
        // two seconds. Up to 20 rounds, forty seconds of reading time, are allowed for the
        // progress to fill and the reward dialog to appear.
        for (int i = 0; i < 20 && dialog(a, ReadAwardDialog.class) == null; i++) {
            a.findViewById(R.id.scroll_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        waitUntil(() -> dialog(a, ReadAwardDialog.class) != null);
        // The dialog's second text is the amount paid, and articleReadAward must have been called
        // exactly once.
        assertEquals("+0.1元", texts(dialog(a, ReadAwardDialog.class).getView()).get(1));
        assertEquals(1, server.hits("/api/app/article/articleReadAward"));
    }

    @Test
    public void shareSheetCopiesTheLinkAndShowsItsQrCode() {
        login();
        ArticleActivity a = open(2);
        tap(shareSheet(a), "复制链接");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link points at the server the article came from.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith(server.url()));
        assertEquals("复制成功 请在微信里打开", ShadowToast.getTextOfLatestToast());
        tap(shareSheet(a), "二维码");
        ZXingCodeDialog qr = dialog(a, ZXingCodeDialog.class);
        assertNotNull(((ImageView) qr.getView().findViewById(R.id.iv_code)).getDrawable());
        // The QR dialog's second text states the pay per read, the same 0.10元 shown in the related
        // list.
        assertEquals("好友扫码阅读 立赚0.10元/次", texts(qr.getView()).get(1));
    }

    @Test
    public void shareSheetComplainsAndSetsTheTextSize() {
        login();
        ArticleActivity a = open(2);
        tap(shareSheet(a), "投诉");
        // The complaint screen is built from the intent the article screen started. Choosing the
        // reason at index 2 files the report, finishes the screen and toasts 举报成功.
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.recyclerView);
        waitUntil(() -> reasons.getAdapter() != null);
        laidOut(reasons).getChildAt(2).performClick();
        waitUntil(complain::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        tap(shareSheet(a), "字体大小");
        dialog(a, ChoseTextSizeDialog.class).getView().findViewById(R.id.big).performClick();
        // Choosing big sets the WebView's text zoom to 140 percent and stores the same 140 under
        // web_view_text_zoom.
        assertEquals(140, ((WebView) a.findViewById(R.id.webview)).getSettings().getTextZoom());
        assertEquals(140, PreferenceStore.getInstance().getInt("web_view_text_zoom"));
    }

    @Test
    public void loggedOutReaderIsSentToLogin() {
        // There is no login here: open still loads the page and list, but collect and
        // write-comment each start LoginActivity instead of acting.
        ArticleActivity a = open(2);
        a.findViewById(R.id.iv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_write_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
