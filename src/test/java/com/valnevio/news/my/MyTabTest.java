/*
 * Tests the my tab, the page HomeActivity1 shows for its fourth bottom-bar entry, both signed out
 * and signed in. tab() runs SplashActivity until taskInfoJson is stored, starts HomeActivity1,
 * clicks the fourth bar item and returns the MyFragment1 view. tab() also keeps the controller and
 * the activity in fields for opens() and the lifecycle test. opens() clicks an entry and returns
 * the class name of the activity it started, so each assertion checks one navigation.
 */
package com.valnevio.news.my;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.HomeActivity1;
import android.view.View;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.login.AboutActivity;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.CommonIssueActivity;
import com.valnevio.news.ui.my.FootMarkActivity;
import com.valnevio.news.ui.my.InputCodeActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.MyFragment1;
import com.valnevio.news.ui.my.PersonInfoActivity;
import com.valnevio.news.ui.my.SettingActivity;
import com.valnevio.news.ui.my.WonderfulMovementActivity;
import com.valnevio.news.ui.mycollect.MyCollectActivity1;
import com.valnevio.news.ui.mycomments.MyCommentsActivityNew;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: HomeActivity1's fourth page. */
public class MyTabTest extends MyTestBase {

    /**
     * Set by tab(). The last test drives this controller's lifecycle through to destroy.
     */
    private ActivityController<HomeActivity1> home;
    /**
     * The activity whose started intents opens() reads.
     */
    private FragmentActivity host;

    /**
     * Returns the my tab's root view. The bar used is the last child of the pager's parent, and
     * its child at index 3 is the fourth entry.
     */
    private View tab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // HomeActivity1 is built only after the splash has stored a non-empty taskInfoJson.
        waitUntil(() -> !PreferenceStore.getInstance().getString("taskInfoJson").isEmpty());
        home = Robolectric.buildActivity(HomeActivity1.class).setup();
        host = home.get();
        // The home screen's own bar follows its pager (the tab pages hold bars of the same id).
        ViewGroup root = (ViewGroup) host.findViewById(R.id.viewpager).getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(3).performClick();
        // Idling commits the page switch, so MyFragment1 is attached and has a view before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment1) {
                return page.getView();
            }
        }
        // Fails the test when no MyFragment1 is attached, rather than returning null.
        throw new AssertionError("no my tab");
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String opens(View tab, int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity() consumes the next recorded intent, so repeated calls each read
        // the intent from their own click, as long as each click starts one activity.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutShowsTheLoginEntries() {
        View tab = tab();
        assertEquals("未登录", text(tab, R.id.title));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_un_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_contain_income).getVisibility());
        // Signed out, the message entry leads to LoginActivity instead of the messages screen.
        assertEquals(LoginActivity.class.getName(), opens(tab, R.id.rl_message));
    }

    @Test
    public void signedInShowsTheUserAndBalance() {
        login(0);
        View tab = tab();
        assertEquals("演示用户", text(tab, R.id.tv_nickname));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_un_login).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_input_code).getVisibility());
        // The balance shows "0.00" until the account request answers, so the change is awaited
        // before the exact value is compared.
        waitUntil(() -> !text(tab, R.id.tv_total).equals("0.00"));
        assertEquals("52", text(tab, R.id.tv_total));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        login(0);
        View tab = tab();
        // All twelve entries are clicked in turn on the same tab view, and each call consumes the
        // intent from its own click.
        assertEquals(PersonInfoActivity.class.getName(), opens(tab, R.id.civ_head_img));
        assertEquals(WithdrawActivity.class.getName(), opens(tab, R.id.ll_property));
        assertEquals(RecruitWebActivity.class.getName(), opens(tab, R.id.rv_my_recruit));
        assertEquals(InputCodeActivity.class.getName(), opens(tab, R.id.rl_input_code));
        assertEquals(MessageInfoActivity.class.getName(), opens(tab, R.id.rl_message));
        assertEquals(WonderfulMovementActivity.class.getName(), opens(tab, R.id.rl_movement));
        assertEquals(MyCommentsActivityNew.class.getName(), opens(tab, R.id.rl_discuss));
        assertEquals(MyCollectActivity1.class.getName(), opens(tab, R.id.rl_my_collect));
        assertEquals(FootMarkActivity.class.getName(), opens(tab, R.id.rl_foot_mark));
        assertEquals(CommonIssueActivity.class.getName(), opens(tab, R.id.rl_issue));
        assertEquals(AboutActivity.class.getName(), opens(tab, R.id.rl_online));
        assertEquals(SettingActivity.class.getName(), opens(tab, R.id.rl_setting));
    }

    @Test
    public void leavingBeforeTheAccountAnswersIsQuiet() {
        login(0);
        View tab = tab();
        waitUntil(() -> !text(tab, R.id.tv_total).equals("0.00"));
        // The count is read after the first account answer, so the wait below needs a further
        // request.
        int asked = server.hits("/api/app/withdraw/getUserAccountInfo");
        // back from another app, then gone before the my tab's loads answer
        home.pause().resume().pause().stop().destroy();
        // A new hit shows the lifecycle calls above sent the account request again. answersIn()
        // then runs with the home screen destroyed.
        waitUntil(() -> server.hits("/api/app/withdraw/getUserAccountInfo") > asked);
        answersIn();
    }
}
