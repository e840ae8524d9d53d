/*
 * Decides whether HomeActivity1 may run cleanCacheAndReload() now, must explain itself first, or
 * must ask the system. The system's answer for request code 3 comes back through
 * onRequestPermissionsResult(). A refusal leads to refreshData(), or to onIdle() when the system
 * won't ask again. On the rationale path the activity gets a request object whose proceed() or
 * cancel() finishes the flow.
 */
package com.valnevio.news.ui.home;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs HomeActivity1.cleanCacheAndReload() behind a check of phone-state and storage-write permissions, with
 * rationale and denial paths.
 */
final class HomeActivity1PermissionsDispatcher {
  private static final int REQUEST_NEEDS = 3;
  private static final String[] PERMISSION_NEEDS = new String[] {
      "android.permission.READ_PHONE_STATE",
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  private HomeActivity1PermissionsDispatcher() {
  }

  static void cleanCacheAndReloadWithCheck(HomeActivity1 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
      target.cleanCacheAndReload();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
      target.showRationale(new HomeActivity1NeedsPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
    }
  }

  static void onRequestPermissionsResult(HomeActivity1 target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.cleanCacheAndReload();
      } else {
        // After a denial, a false rationale flag means the system won't ask again, so
        // onIdle() is called instead of refreshData().
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
          target.onIdle();
        } else {
          target.refreshData();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly, so a pending rationale dialog doesn't keep a finished activity
   * alive. Both callbacks return silently once the activity has been collected.
   */
  private static final class HomeActivity1NeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<HomeActivity1> weakTarget;

    private HomeActivity1NeedsPermissionRequest(HomeActivity1 target) {
      this.weakTarget = new WeakReference<HomeActivity1>(target);
    }

    @Override
    public void proceed() {
      HomeActivity1 target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
    }

    @Override
    public void cancel() {
      HomeActivity1 target = weakTarget.get();
      if (target == null) return;
      target.refreshData();
    }
  }
}
