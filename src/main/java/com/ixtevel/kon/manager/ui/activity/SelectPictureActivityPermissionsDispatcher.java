/*
 * Gates SelectPictureActivity.showAll behind the write-external-storage permission.
 * showAllWithCheck runs it at once when access is granted; otherwise it shows the rationale or
 * requests the permission with REQUEST_SHOWALL. The activity forwards the answer to
 * onRequestPermissionsResult, which picks showAll, deniedAnyOne or onAnyOneNeverAskAgain.
 * ShowAllPermissionRequest lets the rationale dialog resume or abandon the request later.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectPictureActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWALL = 0;

  private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SelectPictureActivityPermissionsDispatcher() {
  }

  static void showAllWithCheck(SelectPictureActivity target) {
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

  static void onRequestPermissionsResult(SelectPictureActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALL:
      // For apps targeting below SDK 23, the outcome rests on the current permission check rather
      // than on grantResults.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
        target.deniedAnyOne();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showAll();
      } else {
        // A denial with no rationale offered means the user chose not to be asked again.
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
     * The weak reference stops a pending request from holding the activity; once the activity is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<SelectPictureActivity> weakTarget;

    private ShowAllPermissionRequest(SelectPictureActivity target) {
      this.weakTarget = new WeakReference<SelectPictureActivity>(target);
    }

    @Override
    public void proceed() {
      SelectPictureActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
    }

    @Override
    public void cancel() {
      SelectPictureActivity target = weakTarget.get();
      if (target == null) return;
      target.deniedAnyOne();
    }
  }
}
