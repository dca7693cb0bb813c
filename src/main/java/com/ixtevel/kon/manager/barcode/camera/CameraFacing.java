package com.ixtevel.kon.manager.barcode.camera;

/**
 * Enumerates the possible facing of the camera that are relevant to the application
 */
public enum CameraFacing {
    /**
     * Le périphérique, à l'opposé de l'utilisateur
     */
    BACK,
    /**
     * Le périphérique, du même côté que l'utilisateur
     */
    FRONT
}
