/*
 * Checks the launch path from the splash screen. The splash finishes and starts either the guide
 * or home, depending on the stored isFirstEnterHome flag. It also leaves settings in the
 * preference store with the types later readers use. launch builds the splash, waits until it is
 * finishing and returns the intent it started, which each test then follows or inspects.
 */
package com.valnevio.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.ui.guide.GuideActivity;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.HomeActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToHome() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The two permissions are granted before the guide is built, so they are already held when
        // the start button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(HomeActivity1.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Passing through the guide to home leaves isFirstEnterHome stored as true.
        assertTrue(PreferenceStore.getInstance().getBoolean("isFirstEnterHome"));
    }

    @Test
    public void laterLaunchSkipsTheGuide() {
        // Storing false before launch is what sends the splash straight to home. The first test
        // stores nothing and gets the guide.
        PreferenceStore.getInstance().putBoolean("isFirstEnterHome", false);
        assertEquals(HomeActivity1.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void settingsAreStoredWithTheTypesTheirReadersUse() {
        launch();
        PreferenceStore store = PreferenceStore.getInstance();
        assertFalse(store.getString("serviceMobile").isEmpty());
        // The award state is kept as the string "true" or "false", not as a boolean, so getString
        // must return exactly one of those two words.
        assertTrue(store.getString("readArticleDetailAwardState").equals("true")
                || store.getString("readArticleDetailAwardState").equals("false"));
        // The hot category id must be stored as a positive int.
        assertTrue(store.getInt("hotCategoryId") > 0);
        assertNotNull(store.getValue("signDayMoney1"));
        // The result is unused; the call only has to read the stored value as a boolean without
        // throwing.
        store.getBoolean("taskTreasureBoxState");
    }
}
