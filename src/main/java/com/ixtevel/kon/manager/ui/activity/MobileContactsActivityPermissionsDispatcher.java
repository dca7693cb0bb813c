/*
 * Runs MobileContactsActivity's showAll behind the READ_CONTACTS runtime permission.
 * showAllWithCheck calls showAll at once when the permission is held. Otherwise it either shows
 * the activity's rationale with a request object or asks the system directly under code 11. The
 * activity must forward its permission result to onRequestPermissionsResult, which picks showAll,
 * deniedAnyOne or onAnyOneNeverAskAgain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MobileContactsActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.READ_CONTACTS"};

  private static final int REQUEST_SHOWALL = 11;

  private MobileContactsActivityPermissionsDispatcher() {
  }

  static void showAllWithCheck(MobileContactsActivity target) {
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

  static void onRequestPermissionsResult(MobileContactsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALL:
      // Apps targeting below 23 can get grant results that do not reflect the real state, so the
      // held permission is checked directly instead.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
          target.deniedAnyOne();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.showAll();
          } else {
            // After a denial, no rationale being offered means the user chose not to be asked
            // again.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
              target.onAnyOneNeverAskAgain();
            } else {
              target.deniedAnyOne();
            }
          }
        }
      break;
      default:
      break;
    }
  }

  private static final class ShowAllPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale dialog from holding the activity; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<MobileContactsActivity> weakTarget;

    private ShowAllPermissionRequest(MobileContactsActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MobileContactsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
    }

    @Override
    public void cancel() {
      MobileContactsActivity target = weakTarget.get();
      if (target == null) return;
      target.deniedAnyOne();
    }
  }
}
