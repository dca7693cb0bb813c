/*
 * Shows the signed-in user's invite QR code with their avatar and nickname, and lets them save the
 * code or share an invite link. onCreate binds the views and sets fields in initView. displayImage
 * then builds the QR URL from the stored token, profile and invite config and loads it with Glide.
 * The chosen URL is kept in imageUrl, which the long-press save action reuses. The long-press menu
 * and the share menu item both go through share(), and Weibo share results come back through
 * onNewIntent and are reported in onResponse as toasts.
 */
package com.ixtevel.kon.manager.activity;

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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.BitmapUtil;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.InviteUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.IOException;

public class QrcodeActivity extends BaseActionBarActivity implements IWeiboHandler.Response {

    /**
     * Filled in by ButterKnife.bind in onCreate, like the fields below; null before that.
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

    private final static String TAG = "";

    /**
     * Application context from KonApplication, set in initView; used for toasts and for reading
     * the stored token, profile and invite data.
     */
    private Context context;
    /**
     * Set to this in initView so anonymous listeners and Glide callbacks can reach the activity.
     */
    private Activity activity;

    private long userId;

    /**
     * Holds the QR URL last chosen by displayImage; the save action reloads this URL rather than
     * reading the ImageView.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        ExitApplication.getInstance().addActivity(this);

        // The layout must be inflated first, or the required view lookups fail.
        ButterKnife.bind(this);

        // Must run before displayImage, which uses context and activity; both are null until
        // initView sets them.
        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        displayImage();

        // The error text doubles as a retry button; it is only made visible by onLoadFailed.
        loadingError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayImage();
            }
        });

        qrcodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Bottom sheet with two actions: saving the code and sharing an invite.
                BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                builder.setPositiveTwoButton("保存二维码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 保存到本地
                        Glide.with(activity).load(imageUrl.replace("noavatar=1&", "")).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                try {
                                    // The file name carries the current time in milliseconds, so
                                    // repeated saves get distinct names; the bitmap comes from
                                    // imageUrl with "noavatar=1&" removed, saved at quality 100,
                                    // and an IOException is only printed.
                                    BitmapUtil.saveImageToSD(context, FileUtil.getSDCardBasePath() + "/56kon/picture/", "56konexport" + System.currentTimeMillis() + ".jpg", bitmap, 100);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).setPositiveOneButton("邀请好友", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 进行分享

                        share();
                    }
                }).create().show();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    /**
     * Shares an invite through ShareSocialUtil, using the stored profile to choose the bitmap and
     * the stored invite config to choose link, title and text.
     */
    private void share() {

        final UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);

        if (userProfileNick == null) {

            // Without a stored profile nothing is shared; only a toast is shown.
            ToastUtil.showSortToast(context, "分享失败，请稍候重试！");

        } else {

            // With no photo or an empty thumb URL the bundled logo is used as the bitmap;
            // otherwise the avatar thumbnail is downloaded first.
            if (userProfileNick.getPhoto() == null || userProfileNick.getPhoto().getUrls().getThumb().length() == 0) {


                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);

                // Same path as the QR code in displayImage, but with 4 instead of 16 and without a
                // comment parameter.
                String url = Constants.URL + "qrcode/reginvite/" + userId + "/4?noavatar=1&source=010623003";

                ConfigApp.User.Invite invite = InviteUtil.readInvite(context);

                // No invite config: fall back to the default link and the title and description
                // string resources, e.g. userId 42 gives Constants.URL + "invite/42".
                if (invite == null) {

                    ShareSocialUtil.share(activity, context, Constants.URL + "invite/" + userId, getResources().getString(R.string.share_invite_title), getResources().getString(R.string.share_invite_desc), bitmap, url, "");

                } else {

                    // Invite config present: its URL, title and speech each pass through
                    // ReplaceUtil before sharing.
                    ShareSocialUtil.share(activity, context, ReplaceUtil.replaceUrl(context, invite.getUrl()), ReplaceUtil.replaceInvite(context, invite.getTitle()), ReplaceUtil.replaceInvite(context, invite.getSpeech()), bitmap, url, "");

                }

            } else {

                // Sharing waits for the avatar download; only onResourceReady is overridden, so a
                // failed download shares nothing.
                Glide.with(activity).load(userProfileNick.getPhoto().getUrls().getThumb()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // The invite config is read when the download finishes, not when share()
                        // was called.
                        ConfigApp.User.Invite invite = InviteUtil.readInvite(context);

                        if (invite == null) {

                            // Passes the thumbnail URL where the logo branch passes the QR URL.
                            ShareSocialUtil.share(activity, context, Constants.URL + "invite/" + userId, getResources().getString(R.string.share_invite_title), getResources().getString(R.string.share_invite_desc), resource, userProfileNick.getPhoto().getUrls().getThumb(), "");

                        } else {

                            ShareSocialUtil.share(activity, context, ReplaceUtil.replaceUrl(context, invite.getUrl()), ReplaceUtil.replaceInvite(context, invite.getTitle()), ReplaceUtil.replaceInvite(context, invite.getSpeech()), resource, userProfileNick.getPhoto().getUrls().getThumb(), "");

                        }
                    }
                });

            }
        }
    }

    /**
     * Sets the fields that later methods depend on and installs the toolbar as the action bar.
     */
    private void initView() {
        context = KonApplication.getContext();

        activity = this;

        toolbar.setTitle("我的二维码");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // userId is 0 when no token is stored. It is used only in the shared invite and QR links.
        userId = (AccessTokenUtil.readAccessToken(context)) == null ? 0 : AccessTokenUtil.readAccessToken(context).getUid();
    }

    /**
     * Picks one of three QR URLs, loads it into qrcodeImage while switching the loading and error
     * views, then fills avatar and nickname from the stored profile.
     */
    private void displayImage() {

        AccessToken accessToken = AccessTokenUtil.readAccessToken(context);

        UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);

        ConfigApp.User.Invite invite = InviteUtil.readInvite(context);

        // No token: a fixed QR path is used whatever the profile and invite hold.
        if (GetTokenUtil.getAccessToken(context).length() == 0) {

            imageUrl = Constants.URL + "qrcode/reginvite/224/16?noavatar=1&source=010623003";

        } else {

            // Token present but profile or invite missing: only the uid goes into the URL, e.g.
            // uid 7 gives Constants.URL + "qrcode/reginvite/7/16?noavatar=1&source=010623003".
            if (userProfileNick == null || invite == null) {

                imageUrl = Constants.URL + "qrcode/reginvite/" + accessToken.getUid() + "/16?noavatar=1&source=010623003";

            } else {

                // Both present: the invite title, after ReplaceUtil, is appended as the comment
                // parameter.
                imageUrl = Constants.URL + "qrcode/reginvite/" + accessToken.getUid() + "/16?noavatar=1&source=010623003&comment=" + ReplaceUtil.replaceInvite(context, invite.getTitle());

            }

        }

        // Loaded into a SimpleTarget so the callbacks can switch between the loading, error and
        // image states.
        Glide.with(activity).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                qrcodeImage.setImageBitmap(bitmap);
                loadingView.setVisibility(View.GONE);
                loadingError.setVisibility(View.GONE);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                loadingView.setVisibility(View.VISIBLE);
                // Hides a previous error while a retry is running.
                loadingError.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Shows the exception message, then swaps the spinner for the tappable retry text.
                ToastUtil.showSortToast(context, e.getMessage());
                loadingView.setVisibility(View.GONE);
                loadingError.setVisibility(View.VISIBLE);
            }
        });

        if (userProfileNick == null) {

            // No profile: reset to the default icon and a blank name.
            userIcon.setImageResource(R.drawable.ic_default_user);

            nickName.setText("");

        } else {

            // Loads the thumb, or an empty string when there is no photo, cropped to a circle; the
            // default icon shows while loading and on error.
            Glide.with(activity).load(userProfileNick.getPhoto() == null ? "" : userProfileNick.getPhoto().getUrls().getThumb()).transform(new BitmapTransformation[]{new GlideCircleTransform(activity)}).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(userIcon);

            nickName.setText(userProfileNick.getNickname());

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The share item starts share(); every item is still passed to super, whose result is
            // returned.
            case R.id.share:

                share();

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Analytics start here and stop in onStop, so tracking covers the time the activity is
        // visible.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();

        stopGoogleAnalyze();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The Weibo client comes back to this activity with a new intent; a fresh API instance is
        // registered, and since this is passed as handler, the result reaches onResponse.
        IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        weiboShareAPI.registerApp();

        weiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Weibo result codes: 0 success, 1 cancelled, 2 failed
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_success));
                break;
            case 1:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_cancel));
                break;
            case 2:
                ToastUtil.showSortToast(context, getString(R.string.share_toast_share_fail));
                break;
            // Other codes are ignored without a toast.
            default:
                break;
        }
    }
}
