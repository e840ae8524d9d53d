/*
 * Gates DataModifyActivity.needsPermission() on camera and storage-read permissions under request
 * code 1. If both are held, the action runs at once. If the system suggests a rationale,
 * onShowRationle() gets a request object; otherwise the system is asked. The result, routed in
 * from the activity, runs the action only when every permission was granted, and otherwise calls
 * onNeverAsk() or onDenied().
 */
package com.valnevio.news.ui.my;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DataModifyActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 1;
  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {
      "android.permission.CAMERA",
      "android.permission.READ_EXTERNAL_STORAGE"
  };

  private DataModifyActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(DataModifyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
      target.onShowRationle(new DataModifyActivityNeedsPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(DataModifyActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // This is checked after the refusal: if the system no longer suggests a rationale, the
        // user has blocked further prompts, and onNeverAsk() handles that case.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNeverAsk();
        } else {
          target.onDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Kept weakly so the rationale UI doesn't hold on to the activity. proceed() asks again with
   * code 1, cancel() acts like a refusal through onDenied(), and both stop if the activity has
   * been collected.
   */
  private static final class DataModifyActivityNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<DataModifyActivity> weakTarget;

    private DataModifyActivityNeedsPermissionPermissionRequest(DataModifyActivity target) {
      this.weakTarget = new WeakReference<DataModifyActivity>(target);
    }

    @Override
    public void proceed() {
      DataModifyActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      DataModifyActivity target = weakTarget.get();
      if (target == null) return;
      target.onDenied();
    }
  }
}
