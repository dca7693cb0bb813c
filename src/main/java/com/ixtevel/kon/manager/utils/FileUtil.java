package com.ixtevel.kon.manager.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 存储卡文件工具类，name参数为存储卡根目录下的相对路径，如"/56kon/"
 */
public class FileUtil {

    public static boolean mountedSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getCacheFolder(String name) {
        return getSDCardBasePath() + name;
    }

    public static File getFile(String name) {
        return new File(getCacheFolder(name));
    }

    /**
     * 安装包下载目录
     */
    public static String getDownloadPath() {
        return getCacheFolder("/56kon/download/");
    }

    /**
     * 目录已存在或创建成功时返回true
     */
    public static boolean mkDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除文件，或删除目录及其中全部内容
     */
    public static void delete(String path) {
        deleteFolderFile(path, true);
    }

    /**
     * 删除目录中的全部内容；deleteThisPath为true时连目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 删除目录dirPath下文件名以suffix结尾的文件（不含子目录）
     */
    public static void deleteFile(String dirPath, String suffix) {
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(suffix)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 目录占用空间，单位M，保留两位小数，如"12.5M"、"0M"
     */
    public static String getCacheSize(File file) {
        return NumberUtil.division(getSize(file), 1024 * 1024) + "M";
    }

    private static long getSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getSize(child);
        }
        return size;
    }

    /**
     * 读取目录name下最新的文件内容，没有文件时返回""
     */
    public static String readFile(String name) {
        File[] files = getFile(name).listFiles();
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (latest == null || file.lastModified() > latest.lastModified())) {
                    latest = file;
                }
            }
        }
        if (latest == null) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(latest), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }
}
