/*
 * Opens an article as user 0, taps the title bar's share button and picks the first share item. It
 * then checks that a one-button dialog asks for a helper browser, and that the share result is
 * still reported to the server. login, dialog, server and waitUntil come from MyTestBase, and the
 * report is judged by the count of server hits.
 */
package com.valnevio.news.push;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.my.MyTestBase;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.task.StandardOneButtonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Sharing from an article on a phone without WeChat (nor a browser that shares for it). */
public class ShareTest extends MyTestBase {

    @Test
    public void aShareToMomentsAsksForTheHelperAppAndIsReported() {
        login(0);
        // The article's link is built from server.url(), so the page the activity loads comes from
        // the test server. The article id 2 is the fourth argument.
        HomeBean article = new HomeBean("0.1", "1", server.url() + "/view/article?id=2", 2, "0", "", "", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("homebean", article);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();

        activity.findViewById(R.id.base_title_right_img).performClick();
        DialogFragment share = dialog(activity, NewShareDialog.class);
        ((LinearLayout) share.getDialog().findViewById(R.id.share_items)).getChildAt(0).performClick();

        // With no helper app installed, the first share item shows this dialog instead of sharing.
        DialogFragment helper = dialog(activity, StandardOneButtonDialog.class);
        assertEquals("分享需要UC浏览器配合才能完成,请安装一个再来分享哦！",
                ((TextView) helper.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // Exactly one hit on shareResult: the share that could not go ahead is still reported
        // once.
        waitUntil(() -> server.hits("/api/app/share/shareResult") == 1);
    }
}
