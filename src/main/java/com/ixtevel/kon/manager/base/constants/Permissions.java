/*
 * Android permission name strings. Each of the five is a dangerous permission, which on current
 * Android releases the user must grant at runtime as well as its being declared in the manifest.
 */
package com.ixtevel.kon.manager.base.constants;

public class Permissions {
    /*位置权限*/
    public static final String PERMISSIONS_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /*联系人权限*/
    public static final String PERMISSIONS_CONTACTS = "android.permission.READ_CONTACTS";
    /*读手机信息权限*/
    public static final String PERMISSIONS_PHONE = "android.permission.READ_PHONE_STATE";
    /*相机权限*/
    public static final String PERMISSIONS_CAMERA = "android.permission.CAMERA";
    /*外置存储写入权限*/
    public static final String PERMISSIONS_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

}
