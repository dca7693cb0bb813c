/*
 * Gates the fragment's phone display behind the READ_PHONE_STATE runtime permission.
 * showPhoneWithCheck calls showPhone at once when the permission is held, hands a rationale
 * request to the fragment, or asks the system directly. The system's answer returns through
 * onRequestPermissionsResult, matched by the shared request code, which then picks showPhone,
 * deniedPhone or onPhoneNeverAskAgain. The rationale request holds the fragment only weakly, so a
 * pending prompt does not keep it alive.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeMainFragmentPermissionsDispatcher {

  /**
   * Must match the value onRequestPermissionsResult switches on; any other request code falls to
   * default and is ignored.
   */
  private static final int REQUEST_SHOWPHONE = 12;

  private static final String[] PERMISSION_SHOWPHONE =
      new String[] {Manifest.permission.READ_PHONE_STATE};

  private HomeMainFragmentPermissionsDispatcher() {
  }

  static void showPhoneWithCheck(HomeMainFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWPHONE)) {
      target.showPhone();
    } else {
      // True when the user has denied before without choosing not to be asked again, so the
      // fragment explains first and the system dialog waits for proceed().
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
          PERMISSION_SHOWPHONE)) {
        target.showRationaleForPhone(new ShowPhonePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_SHOWPHONE, REQUEST_SHOWPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(HomeMainFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPHONE:
        // For a target SDK below 23 the current permission state is checked directly instead of
        // relying on grantResults, and a missing permission counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(
            target.getActivity(), PERMISSION_SHOWPHONE)) {
          target.deniedPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showPhone();
        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again, so
          // the fragment gets the never-ask path instead of deniedPhone.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
              PERMISSION_SHOWPHONE)) {
            target.onPhoneNeverAskAgain();
          } else {
            target.deniedPhone();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Given to showRationaleForPhone; proceed re-issues the system request and cancel reports a
   * denial, and both do nothing once the fragment has been collected.
   */
  private static final class ShowPhonePermissionRequest implements PermissionRequest  {

    private final WeakReference<HomeMainFragment> weakTarget;

    private ShowPhonePermissionRequest(HomeMainFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      HomeMainFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWPHONE, REQUEST_SHOWPHONE);
    }

    @Override
    public void cancel() {
      HomeMainFragment target = weakTarget.get();
      if (target == null) return;
      target.deniedPhone();
    }
  }
}
