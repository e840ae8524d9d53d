/*
 * Gates AccountSuggestActivity.needsPermission() on the storage-write permission under request
 * code 0. When the permission is held, needsPermissionWithPermissionCheck() runs the action
 * directly. When the system advises an explanation, it passes a request object to
 * onShowRationale(); otherwise it asks the system. onRequestPermissionsResult() must be called
 * from the activity's result callback, so that a grant runs the action and a refusal reaches
 * onNeverAskAgain() or onDenied().
 */
package com.valnevio.news.ui.my;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountSuggestActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 0;
  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  private AccountSuggestActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(AccountSuggestActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
      target.onShowRationale(new AccountSuggestActivityNeedsPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AccountSuggestActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again, so
        // the activity gets onNeverAskAgain() instead of onDenied().
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNeverAskAgain();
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
   * The activity is held weakly. proceed() asks again with the same code and cancel() counts as a
   * denial, and both do nothing once the activity is gone.
   */
  private static final class AccountSuggestActivityNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountSuggestActivity> weakTarget;

    private AccountSuggestActivityNeedsPermissionPermissionRequest(AccountSuggestActivity target) {
      this.weakTarget = new WeakReference<AccountSuggestActivity>(target);
    }

    @Override
    public void proceed() {
      AccountSuggestActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AccountSuggestActivity target = weakTarget.get();
      if (target == null) return;
      target.onDenied();
    }
  }
}
