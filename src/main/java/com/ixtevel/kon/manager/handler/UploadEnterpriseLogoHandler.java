/*
 * Uploads a picture file as the enterprise logo and shows the result on screen. uploadPhoto checks
 * connectivity and the file, shows a loading dialog and posts the access token and the file as a
 * multipart request. Its success callback parses the JSON reply into UploadEnterpriseLogo and
 * sends it, with the local path, as a Message to this same handler. handleMessage then runs on the
 * looper of the thread that built the handler, sends an upload broadcast and loads the returned
 * thumbnail into the logo view. The optional LoadingCallBack gets the raw reply on success and
 * null on any failure.
 */
package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.UploadEnterpriseLogo;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

public class UploadEnterpriseLogoHandler extends Handler {

    public static final String ENTERPRISE_LOGO = "enterprise_logo";
    private Context context;
    private Activity activity;
    private ImageView enterpiseLogo;
    private LoadingCallBack loadingCallBack;

    public UploadEnterpriseLogoHandler(Context context, Activity activity, ImageView enterpiseLogo, LoadingCallBack loadingCallBack){
        // Toasts and the broadcast go through the application context; the activity field is used
        // only for the loading dialog and Glide.
        this.context = context.getApplicationContext();
        this.activity = new WeakReference<Activity>(activity).get();
        this.enterpiseLogo = enterpiseLogo;
        this.loadingCallBack = loadingCallBack;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            String photoPath = bundle.getString("path");
            // Despite its key, "url" holds the whole parsed reply, and the thumbnail address is
            // read from its urls.
            UploadEnterpriseLogo uploadEnterpriseLogo = (UploadEnterpriseLogo) bundle.getSerializable("url");
            // Both values are required: when the reply parsed to null, uploadPhoto leaves "url"
            // unset, so neither the broadcast nor the image load happens.
            if (StringUtil.isNull(photoPath) || uploadEnterpriseLogo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.ixtevel.kon.manager.uploadenterpriselogo");
            context.sendBroadcast(intent);

            // With a null view, or once the activity has gone, only the broadcast is sent.
            if (enterpiseLogo != null && !activity.isFinishing()
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                Glide.with(activity)
                        .load(uploadEnterpriseLogo.getUrls().getThumb())
                        .transform(new GlideRoundTransform(activity))
                        .placeholder(R.drawable.bussiness_logo)
                        .error(R.drawable.bussiness_logo)
                        .into(enterpiseLogo);
            }

            super.handleMessage(msg);
        }
    }


    /**
     * @Description 上传图片
     */
    public void uploadPhoto(final String path) {
        if (!NetWorkUtil.isNetworkAvailable(context)){
            ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShortToast(context, "图片不存在。");
            return;
        }
        // Each of the three callback paths below (parse error, success, failure) dismisses this
        // dialog.
        final Dialog dialog = new LoadingDialog(activity);
        dialog.show();
        RequestParams params = new RequestParams();
        String accessToken = GetTokenUtil.getAccessToken(context);
        params.put("access_token", accessToken);
        try {
            // If the file cannot be opened here, the exception is only printed and the request is
            // still posted without the logo part.
            params.put("logo[]", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        String url = ApiUrl.ENTERPRISE_LOGO;
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body becomes an empty string, which Gson parses to null rather than
                // throwing, so it ends up in the null branch below.
                String s = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
                Gson gson = new Gson();
                UploadEnterpriseLogo uploadHeadImage;
                try {
                    uploadHeadImage = gson.fromJson(s, UploadEnterpriseLogo.class);
                } catch (JsonParseException e) {
                    dialog.dismiss();
                    ToastUtil.showShortToast(context, "上传失败!");
                    if (loadingCallBack != null) loadingCallBack.onError(null);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                // With a null parse result only the path is stored; handleMessage then returns
                // early, yet the callback and the success toast below still run.
                if (uploadHeadImage != null) {
                    bundle.putSerializable("url", uploadHeadImage);
                }
                // Taking the message from this handler makes sendToTarget queue it for
                // handleMessage instead of updating the view from inside this callback.
                Message msg = UploadEnterpriseLogoHandler.this.obtainMessage();
                msg.setData(bundle);
                msg.sendToTarget();

                // The callback receives the raw JSON string, not the parsed object.
                if (loadingCallBack != null) loadingCallBack.onSuccess(s);

                ToastUtil.showShortToast(UploadEnterpriseLogoHandler.this.context, "上传成功。");
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ToastUtil.showShortToast(context, "上传失败!");
                if (loadingCallBack != null) loadingCallBack.onError(null);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }
        });
    }
}
