package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.okhttp.UploadCallback;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.HashMap;

/**
 * 上传用户头像：成功后把新头像存入本地的用户信息，并显示在给定的 ImageView 上
 */
public class UploadAvatarHandler {

    private Context context;
    private Activity activity;
    private ImageView userIcon;

    public UploadAvatarHandler(Context context, Activity activity, ImageView userIcon) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.userIcon = userIcon;
    }

    /**
     * @Description 上传图片
     */
    public void uploadPhoto(String path) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");
            return;
        }
        if (!new File(path).exists()) {
            ToastUtil.showShortToast(context, "图片不存在。");
            return;
        }
        final Dialog dialog = new LoadingDialog(activity);
        dialog.show();
        OkHttp.upload(context, ApiUrl.USER_PHOTO, new HashMap<String, Object>(), "photo[]", path, new UploadCallback() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Photo photo;
                try {
                    photo = new Gson().fromJson(response, Photo.class);
                } catch (JsonParseException e) {
                    ToastUtil.showShortToast(context, "上传失败!");
                    return;
                }
                Profile profile = UserProfileUtil.readUserProfile(context);
                profile.setPhoto(photo);
                PrefJsonUtil.setProfile(context, profile);
                if (userIcon != null) {
                    GlideUtil.loadHeadShot(activity, photo.getUrls().getThumb(), userIcon);
                }
                ToastUtil.showShortToast(context, "上传成功。");
            }

            @Override
            public void onFailure(String error) {
                dialog.dismiss();
                ToastUtil.showShortToast(context, "上传失败!");
            }
        });
    }
}
