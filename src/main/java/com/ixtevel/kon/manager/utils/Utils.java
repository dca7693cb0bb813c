/*
 * Groups unrelated app helpers. They install a launcher shortcut by broadcast, build a User-Agent
 * header map and start the camera with an output URI. They also collect JPEG and PNG images from
 * the media store into per-directory folders plus an all-images folder, and strip dashes from and
 * dial the customer service number. The methods share no state; callCustomNumber relies on
 * getCustomNumber to clean the number from resources.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.PhotoFolder;
import com.ixtevel.kon.manager.ui.activity.LaunchActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * 创建首页快捷方式
     */
    public static void createShortcut(Context context) {
        try {
            Intent shortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // duplicate set to false asks the launcher not to add a second shortcut when one
            // already exists.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    context.getString(R.string.app_name));
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(context, R.drawable.logo));
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, LaunchActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortcutIntent);
            // The preference is set only after the broadcast is sent; if any earlier step throws,
            // it stays unset and the exception is only printed.
            PrefUtil.setIsHaveShortcut(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得 UserAgent
     *
     * @param context 上下文
     * @return 返回Header对象
     */
    public static Map<String, String> getUserAgent(Context context) {
        Map<String, String> headerParams = new HashMap<>();
        // The agent joins an app prefix with the version name, the system http.agent property and
        // the device id, separated by single spaces.
        String userAgent = "56konapp-" + ConfigUtil.versionName() + " " + System.getProperty("http.agent") +
                " " + PhoneStateUtil.getDeviceId(context);
        headerParams.put("User-Agent", userAgent);

        return headerParams;
    }

    /**
     * 拍照
     *
     * @param activity    触发拍照的Activity
     * @param requestCode 拍照返回的RequestCode
     */
    public static void takePhoto(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUri can throw IOException; in that case the camera is not started and the error
            // is only printed.
            Uri uri = PictureUtil.getUri(activity.getApplicationContext());
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描拿到所有的图片文件夹
     *
     * @param context 上下文
     * @return 所有图片文件夹，以目录路径为键
     */
    public static Map<String, PhotoFolder> getPhotos(Context context) {

        // The all-images folder uses the same string as its key, name and dir path, which cannot
        // clash with a real absolute path since those start with a separator.
        Map<String, PhotoFolder> folders = new HashMap<>();
        PhotoFolder photoFolder = new PhotoFolder();
        photoFolder.setName("所有图片");
        photoFolder.setDirPath("所有图片");
        photoFolder.setList(new ArrayList<String>());
        folders.put("所有图片", photoFolder);

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        Cursor cursor = null;
        try {
            // Only JPEG and PNG rows are selected, newest modification first, so every folder list
            // and the all-images list keep that order.
            cursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + " in(?, ?)",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");

            // A null cursor returns the map holding only the empty all-images folder.
            if (cursor == null) {
                return folders;
            }

            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndex);
                // Paths without a parent directory are skipped and appear in no folder, not even
                // the all-images one.
                File parentFile = new File(path).getParentFile();
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                // Every kept path is added both to its directory's folder and to the all-images
                // folder; for example /sdcard/DCIM/Camera/a.jpg goes into the folder keyed
                // /sdcard/DCIM/Camera, named Camera after the last path segment.
                if (folders.containsKey(dirPath)) {
                    folders.get(dirPath).getList().add(path);
                    folders.get("所有图片").getList().add(path);
                } else {
                    PhotoFolder temp = new PhotoFolder();
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    temp.setList(list);
                    temp.setDirPath(dirPath);
                    temp.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1,
                            dirPath.length()));

                    folders.put(dirPath, temp);
                    folders.get("所有图片").getList().add(path);
                }
            }
        } catch (Exception e) {
            // A failure partway through the scan still returns the folders gathered so far, and
            // the finally block closes the cursor in every case.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return folders;
    }

    /**
     * 将客服电话去除合适的中横线（-）等
     *
     * @param number 原始电话
     * @return 处理后的电话
     */
    public static String getCustomNumber(String number) {
        // Every dash is removed, so 12-34-56 becomes 123456; a null number throws
        // NullPointerException.
        return number.replace("-", "");
    }

    /**
     * 拨打客服电话
     * @param activity 触发拨打电话的Activity
     */
    public static void callCustomNumber(Activity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Utils.getCustomNumber(activity.getString
                (R.string.custom_number))));
        activity.startActivity(mIntent);
    }
}
