/*
 * Gates PicTypeActivity.showAll behind the camera and external-storage write permissions, which
 * are granted or refused as one set. showAllWithCheck runs showAll at once when both are held.
 * Otherwise it either hands the activity a resumable request for a rationale or asks the system
 * directly. The activity must forward its permission result to onRequestPermissionsResult, which
 * runs showAll on a full grant or calls onAnyOneNeverAskAgain when no rationale can be shown any
 * more.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PicTypeActivityPermissionsDispatcher {
    /**
     * Request code shared by the direct request and the rationale's proceed path;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_SHOWALL = 8;

    private static final String[] PERMISSION_SHOWALL = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PicTypeActivityPermissionsDispatcher() {
    }

    static void showAllWithCheck(PicTypeActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
            target.showAll();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
            target.showRationaleForAnyOne(new PicTypeActivityPermissionsDispatcher.ShowAllPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, REQUEST_SHOWALL);
        }
    }

    static void onRequestPermissionsResult(PicTypeActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_SHOWALL:
                // Apps targeting below API 23 can't trust grantResults, so the live permission
                // state is rechecked, and the result is dropped if the set is still missing.
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALL)) {
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAll();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALL)) {
                    target.onAnyOneNeverAskAgain();
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowAllPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; proceed does
         * nothing once it is gone.
         */
        private final WeakReference<PicTypeActivity> weakTarget;

        private ShowAllPermissionRequest(PicTypeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PicTypeActivity target = this.weakTarget.get();
            if(target != null) {
                // The literal 8 equals REQUEST_SHOWALL, so the answer is routed through
                // onRequestPermissionsResult like a direct request.
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWALL, 8);
            }

        }

        @Override
        public void cancel() {

        }
    }
}
