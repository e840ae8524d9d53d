/*
 * First-run guide screen. The start button goes through GuideActivityPermissionsDispatcher, which
 * calls need() on this activity. need() records that the guide is done, opens HomeActivity1 and
 * finishes. Permission results must be forwarded to the dispatcher for that flow to complete.
 */
package com.valnevio.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.R;
import com.valnevio.news.ui.home.HomeActivity1;

/**
 * 引导页：第一次启动时显示，申请权限后进入首页，首页据此弹出新人红包
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideActivityPermissionsDispatcher.needWithPermissionCheck(GuideActivity.this);
            }
        });
    }

    void need() {
        // Skips a second call after the activity is already finishing, so HomeActivity1 is not
        // started twice.
        if (isFinishing()) {
            return;
        }
        // SplashActivity checks only whether this key exists, not its value. Once written, the
        // guide is skipped on every later start.
        PreferenceStore.getInstance().putBoolean("isFirstEnterHome", true);
        startActivity(new Intent(this, HomeActivity1.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must reach the dispatcher, or the permission step never comes back to need().
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
