package com.valnevio.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.guide.GuideActivity;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.HomeActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.READ_LOGS);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(HomeActivity1.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceStore.getInstance().getBoolean("isFirstEnterHome"));
    }

    @Test
    public void laterLaunchSkipsTheGuide() {
        PreferenceStore.getInstance().putBoolean("isFirstEnterHome", false);
        assertEquals(HomeActivity1.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void settingsAreStoredWithTheTypesTheirReadersUse() {
        launch();
        PreferenceStore store = PreferenceStore.getInstance();
        assertFalse(store.getString("serviceMobile").isEmpty());
        assertTrue(store.getString("readArticleDetailAwardState").equals("true")
                || store.getString("readArticleDetailAwardState").equals("false"));
        assertTrue(store.getInt("hotCategoryId") > 0);
        assertNotNull(store.getValue("signDayMoney1"));
        store.getBoolean("taskTreasureBoxState");
    }

    @Test
    public void answersArriveTypedAndFailuresReachOnError() {
        final AppBean[] got = new AppBean[1];
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> response) {
                got[0] = response.getData();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        waitUntil(() -> got[0] != null);
        assertFalse(got[0].getServiceMobile().isEmpty());

        final ApiException[] error = new ApiException[1];
        Map<String, Object> params = new HashMap<>();
        params.put("token", "expired");
        RequestHelper.getInstance().post("/api/app/user/getTaskStates", params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
            }

            @Override
            public void onError(ApiException e) {
                error[0] = e;
            }
        });
        waitUntil(() -> error[0] != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_code), String.valueOf(error[0].getErrorCode()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_token), error[0].getMessage());
    }
}
