/*
 * Checks that the home screen downloads the recruit H5 modules, unpacks them under DownloadPath's
 * root and records their URL. A second start must find the finished download without fetching the
 * zip again. start() runs the splash until taskInfoJson is stored, then starts the home screen.
 * unpacked() requires both the unpacked index.html and the module's _h5 preference.
 */
package com.valnevio.news.push;

import com.evvanix.base.download.DownloadManager;
import com.evvanix.base.download.data.DownloadPath;
import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.my.MyTestBase;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.HomeActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * The H5 modules the home screen fetches: downloaded and unpacked once, found again on the next
 * start (of a logged-in user: a user in state -1, as when logged out, has them wiped at each start).
 */
public class H5ModulesTest extends MyTestBase {

    private static boolean unpacked(String module) {
        // Looks for index.html in the module's "1" folder under the download root, for example
        // <root>/recruit/1/index.html.
        return new File(DownloadPath.getRootDir() + "/" + module + "/1/index.html").exists()
                && PreferenceStore.getInstance().contains(module + "_h5");
    }

    /** The app's start: the splash stores the settings, then the home screen opens. */
    private void start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> !PreferenceStore.getInstance().getString("taskInfoJson").isEmpty());
        Robolectric.buildActivity(HomeActivity1.class).setup();
    }

    @Test
    public void theModulesAreDownloadedUnpackedAndFoundAgainOnTheNextStart() {
        login(0);
        start();
        waitUntil(() -> unpacked("recruit") && unpacked("recruit_old"));
        assertEquals(server.url() + "/h5/recruit/index.html", PreferenceStore.getInstance().getString("recruit_h5"));
        // One hit on the zip means the module was downloaded once.
        assertEquals(1, server.hits("/h5/recruit.zip"));

        // Only the preference is removed, so the second start has to set recruit_h5 again, and the
        // unchanged hit count shows it does so without fetching the zip.
        PreferenceStore.getInstance().remove("recruit_h5");
        start();
        waitUntil(() -> PreferenceStore.getInstance().contains("recruit_h5"));
        // The download record for recruit still reports finished, as the string "true".
        assertEquals("true", new DownloadManager(RuntimeEnvironment.getApplication()).getTaskInfo("recruit").getFinished());
        assertEquals(1, server.hits("/h5/recruit.zip"));
    }
}
