/*
 * Shows the signed-in user's invite QR code with avatar and nickname, and lets the user save the
 * QR image or share an invite link. onCreate sets the layout and binds the views. initView then
 * reads the user id from the stored access token, wires the listeners and calls displayImage.
 * displayImage builds imageUrl from the token, profile and stored invite config and loads it with
 * Glide; the save action reuses that URL later. share is reached from the long-press dialog or the
 * toolbar menu, picks thumbnail, link and texts from the profile and invite config, then hands off
 * to ShareSocialUtil. Weibo share replies come in through onNewIntent and are reported as toasts
 * by onResponse.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.BitmapUtil;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.IOException;

public class QrcodeActivity extends BaseActivity implements IWeiboHandler.Response {

    /**
     * These six fields are filled by QrcodeActivity$$ViewBinder when ButterKnife.bind runs, so
     * they must stay non-private.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.qrcode_image)
    ImageView qrcodeImage;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Bind(R.id.loading_error)
    TextView loadingError;

    @Bind(R.id.user_icon)
    ImageView userIcon;

    @Bind(R.id.nick_name)
    TextView nickName;

    /**
     * Application context from KonApplication, used for stored-data reads, config prefixes and
     * toasts, while activity is used where Glide, dialogs and sharing need an Activity.
     */
    private Context context;

    private Activity activity;

    /**
     * 用户uid
     */
    private long userId;

    /**
     * Rebuilt by displayImage on every load and read by the save action, so saving always fetches
     * the most recently requested QR URL.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setGoogleTag(getString(R.string.tag_user_qr_code));

        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);

        initView();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        this.context = KonApplication.getContext();
        this.activity = this;
        // With no stored token the user id stays 0, which then goes into the default invite link
        // and the QR icon URL.
        this.userId = AccessTokenUtil.readAccessToken(this.context) == null ? 0 :
                AccessTokenUtil.readAccessToken(this.context).getUid();

        setToolbar(toolbar, "我的二维码");

        // The first load runs before the listeners are attached; tapping loadingError reruns
        // displayImage, which rereads token, profile and invite.
        displayImage();

        loadingError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayImage();
            }
        });

        qrcodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the QR image opens a two-button bottom dialog: save the image or
                // invite friends.
                BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                builder.setPositiveTwoButton("保存二维码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Saving downloads imageUrl again with the "noavatar=1&" segment removed,
                        // not the bitmap on screen; the millisecond timestamp gives each save a
                        // new file name, written at quality 100.
                        Glide.with(activity)
                                .load(imageUrl.replace("noavatar=1&", ""))
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        // 保存图片
                                        try {
                                            BitmapUtil.saveImageToSD(context,
                                                    FileUtil.getSDCardBasePath() + "/56kon/picture/",
                                                    "56konexport" + System.currentTimeMillis() + ".jpg",
                                                    resource,
                                                    100);
                                        } catch (IOException e) {
                                            // A write failure is only printed, so the user gets no
                                            // message.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }).setPositiveOneButton("邀请好友", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        share();

                    }
                }).create().show();

                // Returning true consumes the long press.
                return true;
            }
        });


    }

    /**
     * 分享邀请链接
     */
    private void share() {
        final Profile profile = UserProfileUtil.readUserProfile(context);
        // Without a stored profile nothing is shared and only a toast is shown.
        if (profile == null) {
            ToastUtil.showShortToast(context, "分享失败，请稍候重试！");
        } else {
            // With no photo or an empty thumbnail URL, the bundled logo becomes the thumbnail and
            // a QR URL for userId becomes the icon; otherwise the avatar thumbnail is downloaded
            // first and used as both bitmap and icon URL.
            if (profile.getPhoto() == null || profile.getPhoto().getUrls().getThumb().length() == 0) {
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);
                String icon = ConfigUtil.wwwPrefix(context) + "qrcode/reginvite/"
                        + userId + "/4?noavatar=1&source=010623003";

                // With no stored invite config, a default invite link is built from wwwPrefix and
                // userId, with string resources as title and text; with one, its URL, title and
                // speech go through ReplaceUtil.
                ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(context);
                if (invite == null) {

                    ShareSocialUtil.share(activity, context,
                            ConfigUtil.wwwPrefix(context) + "invite/" + userId,
                            getResources().getString(R.string.share_invite_title),
                            getResources().getString(R.string.share_invite_desc),
                            thumb,
                            icon,
                            "");
                } else {
                    ShareSocialUtil.share(activity, context,
                            ReplaceUtil.replaceUrl(context,invite.getUrl()),
                            ReplaceUtil.replaceInvite(context,invite.getTitle()),
                            ReplaceUtil.replaceInvite(context,invite.getSpeech()),
                            thumb,
                            icon,
                            "");
                }

            } else {
                // The share starts only in onResourceReady, so if the thumbnail cannot be loaded
                // nothing is shared.
                Glide.with(activity)
                        .load(profile.getPhoto().getUrls().getThumb())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The invite config is read inside the callback, so it reflects
                                // storage at the time the thumbnail arrives.
                                ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(context);
                                if (invite == null) {

                                    ShareSocialUtil.share(activity, context,
                                            ConfigUtil.wwwPrefix(context) + "invite/" + userId,
                                            getResources().getString(R.string.share_invite_title),
                                            getResources().getString(R.string.share_invite_desc),
                                            resource,
                                            profile.getPhoto().getUrls().getThumb(),
                                            "");
                                } else {
                                    ShareSocialUtil.share(activity, context,
                                            ReplaceUtil.replaceUrl(context,invite.getUrl()),
                                            ReplaceUtil.replaceInvite(context,invite.getTitle()),
                                            ReplaceUtil.replaceInvite(context,invite.getSpeech()),
                                            resource,
                                            profile.getPhoto().getUrls().getThumb(),
                                            "");
                                }
                            }
                        });
            }
        }
    }

    /**
     * 显示二维码和用户昵称头像
     */
    private void displayImage() {

        // All three values are read fresh on every call, so a retry picks up a token or profile
        // stored since the last attempt.
        AccessToken accessToken = AccessTokenUtil.readAccessToken(this.context);
        Profile profile = UserProfileUtil.readUserProfile(this.context);
        ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(this.context);

        // With an empty token string a fixed QR URL without any user id is used, and accessToken
        // is not touched.
        if (GetTokenUtil.getAccessToken(context).length() == 0) {
            imageUrl = ConfigUtil.wwwPrefix(this.context)
                    + "qrcode/reginvite/224/16?noavatar=1&source=010623003";
        } else {
            // With a token, the URL carries the token's uid, and when both profile and invite
            // exist the ReplaceUtil-processed invite title is appended as a comment parameter.
            if (profile == null || invite == null) {
                imageUrl = ConfigUtil.wwwPrefix(this.context)
                        + "qrcode/reginvite/" + accessToken.getUid()
                        + "/16?noavatar=1&source=010623003";
            } else {
                imageUrl = ConfigUtil.wwwPrefix(this.context)
                        + "qrcode/reginvite/" + accessToken.getUid()
                        + "/16?noavatar=1&source=010623003"
                        + "&comment=" + ReplaceUtil.replaceInvite(this.context,invite.getTitle());
            }
        }

        // The Glide callbacks drive the state: start shows the spinner and hides the error,
        // success shows the bitmap and hides both, and failure toasts the message and shows the
        // tappable error text.
        Glide.with(activity)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        qrcodeImage.setImageBitmap(resource);
                        loadingView.setVisibility(View.GONE);
                        loadingError.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingError.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtil.showShortToast(context, e.getMessage());

                        loadingView.setVisibility(View.GONE);
                        loadingError.setVisibility(View.VISIBLE);

                    }
                });

        // No profile gives the default icon and a blank nickname; otherwise the avatar is loaded
        // as a circle, with the default icon both while loading and on failure.
        if (profile == null) {
            userIcon.setImageResource(R.drawable.ic_default_user);
            nickName.setText("");
        } else {
            Glide.with(activity)
                    .load(profile.getPhoto() == null ? "" : profile.getPhoto().getUrls().getThumb())
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(userIcon);
            nickName.setText(profile.getNickname());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's share item triggers the same share flow as the dialog's invite button.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                share();
                break;
        }
        // Other items fall through to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A Weibo API instance is created and registered for each new intent, and the intent is
        // passed to it; a Weibo share reply in that intent arrives in onResponse.
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(this.activity, "YOUR_WEIBO_APP_KEY");
        api.registerApp();
        api.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // 0: success, 1: cancelled, 2: failed
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.showShortToast(this.context, getString(R.string.share_toast_share_success));
                break;
            case 1:
                ToastUtil.showShortToast(this.context, getString(R.string.share_toast_share_cancel));
                break;
            case 2:
                ToastUtil.showShortToast(this.context, getString(R.string.share_toast_share_fail));
                break;
        }
    }
}
