/*
 * Routes the location permission request for SelectCityActivity. showAllWithCheck calls showAll
 * directly when permission is held; otherwise it shows the activity's rationale with a request
 * object or asks the system. onRequestPermissionsResult, which the activity forwards, turns the
 * answer into showAll, deniedAnyOne or onAnyOneNeverAskAgain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectCityActivityPermissionsDispatcher {
  /**
   * Links the system request to its answer, and onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_SHOWALL = 1;

  private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private SelectCityActivityPermissionsDispatcher() {
  }

  static void showAllWithCheck(SelectCityActivity target) {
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

  static void onRequestPermissionsResult(SelectCityActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWALL:
        // For apps targeting below API 23, the result array is not relied on. The permission is
        // checked directly, and deniedAnyOne runs if it is missing.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
          target.deniedAnyOne();
          return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showAll();
        } else {
          // After a refusal, no rationale to show means the user chose never to be asked again.
          // Otherwise it is an ordinary denial.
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
     * Held weakly so a pending rationale dialog does not keep a finished activity alive.
     */
    private final WeakReference<SelectCityActivity> weakTarget;

    private ShowAllPermissionRequest(SelectCityActivity target) {
      this.weakTarget = new WeakReference<SelectCityActivity>(target);
    }

    @Override
    public void proceed() {
      SelectCityActivity target = weakTarget.get();
      // If the activity has already been collected, proceeding does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
    }

    @Override
    public void cancel() {
      SelectCityActivity target = weakTarget.get();
      // As in proceed, cancelling after the activity is gone does nothing; otherwise it is treated
      // as a denial.
      if (target == null) return;
      target.deniedAnyOne();
    }
  }
}
