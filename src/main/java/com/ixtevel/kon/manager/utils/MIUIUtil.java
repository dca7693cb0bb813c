/*
 * Detects a Xiaomi device whose MIUI version is at least 7, reading the version name from the
 * ro.miui.ui.version.name system property through a getprop process.
 */
package com.ixtevel.kon.manager.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MIUIUtil {

    public static boolean haveGone(){
        boolean flag = false;
        // Case-sensitive match on the manufacturer; other devices return false without running
        // getprop.
        if (Build.MANUFACTURER!=null&&Build.MANUFACTURER.equals("Xiaomi")){
            String miUiVersion = getSystemVersionName();
            if (!TextUtils.isEmpty(miUiVersion)){
                // The number NumberUtil extracts from the version name must be 7 or more.
                if (NumberUtil.getNumberFromString(miUiVersion)>=7){
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 通过 getprop 读取 MIUI 版本名，读取失败时返回 null
     */
    public static String getSystemVersionName() {
        BufferedReader reader = null;
        String version = null;
        Process process;
        try {
            process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 1024);
            // Only the first output line is kept. Closing again in finally covers a failing
            // readLine, and a second close has no effect.
            version = reader.readLine();
            reader.close();
        } catch (IOException e) {
            version = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return version;
    }
}
