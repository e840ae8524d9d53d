/*
 * Guards GuideActivity.need() behind a runtime grant of phone-state and storage-read permissions.
 * needWithPermissionCheck() runs it at once when both are held and otherwise asks the system under
 * request code 2. onRequestPermissionsResult() must be fed from the activity's own result
 * callback, and runs need() only when every returned result is a grant.
 */
package com.valnevio.news.ui.guide;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes GuideActivity.need() through a runtime check of both permissions; there is no
 * rationale step or denial callback here.
 */
final class GuideActivityPermissionsDispatcher {
  private static final int REQUEST_NEED = 2;
  private static final String[] PERMISSION_NEED = new String[] {
      "android.permission.READ_PHONE_STATE",
      "android.permission.READ_EXTERNAL_STORAGE"
  };

  private GuideActivityPermissionsDispatcher() {
  }

  static void needWithPermissionCheck(GuideActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
      target.need();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
    }
  }

  static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.need();
      }
      break;
      default:
      break;
    }
  }
}
