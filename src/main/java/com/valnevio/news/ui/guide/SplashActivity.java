/*
 * Startup screen. It asks the server for app settings and copies each one into PreferenceStore
 * through saveSettings. Then next() chooses the guide or the home screen and finishes. Navigation
 * waits for the request, but a failed request still continues without saving anything.
 */
package com.valnevio.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvanix.base.utils.PreferenceStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valnevio.news.R;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;

import java.util.Map;

/**
 * 闪屏页：读取应用设置存入本地，第一次启动进入引导页，之后直接进入首页
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The callback's declared HttpResponse<JsonObject, Object> makes RequestHelper parse data
        // as a JsonObject, which saveSettings walks.
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", new HTCallBack<HttpResponse<JsonObject, Object>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject, Object> response) {
                saveSettings(response.getData());
                next();
            }

            @Override
            public void onError(ApiException e) {
                // Errors are ignored apart from moving on, so startup never blocks on the settings
                // request.
                next();
            }
        });
    }

    /** 每个设置按它的 JSON 类型存在同名的键下 */
    static void saveSettings(JsonObject settings) {
        PreferenceStore store = PreferenceStore.getInstance();
        for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
            // Objects and arrays are kept as their JSON text, under the same key.
            if (!entry.getValue().isJsonPrimitive()) {
                store.putString(entry.getKey(), entry.getValue().toString());
                continue;
            }
            JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
            if (value.isBoolean()) {
                store.putBoolean(entry.getKey(), value.getAsBoolean());
            } else if (value.isNumber()) {
                // Numbers are stored as int, so a fractional setting such as 2.5 is kept as 2.
                store.putInt(entry.getKey(), value.getAsInt());
            } else {
                store.putString(entry.getKey(), value.getAsString());
            }
        }
    }

    private void next() {
        if (isFinishing()) {
            return;
        }
        // The key's presence, written by GuideActivity.need, is what marks the guide as already
        // seen.
        if (PreferenceStore.getInstance().contains("isFirstEnterHome")) {
            startActivity(new Intent(this, HomeActivity1.class));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }
}
