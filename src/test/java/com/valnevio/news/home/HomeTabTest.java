/*
 * Tests the main screen's home and video tabs. page finds the tab fragment of the given class and
 * returns the view of the child page whose user-visible hint is set. list lays out that page's
 * RecyclerView. home runs the splash first, builds HomeActivity1 and switches to the video tab
 * through bottom bar child 1 when asked. It then waits until the page is attached, clicks the
 * category at the given index in the strip and waits for the list to show the expected title.
 * Tests then drive the refresh layout, bottom bar and rows, checking row counts, started intents
 * and per-path request counts.
 */
package com.valnevio.news.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.home.HomeAdapter;
import com.valnevio.news.ui.home.HomeFragment;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.valnevio.news.ui.video.VideoFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the home tab's feed and the video tab. */
public class HomeTabTest extends HomeTestBase {

    /** The visible page of the given tab (HomeFragment or VideoFragment). */
    static View page(HomeActivity1 home, Class<?> tab) {
        // Only a child page whose hint is visible and whose view exists counts, so the other
        // category pages of the same tab are skipped. Returning null means there is no such page
        // yet, and callers poll for that.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                for (Fragment p : f.getChildFragmentManager().getFragments())
                    if (p.getUserVisibleHint() && p.getView() != null) return p.getView();
        return null;
    }

    static RecyclerView list(HomeActivity1 home, Class<?> tab) {
        View page = page(home, tab);
        // A missing page gives null instead of throwing, so wait conditions can test for it.
        return page == null ? null : laidOut(page.findViewById(R.id.recyclerView));
    }

    private HomeActivity1 home(Class<?> tab, int category, String first) {
        com.valnevio.news.ui.guide.SplashActivity splash = Robolectric.buildActivity(com.valnevio.news.ui.guide.SplashActivity.class).setup().get();
        // The splash runs to completion first, so the settings it stores are in place before home
        // is built.
        waitUntil(splash::isFinishing);
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        if (tab == VideoFragment.class) home.mBottomBar.getChildAt(1).performClick();
        // The wait also requires the page's grandparent. The category strip is looked up two
        // levels above the page, so that view must exist first.
        waitUntil(() -> page(home, tab) != null && ((View) page(home, tab).getParent()).getParent() != null);
        View strip = ((View) page(home, tab).getParent().getParent()).findViewById(R.id.tabs_container);
        ((android.view.ViewGroup) strip.findViewById(R.id.bottomBar)).getChildAt(category).performClick();
        waitUntil(() -> list(home, tab) != null && texts(list(home, tab)).contains(first));
        return home;
    }

    @Test
    public void homeShowsTheCategoriesAndACategorysFirstPage() {
        HomeActivity1 home = home(HomeFragment.class, 1, "春天来了，城市公园的花都开了");
        assertEquals("首页|视频|赚钱|我的", shown(home.mBottomBar));
        View strip = ((View) page(home, HomeFragment.class).getParent().getParent()).findViewById(R.id.tabs_container);
        assertEquals("热文|推荐|养生|科技", shown(strip));
        String feed = shown(list(home, HomeFragment.class));
        // A feed row reads as title, 置顶 tag, source, then read count.
        assertTrue(feed, feed.startsWith("春天来了，城市公园的花都开了|置顶|本地新闻|137次阅读|"));
        // Only the hot category shows the sub-tab bar.
        assertEquals(View.GONE, page(home, HomeFragment.class).findViewById(R.id.sub_tab).getVisibility());
        RecyclerView rows = list(home, HomeFragment.class);
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, ((HomeBean) open.getSerializableExtra("homebean")).getId());
        // The tapped row's title is then drawn in the about_version color.
        assertEquals(home.getResources().getColor(R.color.about_version), ((TextView) laidOut(rows).getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void pullDownRefreshesAndPullUpPagesOn() {
        HomeActivity1 home = home(HomeFragment.class, 1, "春天来了，城市公园的花都开了");
        SmartRefreshLayout refresh = page(home, HomeFragment.class).findViewById(R.id.refreshLayout);
        // One load-more grows the 推荐 list to 12 rows.
        refresh.autoLoadMore();
        later();
        waitUntil(() -> list(home, HomeFragment.class).getAdapter().getItemCount() == 12);
        assertTrue(texts(list(home, HomeFragment.class)).contains("夜市归来，烟火气十足"));
        refresh.autoRefresh();
        later();
        // The refresh puts fresh rows first and then the 刚刚看到这里，点击刷新 marker row, followed by
        // 周末去哪儿？郊外徒步路线推荐.
        waitUntil(() -> texts(list(home, HomeFragment.class)).contains("刚刚看到这里，点击刷新"));
        String feed = shown(list(home, HomeFragment.class));
        assertTrue(feed, feed.startsWith("春天来了") && feed.contains("|刚刚看到这里，点击刷新|周末去哪儿？郊外徒步路线推荐|"));
    }

    @Test
    public void refreshAfterAnEmptyPageShowsTheFreshPage() {
        HomeActivity1 home = home(HomeFragment.class, 2, "春季养生，先把觉睡好");
        SmartRefreshLayout refresh = page(home, HomeFragment.class).findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        later();
        // The request count is taken after the load-more, so the wait below only passes on the
        // refresh's own request.
        int asked = server.hits("/api/app/article/list");
        // The wait retries until the layout accepts a refresh, that is, until autoRefresh returns
        // true.
        waitUntil(refresh::autoRefresh);
        waitUntil(() -> server.hits("/api/app/article/list") > asked);
        later();
        // After the empty load-more page, the refresh must leave exactly the fresh page's 3 rows.
        assertEquals(3, list(home, HomeFragment.class).getAdapter().getItemCount());
    }

    /** The seed has no advert video or web item in a home category, so they are given to the feed. */
    @Test
    public void anAdVideoRowOpensItsPageAndAWebRowLoadsItsUrl() {
        HomeActivity1 home = home(HomeFragment.class, 1, "春天来了，城市公园的花都开了");
        RecyclerView rows = list(home, HomeFragment.class);
        HomeBean ad = row(11, 40, server.url() + "/www/page.html", 2, "限时福利");
        HomeBean web = row(6, 41, server.url() + "/www/article.html", 1, null);
        HomeAdapter adapter = (HomeAdapter) rows.getAdapter();
        // The built ad row and web row replace the feed through setItems.
        adapter.setItems(new ArrayList<>(Arrays.asList(ad, web)));
        assertEquals(web.getUrl(), shadowOf((WebView) laidOut(rows).getChildAt(1).findViewById(R.id.web)).getLastLoadedUrl());
        // The ad's video area opens RecruitHowActivity with a WebviewBean carrying the ad's URL.
        rows.getChildAt(0).findViewById(R.id.video_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RecruitHowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ad.getUrl(), ((WebviewBean) open.getSerializableExtra("url")).getUrl());
        HomeBean video = row(11, 19, server.url() + "/www/video.mp4", 1, "小狗第一次见到雪");
        adapter.setItems(new ArrayList<>(Arrays.asList(video)));
        // An ordinary video row, by contrast, shows its share button.
        assertEquals(View.VISIBLE, laidOut(rows).getChildAt(0).findViewById(R.id.video_share).getVisibility());
    }

    @Test
    public void hotCategoryHasItsSubTabs() {
        HomeActivity1 home = home(HomeFragment.class, 0, "每天走路多少步最合适");
        View page = page(home, HomeFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sub_tab).getVisibility());
        // tab2 reorders the hot list so that it starts with 春天来了，城市公园的花都开了, and tab2 is marked
        // selected.
        page.findViewById(R.id.tab2).performClick();
        waitUntil(() -> texts(list(home, HomeFragment.class)).get(0).equals("春天来了，城市公园的花都开了"));
        assertTrue(page.findViewById(R.id.tab2).isSelected());
    }

    /** A sub-tab's list pages on from its page 1, and a page that failed is asked for again. */
    @Test
    public void subTabsAndAFailedPagePageOnFromTheRightPage() {
        HomeActivity1 home = home(HomeFragment.class, 0, "每天走路多少步最合适");
        View page = page(home, HomeFragment.class);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        later();
        // Load-more on the first sub-tab grows its list to 18 rows.
        waitUntil(() -> list(home, HomeFragment.class).getAdapter().getItemCount() == 18);
        page.findViewById(R.id.tab2).performClick();
        // Switching to tab2 restarts at 10 rows, so the next page must be counted from tab2's page
        // 1.
        waitUntil(() -> list(home, HomeFragment.class).getAdapter().getItemCount() == 10);
        int toasts = ShadowToast.shownToastCount();
        // The failed offline page is asked for again once autoLoadMore is accepted, bringing the
        // list back to 18.
        offline(refresh::autoLoadMore);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(refresh.autoLoadMore());
        later();
        waitUntil(() -> list(home, HomeFragment.class).getAdapter().getItemCount() == 18);
    }

    @Test
    public void tappingHomeAgainRefreshesAndLoggedOutUsersAreSentToLogin() {
        HomeActivity1 home = home(HomeFragment.class, 1, "春天来了，城市公园的花都开了");
        int before = server.hits("/api/app/article/list");
        // Tapping the home tab while it is already selected reloads the list, which shows up as a
        // new article list request.
        home.mBottomBar.getChildAt(0).performClick();
        later();
        waitUntil(() -> server.hits("/api/app/article/list") > before);
        // Tapping 赚钱 while logged out starts LoginActivity, and the home tab stays checked.
        home.mBottomBar.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.mBottomBar.tabs.get(0).getChecked());
        // A row's tv_opt control also sends a logged-out user to login.
        list(home, HomeFragment.class).getChildAt(1).findViewById(R.id.tv_opt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstEntryOffersTheRedPacketAndBackAsksTwice() {
        // With isFirstEnterHome true, home shows PacketDialog on entry.
        com.evvanix.base.utils.PreferenceStore.getInstance().putBoolean("isFirstEnterHome", true);
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the packet while logged out starts login, stores red_pack as "1" and clears the
        // first-entry flag.
        dialog(home, com.valnevio.news.ui.guide.PacketDialog.class).getView().findViewById(R.id.tv_open_packet).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", com.evvanix.base.utils.PreferenceStore.getInstance().getString("red_pack"));
        assertTrue(!com.evvanix.base.utils.PreferenceStore.getInstance().getBoolean("isFirstEnterHome"));
        // The first back press only shows the exit toast instead of leaving.
        home.onBackPressed();
        assertEquals("再次点击 退出今天快讯!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTabListsVideosPagesOnAndATapOnTheTabRefreshes() {
        HomeActivity1 home = home(VideoFragment.class, 0, "海浪拍岸的慢镜头");
        RecyclerView videos = list(home, VideoFragment.class);
        // The video tab starts with 10 videos, and one load-more adds a single one to make 11.
        assertEquals(10, videos.getAdapter().getItemCount());
        ((SmartRefreshLayout) page(home, VideoFragment.class).findViewById(R.id.refreshLayout)).autoLoadMore();
        later();
        waitUntil(() -> list(home, VideoFragment.class).getAdapter().getItemCount() == 11);
        // Tapping the video tab again refreshes the list back to its first 10.
        home.mBottomBar.getChildAt(1).performClick();
        later();
        waitUntil(() -> list(home, VideoFragment.class).getAdapter().getItemCount() == 10);
        list(home, VideoFragment.class).getChildAt(0).findViewById(R.id.video_item).performClick();
        // A video row opens VideoDetailActivity with its HomeBean under videoBean.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("小狗第一次见到雪", ((HomeBean) open.getSerializableExtra("videoBean")).getTitle());
    }

    @Test
    public void videoLoadMoreThatFailsStopsAndAsksForTheSamePageAgain() {
        HomeActivity1 home = home(VideoFragment.class, 0, "海浪拍岸的慢镜头");
        SmartRefreshLayout refresh = page(home, VideoFragment.class).findViewById(R.id.refreshLayout);
        // The offline load-more fails. The wait then retries autoLoadMore until it is accepted,
        // and the page asked for again must still add the 11th video.
        offline(refresh::autoLoadMore);
        later();
        waitUntil(refresh::autoLoadMore);
        later();
        waitUntil(() -> list(home, VideoFragment.class).getAdapter().getItemCount() == 11);
    }

    @Test
    public void videoListSharesAndReports() {
        login();
        HomeActivity1 home = home(VideoFragment.class, 0, "海浪拍岸的慢镜头");
        list(home, VideoFragment.class).getChildAt(0).findViewById(R.id.video_share).performClick();
        waitUntil(() -> dialog(home, com.valnevio.news.ui.home.NewShareDialog.class) != null);
        android.view.ViewGroup items = dialog(home, com.valnevio.news.ui.home.NewShareDialog.class).getView().findViewById(R.id.share_items);
        // The first share item reports the share to the server, one hit on share/shareResult.
        items.getChildAt(0).performClick();
        waitUntil(() -> server.hits("/api/app/share/shareResult") == 1);
    }
}
