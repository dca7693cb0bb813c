package com.ixtevel.kon.manager.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息（User-Agent与问题报告用）
 */
public class PhoneStateUtil {

    /**
     * 设备号：取不到IMEI（无权限或系统不允许）时用ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 处理器型号（/proc/cpuinfo的Hardware或model name）
     */
    public static String getCpuInfo() {
        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        return "";
    }

    /**
     * 当前CPU频率，如"1.8GHz"
     */
    public static String getCurCpuFreq(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            long khz = Long.parseLong(reader.readLine().trim());
            return NumberUtil.division(khz, 1000 * 1000) + "GHz";
        } catch (Exception e) {
            return "";
        } finally {
            close(reader);
        }
    }

    public static String getAvailableMemory(Context context) {
        return Formatter.formatFileSize(context, getMemoryInfo(context).availMem);
    }

    public static String getTotalMemory(Context context) {
        return Formatter.formatFileSize(context, getMemoryInfo(context).totalMem);
    }

    /**
     * 机身存储：[0]总共，[1]可用
     */
    public static String[] getRomMemroy(Context context) {
        return getStorage(context, Environment.getDataDirectory());
    }

    /**
     * 存储卡：[0]总共，[1]可用；没有存储卡时都为0
     */
    public static String[] getSDCardMemory(Context context) {
        if (!FileUtil.mountedSDCard()) {
            return new String[]{"0", "0"};
        }
        return getStorage(context, Environment.getExternalStorageDirectory());
    }

    private static String[] getStorage(Context context, File path) {
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        return new String[]{Formatter.formatFileSize(context, blockSize * stat.getBlockCount()),
                Formatter.formatFileSize(context, blockSize * stat.getAvailableBlocks())};
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
