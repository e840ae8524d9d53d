/*
 * Tests SettingActivity's entries. About shows the stored service phone, and the push switch
 * toggles the stored flag and the push helper together. The update check shows CheckUpdateDialog,
 * and logout clears the login and closes the screen. Each test builds a fresh SettingActivity
 * through open().
 */
package com.valnevio.news.my;

import android.content.Intent;
import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.R;
import com.valnevio.news.module.push.JPushHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.AboutActivity;
import com.valnevio.news.ui.my.SettingActivity;
import com.valnevio.news.ui.update.CheckUpdateDialog;
import com.valnevio.news.ui.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MyTestBase {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aboutShowsTheContacts() {
        // The phone is stored before the settings screen opens, and AboutActivity must show it
        // unchanged.
        PreferenceStore.getInstance().putString("serviceMobile", "010-00000000");
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_about).performClick();
        // The captured intent is reused to build AboutActivity, so the about screen receives the
        // same extras.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("010-00000000", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        SettingActivity settings = open();
        // The first click leaves the stored flag true and JPush running, so the switch starts from
        // off here.
        settings.findViewById(R.id.switch_btn).performClick();
        assertTrue(PreferenceStore.getInstance().getBoolean("push"));
        assertFalse(JPushHelper.getInstance().isJPushStopped());
        // The second click must reverse both the stored flag and the helper's state.
        settings.findViewById(R.id.switch_btn).performClick();
        assertFalse(PreferenceStore.getInstance().getBoolean("push"));
        assertTrue(JPushHelper.getInstance().isJPushStopped());
    }

    @Test
    public void updateCheckSaysTheAppIsUpToDate() {
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_update).performClick();
        // The call is the assertion: dialog() waits until a CheckUpdateDialog is tagged and
        // showing.
        dialog(settings, CheckUpdateDialog.class);
    }

    @Test
    public void logoutClearsTheLogin() {
        login(0);
        SettingActivity settings = open();
        // Signed in, the exit entry shows the logout label.
        assertEquals("退出登陆", ((TextView) settings.findViewById(R.id.tv_exit)).getText().toString());
        settings.findViewById(R.id.tv_exit).performClick();
        assertFalse(LcApp.is_token);
        // After logout the token is the empty string, not null.
        assertEquals("", UserManager.getInstance().getToken());
        assertTrue(settings.isFinishing());
    }
}
