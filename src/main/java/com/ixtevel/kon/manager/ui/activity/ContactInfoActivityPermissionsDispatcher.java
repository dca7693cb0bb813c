/*
 * Gates two actions of ContactInfoActivity behind runtime permissions. Reading the phone state
 * uses code 6 and a rationale step, and reports denial through deniedPhone or
 * onPhoneNeverAskAgain. Taking a photo needs camera and storage under code 7, with no rationale
 * and no denial callback. The activity must forward permission results to
 * onRequestPermissionsResult, which routes them by request code.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactInfoActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWPHONE = new String[] {"android.permission.READ_PHONE_STATE"};
  private static final int REQUEST_SHOWPHONE = 6;

  private static final String[] PERMISSION_SHOWTAKEPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_SHOWTAKEPHOTO = 7;

  private ContactInfoActivityPermissionsDispatcher() {
  }

  /**
   * Runs showPhone at once if READ_PHONE_STATE is held. Otherwise it shows a rationale when the
   * system suggests one, or else requests the permission directly.
   */
  static void showPhoneWithCheck(ContactInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHONE)) {
      target.showPhone();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPHONE)) {
        target.showRationaleForPhone(new ShowPhonePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHONE, REQUEST_SHOWPHONE);
      }
    }
  }

  /**
   * Unlike the phone gate, this one never asks for a rationale and goes straight to the system
   * request.
   */
  static void showTakePhotoWithCheck(ContactInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTAKEPHOTO)) {
      target.showTakePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWTAKEPHOTO, REQUEST_SHOWTAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(ContactInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPHONE:
      // For a target SDK below 23 the grant array is not used, and a still-missing permission is
      // reported as denied.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHONE)) {
        target.deniedPhone();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPhone();
      } else {
        // A denial with no rationale left means the user chose never ask again; a plain denial
        // goes to deniedPhone.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPHONE)) {
          target.onPhoneNeverAskAgain();
        } else {
          target.deniedPhone();
        }
      }
      break;
      case REQUEST_SHOWTAKEPHOTO:
      // For the photo request, a denial of either permission, or a missing permission under an old
      // target SDK, ends with no callback at all.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTAKEPHOTO)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showTakePhoto();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly while the rationale dialog is open. proceed re-requests under code
   * 6, and cancel reports deniedPhone. Both do nothing if the activity has already been collected.
   */
  private static final class ShowPhonePermissionRequest implements PermissionRequest {
    private final WeakReference<ContactInfoActivity> weakTarget;

    private ShowPhonePermissionRequest(ContactInfoActivity target) {
      this.weakTarget = new WeakReference<ContactInfoActivity>(target);
    }

    @Override
    public void proceed() {
      ContactInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHONE, REQUEST_SHOWPHONE);
    }

    @Override
    public void cancel() {
      ContactInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.deniedPhone();
    }
  }
}
