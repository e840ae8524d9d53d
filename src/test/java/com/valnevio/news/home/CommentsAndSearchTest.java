/*
 * Tests the comments page and the search screen against the server the base class provides.
 * comments builds CommentActivity for article 1. search builds SearchActivity and waits for the
 * hot terms and exactly one search request. Given a keyword, it submits the keyword through the
 * search box's IME action and waits until the results no longer show 海浪. The paging tests run a
 * load-more inside offline, wait for its toast, then expect the next pull to ask for that same
 * page again. Two tests hand rows straight to the results adapter.
 */
package com.valnevio.news.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.ui.home.CommentActivity;
import com.valnevio.news.ui.home.CommentDialog;
import com.valnevio.news.ui.home.SearchActivity;
import com.valnevio.news.ui.my.ComplainActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.share.ShareDialog;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.ui.home.HomeAdapter2;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments page and the search screen. */
public class CommentsAndSearchTest extends HomeTestBase {

    @Test
    public void commentsPageShowsHotAndLatestAndTakesANewComment() {
        login();
        CommentActivity c = comments();
        RecyclerView list = c.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        String shown = shown(laidOut(list));
        // Hot comments come first, each followed by its replies shown as the name with a colon,
        // then the text. With no latest comments yet, the list ends on the 最新评论 header.
        assertTrue(shown, shown.startsWith("热门评论|小雨|人太多了，早点去。|") && shown.contains("|阳光|公园真美，周末带孩子去看看。|"));
        assertTrue(shown, shown.endsWith("|小雨:|樱花已经开了吗？|最新评论"));
        c.findViewById(R.id.tv_write_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog d = dialog(c, CommentDialog.class);
        // On this screen the dialog's text goes into inputEdit; the article screen fills
        // contentInput instead.
        d.inputEdit.setText("周末见");
        d.getView().findViewById(R.id.tv_send).performClick();
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment appears right under the 最新评论 header, and the server has stored it as
        // well.
        assertTrue(shown(laidOut(list)).contains("最新评论|演示用户|周末见|"));
        assertTrue(get("/api/app/article/queryArticleCommentByApp?articleId=1&page=1").contains("周末见"));
        c.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup items = dialog(c, ShareDialog.class).getView().findViewById(R.id.share_items);
        // The fourth share item, index 3, starts ComplainActivity with articleId 1 in its extras.
        items.getChildAt(3).performClick();
        Intent complain = shadowOf(c).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(1, complain.getIntExtra("articleId", 0));
    }

    private CommentActivity comments() {
        return Robolectric.buildActivity(CommentActivity.class, intent(CommentActivity.class, "homebean", article(1, "", 1))).setup().get();
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextPullAsksForThatPageAgain() {
        login();
        // eleven comments: page 2 holds the oldest, c1
        for (int i = 1; i <= 9; i++) {
            get("/api/app/user/addUserComment?articleId=1&content=c" + i + "&token=" + UserManager.getInstance().getToken());
        }
        CommentActivity c = comments();
        RecyclerView list = c.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        SmartRefreshLayout refresh = c.findViewById(R.id.refreshLayout);
        // The first load-more runs offline and must fail with exactly one toast.
        offline(refresh::autoLoadMore);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        // autoLoadMore returning true shows loading is accepted again. The retried page 2 must
        // then bring in c1.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> shown(laidOut(list)).contains("|c1|"));
    }

    @Test
    public void aFailedFirstLoadIsLoadedByThePull() {
        // Even when the very first load fails offline, the pull stays usable: a load-more then
        // fills the list, starting with the hot comments.
        CommentActivity c = offline(this::comments);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        ((SmartRefreshLayout) c.findViewById(R.id.refreshLayout)).autoLoadMore();
        RecyclerView list = c.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(shown(laidOut(list)).startsWith("热门评论|小雨|人太多了，早点去。|"));
    }

    private SearchActivity search(String keyword) {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = s.findViewById(R.id.hot_recyclerView);
        waitUntil(() -> hot.getAdapter() != null && server.hits("/api/app/article/search") == 1);
        if (keyword != null) {
            EditText box = s.findViewById(R.id.et_search);
            box.setText(keyword);
            // The IME search action submits the typed keyword the same way the keyboard's search
            // key would.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = s.findViewById(R.id.recyclerView);
            waitUntil(() -> !shown(laidOut(results)).contains("海浪"));
        }
        return s;
    }

    @Test
    public void searchByKeywordAndByAHotTerm() {
        SearchActivity s = search("地铁");
        RecyclerView results = s.findViewById(R.id.recyclerView);
        assertEquals("地铁新线路下周开通试运营", texts(laidOut(results)).get(0));
        RecyclerView hot = laidOut(s.findViewById(R.id.hot_recyclerView));
        // Each hot term shows its rank prefix. The child at index 2 is the rank-2 term 西瓜.
        assertEquals("1.|养生|3.|限时福利|2.|西瓜", shown(hot));
        // Tapping a hot term copies it into the search box and runs a search for it.
        hot.getChildAt(2).performClick();
        assertEquals("西瓜", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
        waitUntil(() -> "如何挑选一只好西瓜".equals(texts(laidOut(results)).get(0)));
    }

    @Test
    public void aResultMatchedInItsTextStillShowsItsTitle() {
        SearchActivity s = search("樱花");
        assertEquals("春天来了，城市公园的花都开了", texts(laidOut(s.findViewById(R.id.recyclerView))).get(0));
    }

    @Test
    public void hotTermsKeepTheirRanksWhenBoundAgain() {
        SearchActivity s = search(null);
        RecyclerView hot = laidOut(s.findViewById(R.id.hot_recyclerView));
        // notifyDataSetChanged rebinds every row, and each term must keep the rank number it
        // showed before.
        hot.getAdapter().notifyDataSetChanged();
        assertEquals("1.|养生|3.|限时福利|2.|西瓜", shown(laidOut(hot)));
    }

    /** Paging goes on for a new keyword after the last one ran out, and after a page that failed. */
    @Test
    public void aNewKeywordAndAFailedPageStillPageOn() {
        SearchActivity s = search("的");
        RecyclerView results = s.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = s.findViewById(R.id.refreshLayout);
        // With 的 the first page holds 10 results. Two load-mores bring the total to 13 and then
        // 14, where the keyword runs out.
        refresh.autoLoadMore();
        waitUntil(() -> results.getAdapter().getItemCount() == 13);
        refresh.autoLoadMore();
        waitUntil(() -> results.getAdapter().getItemCount() == 14);
        EditText box = s.findViewById(R.id.et_search);
        box.setText("。");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new keyword 。 starts over at 10 results, even though the previous keyword had run
        // out.
        waitUntil(() -> results.getAdapter().getItemCount() == 10);
        int toasts = ShadowToast.shownToastCount();
        // An offline page fails with a toast. The retried page must still add 8 rows, taking the
        // total from 10 to 18.
        offline(refresh::autoLoadMore);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> results.getAdapter().getItemCount() == 18);
    }

    /** The seed has no advert video or web item, so they are given to the results list. */
    @Test
    public void anAdVideoResultOpensItsPageAndAWebResultLoadsItsUrl() {
        SearchActivity s = search(null);
        RecyclerView results = s.findViewById(R.id.recyclerView);
        HomeBean ad = row(11, 40, server.url() + "/www/page.html", 2, "限时福利");
        HomeBean web = row(6, 41, server.url() + "/www/article.html", 1, null);
        HomeAdapter2 adapter = (HomeAdapter2) results.getAdapter();
        // The built ad row and web row replace the search results through setData.
        adapter.setData(new ArrayList<>(Arrays.asList(ad, web)), "");
        // The web row's WebView loads the row's URL as soon as the row is bound.
        assertEquals(web.getUrl(), shadowOf((WebView) laidOut(results).getChildAt(1).findViewById(R.id.web)).getLastLoadedUrl());
        // The ad's video area opens RecruitHowActivity with a WebviewBean carrying the ad's URL,
        // not a video screen.
        results.getChildAt(0).findViewById(R.id.video_item).performClick();
        Intent page = shadowOf(s).getNextStartedActivity();
        assertEquals(RecruitHowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ad.getUrl(), ((WebviewBean) page.getSerializableExtra("url")).getUrl());
        HomeBean video = row(11, 19, server.url() + "/www/video.mp4", 1, "小狗第一次见到雪");
        adapter.setData(new ArrayList<>(Arrays.asList(video)), "");
        // An ordinary video row shows its share button.
        assertEquals(View.VISIBLE, laidOut(results).getChildAt(0).findViewById(R.id.video_share).getVisibility());
    }

    @Test
    public void hotAdOpensItsPageAndANoMatchSearchShowsEmpty() {
        SearchActivity s = search("没有这样的文章");
        // A search with no match makes the empty view visible.
        assertEquals(View.VISIBLE, s.findViewById(R.id.empty).getVisibility());
        // Hot child 1 is the 限时福利 term. Tapping it opens RecruitHowActivity titled with that term
        // instead of searching.
        laidOut(s.findViewById(R.id.hot_recyclerView)).getChildAt(1).performClick();
        waitUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent page = shadowOf(s).getNextStartedActivity();
        assertEquals(RecruitHowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("限时福利", ((WebviewBean) page.getSerializableExtra("url")).getTitle());
    }
}
