/*
 * Judges from stored state whether location tracking is healthy. Each check returns true when the
 * stored task count is missing or shows zero accepted tasks. Otherwise it requires a recent
 * location (within 2 minutes), a recent upload (within 15 minutes), or both for isNormal. A
 * missing stored time counts as unhealthy.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.entity.LocationTime;
import com.ixtevel.kon.manager.entity.MyTaskCount;
import com.ixtevel.kon.manager.entity.UploadTime;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;

public class LocationUtil {

    public static boolean isNormal(Context context){
        MyTaskCount myTaskCount = TaskCountUtil.readTaskCount(context);
        if (myTaskCount==null||myTaskCount.getAccept()==0){
            return true;
        } else {
            boolean flag = true;
            LocationTime locationTime = LocationUploadUtil.readLocation(context);
            // A missing location record fails the check before the upload record is read.
            if (locationTime==null){
                flag = false;
            } else {
                UploadTime uploadTime = LocationUploadUtil.readUpload(context);
                // Times are in milliseconds: 2*60*1000 is 120000 and 15*60*1000 is 900000. A
                // location taken 130000 ms ago makes the result false even if the upload is fresh.
                if (uploadTime==null||
                        System.currentTimeMillis()-locationTime.getLocationTime()>2*60*1000||
                        System.currentTimeMillis()-uploadTime.getUploadTime()>15*60*1000){
                    flag = false;
                }
            }
            return flag;
        }
    }

    /**
     * Checks only location freshness; isNormalUpload below checks only upload freshness.
     */
    public static boolean isNormalGps(Context context){
        MyTaskCount myTaskCount = TaskCountUtil.readTaskCount(context);
        if (myTaskCount==null||myTaskCount.getAccept()==0){
            return true;
        } else {
            boolean flag = true;
            LocationTime locationTime = LocationUploadUtil.readLocation(context);
            if (locationTime==null||
                    System.currentTimeMillis()-locationTime.getLocationTime()>2*60*1000){
                flag = false;
            }
            return flag;
        }
    }

    public static boolean isNormalUpload(Context context){
        MyTaskCount myTaskCount = TaskCountUtil.readTaskCount(context);
        if (myTaskCount==null||myTaskCount.getAccept()==0){
            return true;
        } else {
            boolean flag = true;
            UploadTime uploadTime = LocationUploadUtil.readUpload(context);
            if (uploadTime==null||
                    System.currentTimeMillis()-uploadTime.getUploadTime()>15*60*1000){
                flag = false;
            }
            return flag;
        }
    }
}
