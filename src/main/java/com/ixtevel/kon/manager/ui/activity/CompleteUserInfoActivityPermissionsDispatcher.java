/*
 * Gates the user-info screen's camera action behind CAMERA and WRITE_EXTERNAL_STORAGE.
 * showAllWithCheck runs showAll at once when both are held. Otherwise it hands the activity a
 * rationale request or asks for both under code 10. The activity must forward
 * onRequestPermissionsResult here, so that a grant reaches showAll and a permanent denial reaches
 * onAnyOneNeverAskAgain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompleteUserInfoActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_SHOWALL = 10;

  private CompleteUserInfoActivityPermissionsDispatcher() {
  }

  static void showAllWithCheck(CompleteUserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
      target.showAll();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
        target.showRationaleForAnyOne(new ShowAllPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
      }
    }
  }

  static void onRequestPermissionsResult(CompleteUserInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALL:
      // When the app targets an SDK below 23, the grant array is not trusted. If the permissions
      // are still missing, the result is dropped without any callback.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
        return;
      }
      // verifyPermissions needs every entry granted. A denial that can still be explained does
      // nothing until the next tap.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showAll();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
          target.onAnyOneNeverAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly, so a pending rationale dialog does not keep a destroyed activity
   * alive. proceed re-requests under the same code, and cancel does nothing.
   */
  private static final class ShowAllPermissionRequest implements PermissionRequest {
    private final WeakReference<CompleteUserInfoActivity> weakTarget;

    private ShowAllPermissionRequest(CompleteUserInfoActivity target) {
      this.weakTarget = new WeakReference<CompleteUserInfoActivity>(target);
    }

    @Override
    public void proceed() {
      CompleteUserInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
    }

    @Override
    public void cancel() {
    }
  }
}
