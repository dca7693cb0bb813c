package com.ixtevel.kon.manager.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.utils.GetUserProfileUtil;
import com.ixtevel.kon.manager.utils.LruImageCache;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundCornerTransform;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.util.List;

/**
 * Handler that fills the drawer header views from the locally stored user profile. It keeps the
 * views passed to the constructor and only ever writes to them.
 */
public class DrawerHeaderHandler extends Handler {
    private Activity activity;
    private TextView nickName;
    private TextView mobile;
    private ImageView userIcon;
    private ImageButton ibQrcode1, ibQrcode2, ibEnterprise;

    public DrawerHeaderHandler(Activity activity, TextView nickName,
                               TextView mobile, ImageView userIcon,
                               ImageButton ibQrcode1, ImageButton ibQrcode2, ImageButton ibEnterprise) {

        this.activity = activity;
        this.nickName = nickName;
        this.mobile = mobile;
        this.userIcon = userIcon;
        this.ibQrcode1 = ibQrcode1;
        this.ibQrcode2 = ibQrcode2;
        this.ibEnterprise = ibEnterprise;
        Volley.newRequestQueue(activity);
        LruImageCache.instance();

    }

    /**
     * get the user information surrounding the drawer
     */
    public void getUserProfile(final Dialog dialog) {

        // On success the header is redrawn from the stored profile. The toast appears only when a
        // dialog was passed, so a refresh without one stays silent. onError does nothing, so the
        // header keeps its previous content.
        GetUserProfileUtil.getUserProfile(activity, dialog, new LoadingCallBack() {
            public void onSuccess(String tag) {
                resetDrawerHeader();
                if (dialog != null) {
                    ToastUtil.showSortToast(activity, "切换成功");
                }
            }

            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Reset the data surrounding drawer
     */
    public void resetDrawerHeader() {
        final Profile userProfileNick = UserProfileUtil.readUserProfile(activity);
        List<Enterprise> enterpriseList = userProfileNick.getEnterprise_list();
        String nickname = userProfileNick.getNickname();
        String realname = userProfileNick.getReal_name();
        Photo photo = userProfileNick.getPhoto();
        GlideRoundCornerTransform transform = new GlideRoundCornerTransform(activity);

        mobile.setText(userProfileNick.getMobile());
        // A missing photo passes a null URL. Glide then shows the error drawable, which is the
        // default user icon.
        getUserPic(null == photo ? null : photo.getUrls().getThumb());

        //nickname
        if (StringUtil.isNull(nickname) && StringUtil.isNull(realname)) {
            nickName.setText("请完善个人信息");
        } else if (!StringUtil.isNull(nickname)) {
            nickName.setText(nickname);
        } else {
            nickName.setText(realname);
        }

        // With at least one enterprise, the first QR button is shown; with none, the second QR
        // button is shown and the enterprise button is hidden.
        if (null != enterpriseList && enterpriseList.size() > 0) {
            ibQrcode1.setVisibility(View.VISIBLE);
            ibQrcode2.setVisibility(View.GONE);
            ibEnterprise.setVisibility(View.VISIBLE);
            //show the default
            if (0 == userProfileNick.getEnterprise_id()) {
                ibEnterprise.setImageResource(R.drawable.ic_drawer_logo);
            } else {
                Glide.with(activity).load(userProfileNick.getEnterprise_logo())
                        .transform(new GlideRoundCornerTransform(activity, 10))
                        .placeholder(R.drawable.pic_default_bg)
                        .error(R.drawable.pic_default_bg)
                        .into(ibEnterprise);
            }
        } else {
            ibQrcode1.setVisibility(View.GONE);
            ibQrcode2.setVisibility(View.VISIBLE);
            ibEnterprise.setVisibility(View.GONE);
        }

        // Every reset ends with this broadcast, including the one after a successful profile
        // fetch. The action and the extra key are the same string, and the value is 113.
        Intent intentMessage = new Intent(
                "com.ixtevel.kon.manager.operate");
        intentMessage.putExtra("com.ixtevel.kon.manager.operate",
                113);
        activity.sendBroadcast(intentMessage);

    }

    /**
     * Load the user avatar into the drawer header
     *
     * @param userPic avatar url
     */
    public void getUserPic(String userPic) {
        //use the glide to load picture
        GlideCircleTransform transform = new GlideCircleTransform(activity);
        Glide.with(activity).load(userPic)
                .transform(transform)
                .placeholder(R.drawable.ic_drawer_default_user)
                .error(R.drawable.ic_drawer_default_user)
                .into(userIcon);
    }

}
