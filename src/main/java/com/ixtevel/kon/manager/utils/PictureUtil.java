package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照文件与图片压缩（上传前）
 */
public class PictureUtil {

    //压缩后长边不超过该像素
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final String PICTURE_DIR = "/56kon/picture/";

    /**
     * 最近一次createImageFile创建的拍照文件路径，拍照返回后从这里取图片
     */
    public static String currentPhotoPath;

    public static File createImageFile() throws IOException {
        File dir = FileUtil.getFile(PICTURE_DIR);
        if (!FileUtil.mkDir(dir.getAbsolutePath())) {
            throw new IOException("cannot create " + dir);
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File image = File.createTempFile(name, ".jpg", dir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 拍照保存位置的Uri，7.0起经FileProvider提供给相机
     */
    public static Uri getUri(Context context) throws IOException {
        File file = createImageFile();
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 按比例缩小到长边不超过MAX_SIDE并以JPEG保存，返回新文件路径；图片无法读取时返回null
     */
    public static String compressPicture(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(FileUtil.getCacheFolder(PICTURE_DIR), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            FileUtil.mkDir(out.getParent());
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
