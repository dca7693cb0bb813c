/*
 * Drives the permission flow for LaunchActivity. showAllWithCheck either runs showAll at once,
 * shows the rationale, or asks the system for both permissions under request code 3.
 * onRequestPermissionsResult maps the answer back onto showAll, deniedAnyOne or
 * onAnyOneNeverAskAgain. The two permissions are treated as one group, so missing either one
 * counts as a denial.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LaunchActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWALL = 3;

  private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LaunchActivityPermissionsDispatcher() {
  }

  static void showAllWithCheck(LaunchActivity target) {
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

  static void onRequestPermissionsResult(LaunchActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALL:
        // For apps targeting below SDK 23, the live permission check decides instead of
        // grantResults. If either permission is still missing, it is treated as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
          target.deniedAnyOne();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAll();
        } else {
          // No rationale after a refusal means the user chose not to be asked again, so the
          // settings route is offered instead of another request.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
            target.onAnyOneNeverAskAgain();
          } else {
            target.deniedAnyOne();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowAllPermissionRequest implements PermissionRequest {
    /**
     * The weak reference lets the activity be collected while this request is pending; proceed and
     * cancel then do nothing.
     */
    private final WeakReference<LaunchActivity> weakTarget;

    private ShowAllPermissionRequest(LaunchActivity target) {
      this.weakTarget = new WeakReference<LaunchActivity>(target);
    }

    @Override
    public void proceed() {
      LaunchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
    }

    @Override
    public void cancel() {
      LaunchActivity target = weakTarget.get();
      if (target == null) return;
      target.deniedAnyOne();
    }
  }
}
