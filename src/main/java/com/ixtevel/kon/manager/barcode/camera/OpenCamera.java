package com.ixtevel.kon.manager.barcode.camera;

import android.hardware.Camera;

/**
 * 已打开的摄像头：编号、朝向和图像方向
 */
@SuppressWarnings("deprecation") // camera APIs
public final class OpenCamera {

  private final int index;
  private final Camera camera;
  private final CameraFacing facing;
  private final int orientation;

  public OpenCamera(int index, Camera camera, CameraFacing facing, int orientation) {
    this.index = index;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    return "Camera #" + index + " : " + facing + ',' + orientation;
  }
}
