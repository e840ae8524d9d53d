/*
 * Tests the user's collections, comments and footmarks lists. It covers pages of ten rows
 * (footmarks add a day header, so eleven), tabs starting over when shown again, a failed page
 * being asked for again, deletes and clears, empty views, and closing a screen while answers are
 * still coming. Data is seeded with call() as a logged-in user before the screen is built. page,
 * row, started, tap and dialog come from WithdrawTestBase, and the two private flows are shared by
 * several tests.
 */
package com.valnevio.news.withdraw;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.my.DeleteItemDialog;
import com.valnevio.news.ui.my.FootMarkActivity;
import com.valnevio.news.ui.my.FootMarkTypeDialog;
import com.valnevio.news.ui.my.FootReadFragment;
import com.valnevio.news.ui.my.FootShareFragment;
import com.valnevio.news.ui.mycollect.MyCollectActivity1;
import com.valnevio.news.ui.mycollect.MyCollectInfoFragment1;
import com.valnevio.news.ui.mycollect.MyCollectVideoFragment1;
import com.valnevio.news.ui.mycomments.MyCommentsActivityNew;
import com.valnevio.news.ui.mycomments.MyCommentsInfoFragment;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Collections, comments and footmarks (issue 12) against the stand-in server. */
public class CollectCommentFootTest extends WithdrawTestBase {

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(View page) {
        return (BaseQuickAdapter<?, ?>) list(page).getAdapter();
    }

    private static SmartRefreshLayout refresh(View page) {
        return page.findViewById(R.id.refreshLayout);
    }

    /** Asks for the page's next page without a token (the server refuses it), then with user 0's again. */
    private void loadMoreFailsThenSucceeds(View page) {
        // Clearing the user info drops the token, so the server refuses this next page.
        UserManager.getInstance().clearUserInfo();
        refresh(page).autoLoadMore();
        // The list's translation back at 0 is taken as the sign that the failed load has settled.
        // Only then is the user logged in again and the same page asked for.
        waitUntil(() -> list(page).getTranslationY() == 0);
        login(0);
        refresh(page).autoLoadMore();
    }

    /**
     * Loads the second page of the pager's first tab, then of its second, then shows each tab again:
     * each starts over with its first page of the given size. Ends on the second tab.
     */
    private void secondPagesThenShownAgain(ViewPager pager, View first, View second, int firstPage) {
        // Each tab first shows firstPage rows and one more after loading more. With eleven items
        // and ten per page, that goes from 10 to 11.
        waitUntil(() -> adapter(first).getData().size() == firstPage);
        refresh(first).autoLoadMore();
        waitUntil(() -> adapter(first).getData().size() == firstPage + 1);
        pager.setCurrentItem(1);
        waitUntil(() -> adapter(second).getData().size() == firstPage);
        refresh(second).autoLoadMore();
        waitUntil(() -> adapter(second).getData().size() == firstPage + 1);
        pager.setCurrentItem(0);
        // Showing a tab again reloads only its first page, so the count falls back to firstPage.
        waitUntil(() -> adapter(first).getData().size() == firstPage);
        pager.setCurrentItem(1);
        waitUntil(() -> adapter(second).getData().size() == firstPage);
    }

    @Test
    public void collectionsInTwoTabsOpenPageOnAndDelete() {
        login(0);
        // Articles 1 and 19 land in different tabs, so each tab shows one row.
        call("/api/app/article/addCollect", "articleId", 1);
        call("/api/app/article/addCollect", "articleId", 19);
        MyCollectActivity1 collect = Robolectric.buildActivity(MyCollectActivity1.class).setup().get();
        View articles = page(collect, MyCollectInfoFragment1.class);
        waitUntil(() -> adapter(articles).getData().size() == 1);
        row(list(articles), 0).findViewById(R.id.ll_root).performClick();
        assertEquals(ArticleActivity.class.getName(), started(collect).getComponent().getClassName());
        ((SmartRefreshLayout) articles.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more with a single collected article leaves the adapter with a footer.
        waitUntil(() -> adapter(articles).getFooterLayout() != null);

        ((ViewPager) collect.findViewById(R.id.view_pager)).setCurrentItem(1);
        View videos = page(collect, MyCollectVideoFragment1.class);
        waitUntil(() -> adapter(videos).getData().size() == 1);
        row(list(videos), 0).findViewById(R.id.ll_root).performClick();
        assertEquals(VideoDetailActivity.class.getName(), started(collect).getComponent().getClassName());

        // more turns on selection, the row tap selects the video, and del_select deletes it.
        // Afterwards the bottom bar is hidden again.
        tap(collect, R.id.more);
        row(list(videos), 0).findViewById(R.id.ll_root).performClick();
        tap(collect, R.id.del_select);
        waitUntil(() -> adapter(videos).getData().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, collect.findViewById(R.id.rv_bottom).getVisibility());
    }

    @Test
    public void collectionTabsShownAgainStartOverAndAFailedPageIsAskedAgain() {
        login(0);
        for (int id = 1; id <= 11; id++) {
            call("/api/app/article/addCollect", "articleId", id);
            // Ids 1 to 11 and 19 to 29 give eleven rows in each tab: ten on the first page and one
            // on the second.
            call("/api/app/article/addCollect", "articleId", 18 + id);
        }
        MyCollectActivity1 collect = Robolectric.buildActivity(MyCollectActivity1.class).setup().get();
        View videos = page(collect, MyCollectVideoFragment1.class);
        secondPagesThenShownAgain(collect.findViewById(R.id.view_pager), page(collect, MyCollectInfoFragment1.class), videos, 10);

        loadMoreFailsThenSucceeds(videos);
        waitUntil(() -> adapter(videos).getData().size() == 11);
    }

    @Test
    public void collectionsOfAUserWithoutAnyShowTheEmptyView() {
        // User 2 has no collections, so the first tab ends on its empty view.
        login(2);
        MyCollectActivity1 collect = Robolectric.buildActivity(MyCollectActivity1.class).setup().get();
        View articles = page(collect, MyCollectInfoFragment1.class);
        waitUntil(() -> adapter(articles).getEmptyView().getVisibility() == View.VISIBLE);
    }

    @Test
    public void commentsListAndClear() {
        login(1);
        MyCommentsActivityNew comments = Robolectric.buildActivity(MyCommentsActivityNew.class).setup().get();
        View page = page(comments, MyCommentsInfoFragment.class);
        waitUntil(() -> !adapter(page).getData().isEmpty());
        tap(comments, R.id.tv_clear);
        DialogFragment dialog = dialog(comments, DeleteItemDialog.class);
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> adapter(page).getData().isEmpty() && adapter(page).getEmptyView().getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedCommentsPageIsAskedAgain() {
        login(0);
        for (int i = 1; i <= 11; i++) {
            // Eleven comments put one on a second page, after the first ten.
            call("/api/app/user/addUserComment", "articleId", 1, "content", "评论" + i);
        }
        MyCommentsActivityNew comments = Robolectric.buildActivity(MyCommentsActivityNew.class).setup().get();
        View page = page(comments, MyCommentsInfoFragment.class);
        waitUntil(() -> adapter(page).getData().size() == 10);
        loadMoreFailsThenSucceeds(page);
        waitUntil(() -> adapter(page).getData().size() == 11);
    }

    @Test
    public void footmarksListReadAndSharedArticlesAndOpenThem() {
        login(0);
        call("/api/click/normalArticle", "articleId", 2);
        Map<?, ?> share = (Map<?, ?>) call("/api/app/share/article", "articleId", 3);
        // Reporting the share as done with toApp "1" is what lists it among the shared footmarks.
        call("/api/app/share/shareResult", "shareId", ((Number) share.get("shareId")).intValue(), "res", true, "toApp", "1");
        // The looper clock is set to the wall clock. The read records carry real times, so the
        // header counts them as 今天.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        FootMarkActivity foot = Robolectric.buildActivity(FootMarkActivity.class).setup().get();
        View read = page(foot, FootReadFragment.class);
        // Two entries: the day header at 0 and the read article at 1.
        waitUntil(() -> adapter(read).getData().size() == 2);
        assertEquals("今天", ((TextView) row(list(read), 0).findViewById(R.id.day)).getText().toString());
        row(list(read), 1).findViewById(R.id.root).performClick();
        assertEquals(ArticleActivity.class.getName(), started(foot).getComponent().getClassName());

        ((ViewPager) foot.findViewById(R.id.vp)).setCurrentItem(1);
        View shared = page(foot, FootShareFragment.class);
        waitUntil(() -> adapter(shared).getData().size() == 2);
        assertEquals("好友阅读：0.15元/次", ((TextView) row(list(shared), 1).findViewById(R.id.tv_money)).getText().toString());

        // The rows are held before the pick so they can be tapped after their list has changed.
        View readRow = row(list(read), 1).findViewById(R.id.root);
        View sharedRow = row(list(shared), 1).findViewById(R.id.root);
        tap(foot, R.id.more);
        // This pick from FootMarkTypeDialog empties the read list, as the final wait confirms.
        dialog(foot, FootMarkTypeDialog.class).getDialog().findViewById(R.id.rv_2).performClick();
        // rows of the list the pick emptied open nothing
        readRow.performClick();
        sharedRow.performClick();
        waitUntil(() -> adapter(read).getData().isEmpty() && adapter(read).getEmptyView().getVisibility() == View.VISIBLE);
    }

    /** Eleven read and eleven shared articles: one on each tab's second page. */
    @Test
    public void footmarkTabsShownAgainStartOverAndAFailedPageIsAskedAgain() {
        login(0);
        for (int id = 1; id <= 11; id++) {
            call("/api/click/normalArticle", "articleId", id);
            Map<?, ?> share = (Map<?, ?>) call("/api/app/share/article", "articleId", id);
            call("/api/app/share/shareResult", "shareId", ((Number) share.get("shareId")).intValue(), "res", true, "toApp", "1");
        }
        FootMarkActivity foot = Robolectric.buildActivity(FootMarkActivity.class).setup().get();
        View read = page(foot, FootReadFragment.class);
        View shared = page(foot, FootShareFragment.class);
        // a day header and the rows
        secondPagesThenShownAgain(foot.findViewById(R.id.vp), read, shared, 11);

        // The shared tab's second page is failed and then asked for again: 11 plus 1 gives 12. The
        // read tab follows.
        loadMoreFailsThenSucceeds(shared);
        waitUntil(() -> adapter(shared).getData().size() == 12);
        loadMoreFailsThenSucceeds(read);
        waitUntil(() -> adapter(read).getData().size() == 12);
    }

    @Test
    public void leavingFootmarksBeforeTheyArriveIsQuiet() {
        login(0);
        ActivityController<FootMarkActivity> foot = Robolectric.buildActivity(FootMarkActivity.class).setup();
        View read = page(foot.get(), FootReadFragment.class);
        View shared = page(foot.get(), FootShareFragment.class);
        waitUntil(() -> adapter(read).getEmptyView().getVisibility() == View.VISIBLE);
        // asked counts the browse requests already made, so the wait below counts only the two
        // refreshes.
        int asked = server.hits("/api/app/user/getUserBrowse");
        refresh(read).autoRefresh();
        refresh(shared).autoRefresh();
        foot.pause().stop().destroy();
        // Both refreshes reach the server even though the screen is torn down. answersIn then lets
        // their answers arrive on the destroyed screen, which must pass without a crash.
        waitUntil(() -> server.hits("/api/app/user/getUserBrowse") >= asked + 2);
        answersIn();
    }
}
