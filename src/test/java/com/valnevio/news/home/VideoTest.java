/*
 * Drives VideoDetailActivity from an intent that carries a video HomeBean, and checks what it
 * shows and what it asks of the test server. detail() builds the video bean, starts the screen and
 * waits for the related list to fill. Each test then reads the player and the list through
 * shown(), and checks server hit counts or GET results. Tests that comment, collect or share call
 * login() before detail(), so the screen starts with a user.
 */
package com.valnevio.news.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.ui.home.CommentDialog;
import com.valnevio.news.ui.home.JCVideoPlayerStandard;
import com.valnevio.news.ui.video.VideoDetailActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab and the video detail screen. */
public class VideoTest extends HomeTestBase {

    private VideoDetailActivity detail() {
        // The video URL points at the test server, so the player's url can be compared with
        // server.url().
        HomeBean v = article(19, server.url() + "/www/video.mp4", 0);
        v.setType(1);
        v.setTitle("小狗第一次见到雪");
        v.setCategoryId("101");
        v.setCategoryname("搞笑");
        v.setReadCount("120");
        v.setPlaytime("00:35");
        VideoDetailActivity d = Robolectric.buildActivity(VideoDetailActivity.class, intent(VideoDetailActivity.class, "videoBean", v)).setup().get();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        // The list fills asynchronously from the server. Without this wait, the list assertions
        // would see an empty adapter.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return d;
    }

    @Test
    public void detailPlaysTheVideoAndListsRelatedVideosAndHotComments() {
        VideoDetailActivity d = detail();
        JCVideoPlayerStandard player = d.findViewById(R.id.player_list_video);
        assertEquals(server.url() + "/www/video.mp4", player.url);
        // Checks only that the player left CURRENT_STATE_NORMAL after setup, not which state it
        // reached.
        assertTrue(player.currentState != JCVideoPlayer.CURRENT_STATE_NORMAL);
        // The leading separator means the first visible text in the player is empty.
        assertEquals("|120次播放|00:35", shown(player));
        String list = shown(laidOut(d.findViewById(R.id.recyclerView)));
        // laidOut() binds every row. The expected text starts with the header drawn from
        // detail()'s bean (title, category, read count), followed by the related videos the server
        // returns.
        assertTrue(list, list.startsWith("小狗第一次见到雪||搞笑|120次播放|相关推荐|00:42|海浪拍岸的慢镜头|分享赚钱|988次播放|"));
        assertTrue(list, list.contains("|返回首页 查看更多|热门评论|阳光|太可爱了！|"));
        // Opening the detail screen must send exactly one click report.
        assertEquals(1, server.hits("/api/click/normalArticle"));
    }

    @Test
    public void detailTakesACommentAndCollectsTheVideo() {
        login();
        VideoDetailActivity d = detail();
        d.findViewById(R.id.tv_write_comment).performClick();
        // Idling commits the transaction that shows CommentDialog, so dialog() can find it.
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog c = dialog(d, CommentDialog.class);
        c.inputView.setText("好看");
        c.getView().findViewById(R.id.tv_send).performClick();
        // Waits for both the comment request and the new row. The list is laid out again on each
        // check, because the row is inserted after the post answers.
        waitUntil(() -> server.hits("/api/app/user/addUserComment") == 1 && shown(laidOut(d.findViewById(R.id.recyclerView))).contains("|演示用户|好看|"));
        // Reading the comments back from the server shows that the comment was stored, not only
        // drawn.
        assertTrue(get("/api/app/article/queryArticleCommentByApp?articleId=19&page=1").contains("好看"));
        d.findViewById(R.id.iv_collect).performClick();
        waitUntil(() -> ShadowToast.showedToast("收藏成功"));
        // The logged-in token is sent so that the server answers with this user's collection.
        String token = com.valnevio.news.ui.utils.UserManager.getInstance().getToken();
        assertTrue(get("/api/app/article/collectList?type=2&page=1&token=" + token).contains("小狗第一次见到雪"));
    }

    @Test
    public void shareButtonsAtTheEndOfTheVideoShareAndReport() {
        login();
        VideoDetailActivity d = detail();
        JCVideoPlayerStandard player = d.findViewById(R.id.player_list_video);
        // Forcing the auto-complete UI shows the end-of-video layout without playing the file.
        player.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
        assertEquals("重播|微信好友|朋友圈", shown(player.findViewById(R.id.layout_complete)));
        player.shareChannelTwoButton.performClick();
        waitUntil(() -> server.hits("/api/app/share/shareResult") == 1);
        // Without advancing the clock, the second share tap falls inside the click guard's window
        // and is dropped, and the count would stay at 1.
        later();
        player.shareChannelOneButton.performClick();
        waitUntil(() -> server.hits("/api/app/share/shareResult") == 2);
    }
}
