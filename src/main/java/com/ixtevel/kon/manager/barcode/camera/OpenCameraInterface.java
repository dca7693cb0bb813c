/*
 * Opens an android.hardware.Camera and wraps it in an OpenCamera together with its index, facing
 * and orientation. A non-negative id opens that camera. A negative id picks the first back-facing
 * camera, or camera 0 when no camera faces back. It returns null when the device reports no
 * cameras, or when an explicit id is not below the camera count.
 */
package com.ixtevel.kon.manager.barcode.camera;

import android.hardware.Camera;

/**
 * 开启摄像头
 *
 */

@SuppressWarnings("deprecation") // camera APIs
public final class OpenCameraInterface {

  public static final int NO_REQUESTED_CAMERA = -1;

  private OpenCameraInterface() {
  }

  /**
   * @param cameraId camera ID of the camera to use. A negative value means
   *  "no preference"
   * @return handle to {@link OpenCamera} that was opened
   */
  public static OpenCamera open(int cameraId) {

    int numCameras = Camera.getNumberOfCameras();
    if (numCameras == 0) {
      return null;
    }

    // Any id of zero or more counts as an explicit choice, so NO_REQUESTED_CAMERA (-1) makes the
    // method search for a camera itself.
    boolean explicitRequest = cameraId >= 0;

    Camera.CameraInfo selectedCameraInfo = null;
    int index;
    if (explicitRequest) {
      index = cameraId;
      selectedCameraInfo = new Camera.CameraInfo();
      Camera.getCameraInfo(index, selectedCameraInfo);
    } else {
      index = 0;
      while (index < numCameras) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cameraInfo);
        // CameraInfo.facing is used as an index into CameraFacing.values(), so the enum order
        // BACK, FRONT must stay in step with the platform values 0 for back and 1 for front.
        CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
        if (reportedFacing == CameraFacing.BACK) {
          selectedCameraInfo = cameraInfo;
          break;
        }
        index++;
      }
    }

    Camera camera;
    // The index is in range either for an explicit id below the count or when a back camera was
    // found. For example, with 2 cameras and neither facing back, the loop ends at index 2 and
    // control reaches the else branch.
    if (index < numCameras) {
      camera = Camera.open(index);
    } else {
      // An explicit id that is out of range gets no fallback, so the caller receives null and not
      // some other camera.
      if (explicitRequest) {
        camera = null;
      } else {
        // no back-facing camera: fall back to camera #0
        camera = Camera.open(0);
        selectedCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, selectedCameraInfo);
      }
    }

    if (camera != null) {
      return new OpenCamera(index, camera, CameraFacing.values()[selectedCameraInfo.facing],
          selectedCameraInfo.orientation);
    }
    return null;
  }

}
