/*
 * Fixed paths: two page paths under /static/app/android/, and directory paths under
 * /56kon_manager/ that each end with a slash, so a file name can be appended without adding a
 * separator.
 */
package com.ixtevel.kon.manager.base.constants;

public class Path {
    /*帮助*/
    public static final String HELP = "/static/app/android/help_56kon_catalog.html";
    /*关于我们*/
    public static final String ABOUT = "/static/app/android/about.html";
    /*根文件路径*/
    public static final String KON_FILE = "/56kon_manager/";
    /*apk 文件路径*/
    public static final String APK_FILE = "/56kon_manager/download/";
    /*图片 文件路径*/
    public static final String PICTURE_FILE = "/56kon_manager/picture/";
    /*Cache 文件路径*/
    public static final String CACHE_FILE = "/56kon_manager/cache/";

}
