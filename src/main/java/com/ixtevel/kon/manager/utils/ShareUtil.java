/*
 * Builds a share dialog whose five targets each save one or two views as a PNG file on external
 * storage and hand that file to one fixed app activity. Each click calls getShareIntent, which
 * picks the one-view or two-view getUri, writes the bitmap with a timestamped name and wraps its
 * file Uri in an image ACTION_SEND intent. isExit then checks that the named package and activity
 * can take that intent. Only then does the click pin the intent to that component and launch it.
 * If isExit finds no match, or any capture step yields a null intent, a toast is shown and the
 * dialog is dismissed.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.dialog.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareUtil {
    /**
     * Package and activity class pairs, one per share target. isExit must find both names on the
     * same resolved activity, so each class must be an activity in its package that accepts an
     * image ACTION_SEND.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_TIMELINE_CLASSNAME = "com.tencent.mm." +
            "ui.tools.ShareToTimeLineUI";
    private static final String WECHAT_FRIEND_CLASSNAME = "com.tencent.mm." +
            "ui.tools.ShareImgUI";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String SINA_WEIBO_CLASSNAME = "com.sina.weibo" +
            ".ComposerDispatchActivity";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_FRIEND_CLASSNAME = "com.tencent.mobileqq" +
            ".activity.JumpActivity";
    private static final String QZONE_PACKAGE = "com.qzone";
    private static final String QZONE_CLASSNAME = "com.qzonex.module.operation.ui" +
            ".QZonePublishMoodActivity";
    /**
     * Log tag for the screenshot steps in both getUri variants.
     */
    private static final String TAG = "SHARE";

    /**
     * Sets one click listener on each of the dialog's five targets. context is used for toasts,
     * package queries and token reads, while activity launches the chooser. The dialog is
     * dismissed only on the failure paths below; after a successful launch it is left as it is.
     */
    public static void share(final Context context,
                             Activity activity,
                             final View firstView, final View secondView) {
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareWechatTimeLine(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture runs at click time, not when the listener is set, so the image shows
                // the views as they are when a target is picked. Every click writes a new file.
                Intent intent = getShareIntent(firstView, secondView);
                if (intent == null) {
                    ToastUtil.showSortToast(context, "分享失败，请稍后重试！");
                    shareDialog.dismiss();
                } else {
                    // The match is checked before the intent is narrowed, so the query still sees
                    // every handler of the generic intent. If no handler matches, the user gets a
                    // toast instead of a launch.
                    if (isExit(context, intent, WECHAT_PACKAGE, WECHAT_TIMELINE_CLASSNAME)) {
                        // setClassName sets the explicit component, so only that activity can
                        // receive the intent, which is then wrapped in a chooser with an empty
                        // title.
                        intent.setPackage(WECHAT_PACKAGE);
                        intent.setClassName(WECHAT_PACKAGE, WECHAT_TIMELINE_CLASSNAME);
                        activity.startActivity(Intent.createChooser(intent, ""));
                    } else {
                        ToastUtil.showSortToast(context, "您尚未安装微信！");
                        shareDialog.dismiss();
                    }
                }
            }
        });
        shareDialog.setShareWechatFriend(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getShareIntent(firstView, secondView);
                if (intent == null) {
                    ToastUtil.showSortToast(context, "分享失败，请稍后重试！");
                    shareDialog.dismiss();
                } else {
                    if (isExit(context, intent, WECHAT_PACKAGE, WECHAT_FRIEND_CLASSNAME)) {
                        intent.setPackage(WECHAT_PACKAGE);
                        intent.setClassName(WECHAT_PACKAGE, WECHAT_FRIEND_CLASSNAME);
                        activity.startActivity(Intent.createChooser(intent, ""));
                    } else {
                        ToastUtil.showSortToast(context, "您尚未安装微信！");
                        shareDialog.dismiss();
                    }
                }
            }
        });
        shareDialog.setShareWeibo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getShareIntent(firstView, secondView);
                if (intent == null) {
                    ToastUtil.showSortToast(context, "分享失败，请稍后重试！");
                    shareDialog.dismiss();
                } else {
                    if (isExit(context, intent, WEIBO_PACKAGE, SINA_WEIBO_CLASSNAME)) {
                        // Only the WEIBO target adds EXTRA_TEXT with invite text. With no stored
                        // access token the text ends in a fixed invite id; otherwise the id part
                        // is the stored token's uid. For example, a uid of 5 gives text ending in
                        // "/invite/5 )".
                        if (AccessTokenUtil.readAccessToken(context) == null) {
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    "@物流控 - 运输管理轻武器( http://www.share-app" +
                                            ".example/invite/224 )");
                        } else {
                            // readAccessToken is called again here; the null check above covered
                            // only the earlier read.
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    "@物流控 - 运输管理轻武器( http://www.share-app" +
                                            ".example/invite/" + AccessTokenUtil
                                            .readAccessToken(context).getUid() +
                                            " )");
                        }
                        intent.setPackage(WEIBO_PACKAGE);
                        intent.setClassName(WEIBO_PACKAGE, SINA_WEIBO_CLASSNAME);
                        activity.startActivity(Intent.createChooser(intent, ""));
                    } else {
                        ToastUtil.showSortToast(context, "您尚未安装新浪微博！");
                        shareDialog.dismiss();
                    }
                }
            }
        });
        shareDialog.setShareQqFriend(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getShareIntent(firstView, secondView);
                if (intent == null) {
                    ToastUtil.showSortToast(context, "分享失败，请稍后重试！");
                    shareDialog.dismiss();
                } else {
                    if (isExit(context, intent, QQ_PACKAGE, QQ_FRIEND_CLASSNAME)) {
                        intent.setPackage(QQ_PACKAGE);
                        intent.setClassName(QQ_PACKAGE, QQ_FRIEND_CLASSNAME);
                        activity.startActivity(Intent.createChooser(intent, ""));
                    } else {
                        ToastUtil.showSortToast(context, "您尚未安装QQ！");
                        shareDialog.dismiss();
                    }
                }
            }
        });
        shareDialog.setShareQzone(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getShareIntent(firstView, secondView);
                if (intent == null) {
                    ToastUtil.showSortToast(context, "分享失败，请稍后重试！");
                    shareDialog.dismiss();
                } else {
                    if (isExit(context, intent, QZONE_PACKAGE, QZONE_CLASSNAME)) {
                        intent.setPackage(QZONE_PACKAGE);
                        intent.setClassName(QZONE_PACKAGE, QZONE_CLASSNAME);
                        activity.startActivity(Intent.createChooser(intent, ""));
                    } else {
                        ToastUtil.showSortToast(context, "您尚未安装QQ空间！");
                        shareDialog.dismiss();
                    }
                }
            }
        });
        // Reached only with a ContactInfoActivity, which ShareDialog already requires. A failure
        // here is caught and only logged, so sharing is unaffected.
        try {
            KonApplication.sendScreenName("/56kon/android-full/action/share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分享的intent
     *
     * @return null分享失败，其他分享所需的intent
     */
    private static Intent getShareIntent(View firstView, View secondView) {
        // A null secondView selects the one-view capture; firstView itself is not checked for null
        // on either path.
        Uri uri;
        if (secondView == null) {
            uri = getUri(firstView);
        } else {
            uri = getUri(firstView, secondView);
        }
        // 如果无法获取到uri则提示分享失败

        Intent intent;
        // A null Uri covers an unmounted card, a null bitmap and a write failure; all of them
        // surface to the click handler as one null intent.
        if (uri == null) {
            intent = null;
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Saves one view as a PNG and returns its file Uri. It returns null when external storage is
     * not mounted, when BitmapUtil gives no bitmap, or when opening or writing the file throws.
     */
    private static Uri getUri(View view) {
        Uri uri = null;
        // The name has one-second resolution, of the form Screenshot_yyyy-MM-dd-HH-mm-ss.png. Two
        // captures within the same second therefore write to the same file, and the later one
        // overwrites the earlier.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"
                , Locale.US);
        if (FileUtil.mountedSDCard()) {
            String basePath = FileUtil.getSDCardBasePath() + "/56kon/picture/";
            File file = new File(basePath);
            // The result of mkdirs is not checked. If the folder still does not exist, the
            // FileOutputStream below throws FileNotFoundException, which is caught and leaves uri
            // null.
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileFullName = basePath + "Screenshot_"
                    + simpleDateFormat.format(new Date()) + ".png";
            // 生成 Bitmap
            Bitmap bitmap = BitmapUtil.getBitmap(view);
            if (bitmap != null) {
                Log.d(TAG, "BITMAP GET!!!");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream
                            (fileFullName);
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream);
                    Log.d(TAG, "file " + fileFullName + "" + "output done.");
                    // uri is assigned only after flush and close succeed, so any IOException up to
                    // this point leaves the method returning null.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // 获取图片URI
                    uri = Uri.fromFile(new File(fileFullName));
                } catch (FileNotFoundException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } finally {
                    // Runs on success and on failure: it turns off the view's drawing cache and
                    // recycles the bitmap. The bitmap cannot be used after this, and the intent
                    // carries only the file on disk.
                    view.destroyDrawingCache();
                    view.setDrawingCacheEnabled(false);
                    bitmap.recycle();
                }
            } else {
                Log.d(TAG, "BITMAP NULL!!!");
            }
        }
        return uri;
    }


    /**
     * Two-view variant of getUri. It captures each view, joins the two bitmaps with
     * BitmapUtil.compoundBitmap and writes the result with the same folder, naming and
     * null-on-failure rules as the one-view version.
     */
    private static Uri getUri(View firstView, View secondView) {
        Uri uri = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"
                , Locale.US);
        if (FileUtil.mountedSDCard()) {
            String basePath = FileUtil.getSDCardBasePath() + "/56kon/picture/";
            File file = new File(basePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileFullName = basePath + "Screenshot_"
                    + simpleDateFormat.format(new Date()) + ".png";
            // 生成 Bitmap
            Bitmap firstBitmap = BitmapUtil.getBitmap(firstView);
            Bitmap secondBitmap = BitmapUtil.getBitmap(secondView);
            Bitmap bitmap = BitmapUtil.compoundBitmap(firstBitmap, secondBitmap);
            // Only the combined bitmap is checked for null here; the source bitmaps are used again
            // in the finally block.
            if (bitmap != null) {
                Log.d(TAG, "BITMAP GET!!!");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream
                            (fileFullName);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream);
                    Log.d(TAG, "file " + fileFullName + "" + "output done.");
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // 获取图片URI
                    uri = Uri.fromFile(new File(fileFullName));
                } catch (FileNotFoundException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } finally {
                    // Clears the drawing cache on both views and recycles all three bitmaps,
                    // whether or not the write succeeded.
                    firstView.destroyDrawingCache();
                    firstView.setDrawingCacheEnabled(false);
                    secondView.destroyDrawingCache();
                    secondView.setDrawingCacheEnabled(false);
                    firstBitmap.recycle();
                    secondBitmap.recycle();
                    bitmap.recycle();
                }
            } else {
                Log.d(TAG, "BITMAP NULL!!!");
            }
        }
        return uri;
    }

    /**
     * Returns true only when some activity returned by queryIntentActivities for this intent has
     * exactly the given package name and class name. It returns false for a null intent and for an
     * empty result, and the loop stops at the first match.
     */
    private static boolean isExit(Context context, Intent
            intent, String packageName, String className) {
        boolean exit = false;
        if (intent != null) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager
                    .GET_RESOLVED_FILTER);
            for (ResolveInfo resolveInfo : list) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo.packageName.equals(packageName) && activityInfo.name.equals
                        (className)) {
                    exit = true;
                    break;
                }
            }
        }
        return exit;
    }
}
