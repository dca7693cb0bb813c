/*
 * Shows a bottom share dialog and sends a link with a title, summary and image to WeChat, Weibo,
 * QQ or QQ Zone through each platform's SDK. share wires each dialog button to a private sender.
 * Each button dismisses the dialog before sending. Every sender first checks that the target app
 * is installed and shows a toast instead when it is not. WeChat and Weibo take an in-memory
 * Bitmap, while both QQ targets take an image URL.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.open.utils.Util;
import com.tencent.tauth.Tencent;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.dialog.BottomShareDialog;

import java.util.ArrayList;

public class ShareSocialUtil {

    /**
     * type 0 posts to the WeChat timeline (Moments); any other value sends to a chat session. The
     * app is registered with the SDK before the request is sent.
     */
    private static void shareToWechat(Activity activity, Context context, int type, String url, String title, String content, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast(context, "您尚未安装微信！");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            api.registerApp("YOUR_WECHAT_APP_ID");
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            msg.setThumbImage(bitmap);
            // The transaction string only has to tell requests apart, so the current time in
            // milliseconds is used.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    /**
     * The message has text, image and webpage parts. The text gets a fixed mention appended, and
     * the image part uses the best bitmap available. The webpage part carries the URL and keeps
     * the small bitmap as its thumbnail.
     */
    private static void shareToWeibo(Activity activity, Context context, String url, String title, String content, Bitmap bitmap, String imageHD) {
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            ToastUtil.showShortToast(context, "您尚未安装新浪微博！");
        } else {
            // 优先使用 Base64 编码的高清图，解码失败时退回缩略图
            Bitmap bitmapHD;
            // imageHD must be non-null here; its length is read without a null check. When imageHD
            // is empty, when decoding throws, or when BitmapFactory returns null for unreadable
            // bytes, the thumbnail bitmap is used instead.
            if (imageHD.length() > 0) {
                try {
                    byte[] input = Base64.decode(imageHD, Base64.DEFAULT);
                    bitmapHD = BitmapFactory.decodeByteArray(input, 0, input.length);
                } catch (Exception e) {
                    bitmapHD = bitmap;
                }
                if (null == bitmapHD) {
                    bitmapHD = bitmap;
                }
            } else {
                bitmapHD = bitmap;
            }
            mWeiboShareAPI.registerApp();
            final ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmapHD);
            TextObject textObject = new TextObject();
            textObject.text = content + " @示例应用 ";
            WebpageObject webpageObject = new WebpageObject();
            webpageObject.identify = Utility.generateGUID();
            webpageObject.title = "";
            webpageObject.description = content;
            webpageObject.setThumbImage(bitmap);
            webpageObject.actionUrl = url;
            webpageObject.defaultText = title;
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            weiboMessage.textObject = textObject;
            weiboMessage.imageObject = imageObject;
            weiboMessage.mediaObject = webpageObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            mWeiboShareAPI.sendRequest(activity, request);
        }
    }

    /**
     * Shares to a QQ friend; req_type 1 selects the SDK's default link-style share. The Tencent
     * instance is created and the call made on the SDK's main-thread handler. A null instance
     * shows the share-failed toast.
     */
    private static void shareToQQ(final Activity activity, final Context context, String url, String title, String content, String bitmapUrl) {
        if (!Util.isMobileQQSupportShare(context)) {
            ToastUtil.showShortToast(context, "您尚未安装QQ！");
        } else {
            final Bundle params = new Bundle();
            params.putString("appName", context.getString(R.string.app_name));
            params.putString("title", title);
            params.putString("summary", content);
            params.putString("targetUrl", url);
            params.putString("imageUrl", bitmapUrl);
            params.putInt("req_type", 1);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                    if (null == mTencent) {
                        ToastUtil.showShortToast(context, context.getString(R.string.share_toast_share_fail));
                    } else {
                        mTencent.shareToQQ(activity, params, null);
                    }
                }
            });
        }
    }

    /**
     * Differs from shareToQQ in sending the single image URL as a one-element list, because the
     * Qzone share reads imageUrl as a string array, and in calling shareToQzone.
     */
    private static void shareToQQzone(final Activity activity, final Context context, String url, String title, String content, String bitmap) {
        if (!Util.isMobileQQSupportShare(context)) {
            ToastUtil.showShortToast(context, "您尚未安装QQ！");
        } else {
            final Bundle params = new Bundle();
            params.putString("appName", context.getString(R.string.app_name));
            params.putString("title", title);
            params.putString("summary", content);
            params.putString("targetUrl", url);
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(bitmap);
            params.putStringArrayList("imageUrl", imageUrls);
            params.putInt("req_type", 1);
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                    if (null == mTencent) {
                        ToastUtil.showShortToast(context, context.getString(R.string.share_toast_share_fail));
                    } else {
                        mTencent.shareToQzone(activity, params, null);
                    }
                }
            });
        }
    }

    /**
     * bitmap feeds the WeChat thumbnail and the Weibo fallback, bitmapUrl feeds both QQ targets,
     * and bitmapHD is the optional Base64 image used by Weibo only.
     */
    public static void share(final Activity activity, final Context context, final String url, final String title,
                             final String content, final Bitmap bitmap, final String bitmapUrl, final String bitmapHD) {
        new BottomShareDialog.Builder(activity).setWechatTimelineButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                shareToWechat(activity, context, 0, url, title, content, bitmap);
            }
        }).setWechatFriendButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                shareToWechat(activity, context, 1, url, title, content, bitmap);
            }
        }).setWeiboButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                shareToWeibo(activity, context, url, title, content, bitmap, bitmapHD);
            }
        }).setQQFriendButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                shareToQQ(activity, context, url, title, content, bitmapUrl);
            }
        }).setQQQzoneButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                shareToQQzone(activity, context, url, title, content, bitmapUrl);
            }
        }).create().show();
    }
}
