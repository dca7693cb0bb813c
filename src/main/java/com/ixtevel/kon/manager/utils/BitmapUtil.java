package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图、拼图与保存图片
 */
public class BitmapUtil {

    /**
     * 把View画成图片，View尚未测量时返回null
     */
    public static Bitmap getBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 上下拼接两张图片，宽度取较宽者；其中一张为null时返回另一张
     */
    public static Bitmap compoundBitmap(Bitmap first, Bitmap second) {
        if (first == null || second == null) {
            return first == null ? second : first;
        }
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()),
                first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 以JPEG保存到dirPath/fileName，并通知相册扫描
     */
    public static void saveImageToSD(Context context, String dirPath, String fileName, Bitmap bitmap, int quality) throws IOException {
        if (!FileUtil.mkDir(dirPath)) {
            throw new IOException("cannot create " + dirPath);
        }
        File file = new File(dirPath, fileName);
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
