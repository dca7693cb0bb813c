/*
 * Puts two UploadPictureActivity actions behind runtime permissions: showAll needs fine location,
 * and show needs camera and external storage write. Each WithCheck method runs the action at once
 * when the permissions are already granted. Otherwise it either gives the activity a request
 * object for its rationale UI or asks the system directly. The activity must forward its
 * permission results to onRequestPermissionsResult, where the request code routes each result back
 * to the matching action.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadPictureActivityPermissionsDispatcher {
    /**
     * Request codes 4 and 5 below pair with these two permission arrays.
     */
    private static final String[] PERMISSION_SHOWALL = {"android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] PERMISSION_SHOW = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SHOWALL = 4;

    private static final int REQUEST_SHOW = 5;

    private UploadPictureActivityPermissionsDispatcher() {
    }

    /**
     * Runs showAll at once when granted. Otherwise, if the system suggests a rationale, it hands
     * the activity a request object whose proceed or cancel continues the flow; else it asks the
     * system directly.
     */
    static void showAllWithCheck(UploadPictureActivity target) {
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

    static void showWithCheck(UploadPictureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOW)) {
            target.show();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOW)) {
                target.showRationale(new ShowPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOW, REQUEST_SHOW);
            }
        }
    }

    /**
     * For apps targeting below API 23, grantResults is not relied on; the actual permission state
     * decides. For location, a denial where the system no longer offers a rationale counts as
     * never-ask-again, and any other denial calls deniedAnyOne.
     */
    static void onRequestPermissionsResult(UploadPictureActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWALL:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
                    target.deniedAnyOne();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAll();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
                        target.onAnyOneNeverAskAgain();
                    } else {
                        target.deniedAnyOne();
                    }
                }
                break;
            // A denial here reports only when it is permanent, through onNeverAskAgain. A plain
            // denial, or a missing grant on targets below 23, ends silently.
            case REQUEST_SHOW:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOW)) {
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.show();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOW)) {
                        target.onNeverAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowAllPermissionRequest implements PermissionRequest {
        /**
         * Weak so that a pending rationale does not keep a finished activity reachable; once the
         * activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<UploadPictureActivity> weakTarget;

        private ShowAllPermissionRequest(UploadPictureActivity target) {
            this.weakTarget = new WeakReference<UploadPictureActivity>(target);
        }

        @Override
        public void proceed() {
            UploadPictureActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
        }

        @Override
        public void cancel() {
            UploadPictureActivity target = weakTarget.get();
            if (target == null) return;
            target.deniedAnyOne();
        }
    }

    private static final class ShowPermissionRequest implements PermissionRequest {
        private final WeakReference<UploadPictureActivity> weakTarget;

        private ShowPermissionRequest(UploadPictureActivity target) {
            this.weakTarget = new WeakReference<UploadPictureActivity>(target);
        }

        @Override
        public void proceed() {
            UploadPictureActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOW, REQUEST_SHOW);
        }

        @Override
        public void cancel() {
        }
    }
}
