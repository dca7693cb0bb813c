/*
 * Runs CaptureActivity.showAll only when the camera permission is held. showAllWithCheck calls it
 * at once if the permission is already granted. Otherwise it either passes the activity a request
 * object to show a rationale or asks the system directly. The activity must forward its permission
 * callback to onRequestPermissionsResult, which acts only on request code 9 and calls showAll,
 * deniedAnyOne or onAnyOneNeverAskAgain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CaptureActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.CAMERA"};

    /**
     * Request code that ties the system's permission callback back to this flow; other codes are
     * ignored.
     */
    private static final int REQUEST_SHOWALL = 9;

    private CaptureActivityPermissionsDispatcher() {
    }

    static void showAllWithCheck(CaptureActivity target) {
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

    static void onRequestPermissionsResult(CaptureActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWALL:
                // Below target SDK 23 the grant array does not reflect the real state, so the
                // permission is checked directly and treated as denied if it is absent.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL))) {
                    target.deniedAnyOne();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAll();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again.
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
         * The weak reference keeps a pending rationale from holding the activity alive, and
         * proceed and cancel do nothing once it has been collected.
         */
        private final WeakReference<CaptureActivity> weakTarget;

        private ShowAllPermissionRequest(CaptureActivity target) {
            this.weakTarget = new WeakReference<CaptureActivity>(target);
        }

        @Override public void proceed() {
            CaptureActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
        }

        @Override public void cancel() {
            CaptureActivity target = weakTarget.get();
            if (target == null) return;
            target.deniedAnyOne();
        }
    }
}
