/*
 * Robolectric tests drive the recruit web screen, its JavaScript bridge, the apprentice list and
 * the face-to-face screen against the test server. openRecruitPage logs in seeded user 0, stores
 * the page URL and the treasure-box flag in PreferenceStore, builds RecruitWebActivity, waits for
 * the WebView to load that URL and returns the object registered as its "android" interface. Tests
 * then call bridge methods directly and read each answer from the WebView's last loaded URL,
 * because the answers come back as "javascript:callback(...)" loads. The fields web and page are
 * set only by openRecruitPage, so tests that read them call it first.
 */
package com.valnevio.news.withdraw;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanix.base.download.DownloadManager;
import com.evvanix.base.utils.PreferenceStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.recruit.OppositeActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.recruit.RecruitListActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recruiting apprentices (issue 11) against the stand-in server. */
public class RecruitTest extends WithdrawTestBase {

    /**
     * Activity built by the latest openRecruitPage; null in tests that build other screens.
     */
    private RecruitWebActivity web;
    private WebView page;

    /**
     * Seeded user 0 has an apprentice, so the page for old recruiters opens. With the treasure box
     * on, frames wait for the clock: the ready box shakes without end.
     */
    private RecruitWebActivity.JsBridge openRecruitPage(boolean treasureBox) {
        // Both settings are made before the activity is built, so its first frames already run on
        // the paused, clock-driven choreographer.
        if (treasureBox) {
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        }
        login(0);
        // The URL written here is the one the later wait compares with the WebView, so the page
        // opened comes from this preference.
        PreferenceStore.getInstance().putString("recruit_old", server.url() + "/h5/recruit_old/index.html");
        PreferenceStore.getInstance().putBoolean("taskTreasureBoxState", treasureBox);
        web = Robolectric.buildActivity(RecruitWebActivity.class).setup().get();
        // Runs tasks posted during setup; with frames 100 ms apart this also covers two frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        page = web.findViewById(R.id.webView);
        // Loading is asynchronous, so the bridge is fetched only after the WebView reports this
        // exact URL.
        waitUntil(() -> (server.url() + "/h5/recruit_old/index.html").equals(shadowOf(page).getLastLoadedUrl()));
        // Gives null if nothing was registered under "android".
        return (RecruitWebActivity.JsBridge) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void recruitPageLoadsAndItsBridgeReachesTheApp() {
        RecruitWebActivity.JsBridge js = openRecruitPage(false);
        // Each requestData answer is loaded as "javascript:<callback>(...)", so the wait checks
        // both the callback prefix and a field expected in the data.
        js.requestData("get", "/api/app/recruit/getUserChildrenMsg", "onTotal", "{}");
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onTotal(") && shadowOf(page).getLastLoadedUrl().contains("oneChildCount"));
        js.requestData("get", "/api/app/article/search", "onFound", "{\"keyword\":\"西瓜\"}");
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onFound("));
        // Counts occurrences by splitting: "a readViewCount b" splits into 2 parts, giving 1, so
        // the keyword search must have returned exactly one article.
        assertEquals(1, shadowOf(page).getLastLoadedUrl().split("readViewCount").length - 1);
        js.getUserData("onUser");
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onUser(") && shadowOf(page).getLastLoadedUrl().contains("演示用户"));

        // Code "5" must open RecruitHowActivity with a WebviewBean whose URL ends in the user's
        // union id as code.
        js.intentActivity("5");
        Intent how = started(web);
        assertEquals(RecruitHowActivity.class.getName(), how.getComponent().getClassName());
        assertTrue(((WebviewBean) how.getSerializableExtra("url")).getUrl().endsWith("?code=" + UserManager.getInstance().getUnionId()));

        // Code "1" opens the share dialog; clicking child 6 of share_items must put a text holding
        // "http" on the clipboard.
        js.showDialog("1");
        ((ViewGroup) dialog(web, NewShareDialog.class).getDialog().findViewById(R.id.share_items)).getChildAt(6).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil(() -> clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("http"));

        // Code "2" opens the list with type 1 and finishes the web screen, so isFinishing is
        // checked only after this last step.
        js.intentActivity("2");
        Intent list = started(web);
        assertEquals(RecruitListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", -1));
        assertTrue(web.isFinishing());
    }

    /** The bridge is for the app's pages: a link to another site opens in the browser, one to the app's server in the view. */
    @Test
    public void linksToOtherSitesLeaveTheBridgedView() {
        openRecruitPage(false);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client is called directly: an outside URL must start an ACTION_VIEW intent and leave
        // the WebView on the recruit page.
        client.shouldOverrideUrlLoading(page, "https://example.org/");
        assertEquals(Intent.ACTION_VIEW, started(web).getAction());
        assertEquals(server.url() + "/h5/recruit_old/index.html", shadowOf(page).getLastLoadedUrl());
        // A URL on the test server must be loaded in the same WebView instead.
        client.shouldOverrideUrlLoading(page, server.url() + "/view/invite");
        assertEquals(server.url() + "/view/invite", shadowOf(page).getLastLoadedUrl());
    }

    /** A downloaded module for the other kind of recruiter only: this user's page comes from the settings. */
    @Test
    public void withoutTheUsersModuleThePageComesFromTheSettings() {
        // A download task for the other recruit module is registered first; openRecruitPage's own
        // wait is the check that the page still comes from the "recruit_old" preference.
        new DownloadManager(RuntimeEnvironment.getApplication()).addTask("recruit", server.url() + "/h5/recruit.zip",
                "recruit", "1", server.url() + "/h5/recruit/index.html");
        openRecruitPage(false);
    }

    @Test
    public void readyTreasureBoxOpens() {
        openRecruitPage(true);
        // With the box flag on, the ready state is shown by tv_obtain; tapping ll_box must then
        // open a GuideNoteDialog.
        waitUntil(() -> web.findViewById(R.id.tv_obtain).getVisibility() == View.VISIBLE);
        tap(web, R.id.ll_box);
        assertNotNull(dialog(web, GuideNoteDialog.class));
    }

    @Test
    public void sharingTheInviteImageReportsOnce() {
        openRecruitPage(false).shareWechat("1");
        // After the first report arrives and answersIn() runs, the count is checked again, so a
        // second report fails the test.
        waitUntil(() -> server.hits("/api/app/share/shareResult") == 1);
        answersIn();
        assertEquals(1, server.hits("/api/app/share/shareResult"));
    }

    @Test
    public void apprenticeListPagesFromTheServer() {
        login(0);
        RecruitListActivity recruits = Robolectric.buildActivity(RecruitListActivity.class).setup().get();
        RecyclerView list = recruits.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Seeded user 0 has one apprentice, named 阳光, so the first page holds one row and the
        // count label says 徒弟 1 人.
        waitUntil(() -> adapter.getData().size() == 1 && text(recruits, R.id.tv_child_count).contains("徒弟 1 人"));
        assertEquals("阳光", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        ((SmartRefreshLayout) recruits.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more must end with a footer holding a single child.
        waitUntil(() -> adapter.getFooterLayout() != null && adapter.getFooterLayout().getChildCount() == 1);
    }

    @Test
    public void faceToFaceShowsTheInvitePageQrCode() {
        login(0);
        OppositeActivity face = Robolectric.buildActivity(OppositeActivity.class).setup().get();
        // The QR image and title are filled from the server after setup, hence the wait on the
        // drawable.
        waitUntil(() -> ((ImageView) face.findViewById(R.id.iv_code)).getDrawable() != null);
        assertTrue(text(face, R.id.tv_title).length() > 0);
    }
}
