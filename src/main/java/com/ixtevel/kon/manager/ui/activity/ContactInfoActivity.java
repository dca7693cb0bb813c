/*
 * Shows one person's details in one of five layouts: the signed-in user, a one-way or two-way
 * saved contact, a fixed-line number, or a stranger. onCreate reads intent extras and the stored
 * profile. switchType picks the case from the phone number, the id and the local database.
 * initViews then fills the views, assigns the action icons' listeners and records the case in
 * type, so later taps on the avatar behave to match. A broadcast receiver registered in onCreate
 * and removed in onDestroy updates names and remarks. onActivityResult hands photos that were
 * taken or picked to the avatar uploader. Calling and the camera go through runtime permission
 * checks.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.handler.UploadAvatarHandler;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description: 联系人信息
 */
@RuntimePermissions
public class ContactInfoActivity extends BaseActivity implements Receiver {

    /**
     * Intent extra keys read in initValues; the user id is read as a long and the other three as
     * strings.
     */
    public static final String SOURCE_USER_ID = "userId";
    public static final String SOURCE_NAME = "name";
    public static final String SOURCE_PHONE_NUMBER = "mobile";
    public static final String SOURCE_ICON = "icon";

    /**
     * Values passed to initViews and stored in type; onClick switches on them to decide what a tap
     * on the avatar does.
     */
    public static final int CONTACT_TYPE_ONESELF = -1;
    public static final int CONTACT_TYPE_SINGLE = 1;
    public static final int CONTACT_TYPE_DOUBLE = 2;
    public static final int CONTACT_TYPE_STRANGER = -10;
    public static final int CONTACT_TYPE_FIXED_PHONE = 3;

    @Bind(R.id.iv_bg)
    ImageView ivBg;

    @Bind(R.id.tv_remark_name_1)
    TextView tvRemarkName1;

    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;

    @Bind(R.id.iv_user_icon_cover)
    ImageView ivUserIconCover;

    @Bind(R.id.iv_icon_1)
    ImageView ivIcon1;

    @Bind(R.id.iv_icon_2)
    ImageView ivIcon2;

    @Bind(R.id.iv_icon_3)
    ImageView ivIcon3;

    @Bind(R.id.iv_icon_4)
    ImageView ivIcon4;

    @Bind(R.id.tv_mark_1)
    TextView tvMark1;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_nickname)
    TextView tvNickname;

    @Bind(R.id.tv_remark_name_2)
    TextView tvRemarkName2;

    @Bind(R.id.tv_mobile)
    TextView tvMobile;

    @Bind(R.id.ll_mobile)
    LinearLayout llMobile;

    @Bind(R.id.iv_icon_5)
    ImageView ivIcon5;

    @Bind(R.id.iv_icon_6)
    ImageView ivIcon6;

    @Bind(R.id.tv_mark_2)
    TextView tvMark2;

    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @Bind(R.id.ll_stranger)
    LinearLayout llStranger;

    @Bind(R.id.large_image)
    ImageView largeImage;

    /**
     * context holds the application context and is used for toasts, stored preferences, the
     * database and network calls; activity holds this screen and is used where a window is needed,
     * such as dialogs and starting screens.
     */
    private Activity activity;
    private Context context;
    /**
     * Starts as an empty Contact, which the fixed-line and self cases fill in place; the contact
     * and stranger cases replace it with a database row or a new object. All listeners and
     * onReceive read whichever object is current when they run.
     */
    private Contact contact = new Contact();
    private Profile profile;
    /**
     * userId is the signed-in user's id from the token, while id is the person being shown, taken
     * from the intent with -10 when the extra is absent.
     */
    private long userId;
    private long id;
    private String name;
    private String phoneNumber;
    private String icon;
    /**
     * Written at the start of initViews and read by onClick to choose how the avatar responds.
     */
    private int type;
    private ActionBroadcastReceiver receiver;
    private UploadAvatarHandler uploadAvatarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        // Binding must come before initValues, because initValues hands ivUserIcon to the upload
        // handler and switchType writes into the bound views.
        ButterKnife.bind(this);
        initValues();

        // Registered only after initValues, so onReceive cannot run before contact and the views
        // are set up; this activity is passed in as the Receiver that handles the intents.
        receiver = new ActionBroadcastReceiver(this);
        activity.registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    /**
     * Reads everything the later steps depend on and then picks the layout; an id of -10, the
     * default when no user id extra is given, makes the stranger case skip its server lookup.
     */
    private void initValues() {
        activity = this;
        context = getApplicationContext();
        userId = GetTokenUtil.getUserId(context);
        profile = UserProfileUtil.readUserProfile(context);
        id = getIntent().getLongExtra(SOURCE_USER_ID, -10);
        name = getIntent().getStringExtra(SOURCE_NAME);
        phoneNumber = getIntent().getStringExtra(SOURCE_PHONE_NUMBER);
        icon = getIntent().getStringExtra(SOURCE_ICON);
        // The handler is built with ivUserIcon, which is already bound at this point because
        // initValues runs after ButterKnife.bind.
        uploadAvatarHandler = new UploadAvatarHandler(context, activity, ivUserIcon);
        switchType();
    }

    /**
     * The order of checks decides the case: a fixed-line number wins first, then the self test,
     * then the database lookup. Example: with id 42, userId 7 and a phoneNumber equal to the
     * profile's mobile, the result is ONESELF, because the mobile match alone is enough.
     */
    private void switchType() {
        // 固话类型
        if (NumberUtil.isFixedNumber(phoneNumber)) {
            setGoogleTag(getString(R.string.tag_contact_contacts_info));
            initViews(CONTACT_TYPE_FIXED_PHONE);
            contact.setName(name);
            contact.setMobile(phoneNumber);
        } else {
            // Self when id is -1, when id equals the signed-in user's id, or when a non-empty
            // phone number equals the profile's mobile.
            if (id == -1 || userId == id || (!StringUtil.isNull(phoneNumber) && phoneNumber.equals(profile.getMobile()))) {
                setGoogleTag(getString(R.string.tag_user_user_info));
                // 自己的类型
                contact.setName(StringUtil.isNull(profile.getReal_name()) ? profile.getNickname() : profile.getReal_name());
                contact.setReal_name(profile.getReal_name());
                contact.setNickname(profile.getNickname());
                contact.setMobile(profile.getMobile());
                contact.setAvatar_url(profile.getPhoto() != null ? profile.getPhoto().getUrls().getThumb() : "");
                initViews(CONTACT_TYPE_ONESELF);
            } else {
                setGoogleTag(getString(R.string.tag_contact_contacts_info));
                // Looks the contact up by id when no phone number was passed and by phone number
                // otherwise; both lookups are scoped to the signed-in user.
                if (StringUtil.isNull(phoneNumber)) {
                    contact = DBManager.getContact(id, userId);
                } else {
                    contact = DBManager.getContact(phoneNumber, userId);
                }

                // A null row means this person is not among the user's contacts. is_two_way equal
                // to 1 selects the two-way layout, and any other value selects the one-way layout.
                if (contact != null) {
                    // 如果是该用户的联系人
                    if (1 == contact.getIs_two_way()) {
                        // 双向联系人
                        initViews(CONTACT_TYPE_DOUBLE);
                    } else {
                        // 单向联系人
                        initViews(CONTACT_TYPE_SINGLE);
                    }

                } else {
                    // 陌生人
                    contact = new Contact();
                    contact.setContact_id(userId);
                    contact.setName(name);
                    contact.setMobile(phoneNumber);
                    contact.setAvatar_url(icon);
                    initViews(CONTACT_TYPE_STRANGER);
                }
            }
        }
    }

    /**
     * Each branch sets visibility, background, avatar cover, texts and listeners only for its own
     * case and does not reset what other branches set; it is called once, from switchType.
     */
    private void initViews(int type) {
        // type is stored before the switch, so onClick already sees the stranger case while the
        // server lookup below is still in flight.
        this.type = type;
        switch (type) {
            case CONTACT_TYPE_STRANGER:
                // 陌生人
                llStranger.setVisibility(View.VISIBLE);
                llMobile.setVisibility(View.GONE);

                ivBg.setImageResource(R.drawable.contacts_information_bg_2);
                ivUserIconCover.setImageResource(R.drawable.contacts_information_head_1);

                ivUserIcon.setImageResource(R.drawable.contacts_information_head_1_1);

                // In the stranger row, ivIcon5 opens the invite screen and ivIcon6 dials.
                ivIcon5.setOnClickListener(addClickListener);
                ivIcon6.setOnClickListener(dialClickListener);

                // 获取联系人的详细信息
                if (!NetWorkUtil.isNetworkAvailable(context) || id == -10) {
                    tvRemarkName1.setText(name);
                    tvPhoneNumber.setText(NumberUtil.getSplitMobile(phoneNumber));
                    GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_1_1, icon, ivUserIcon);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", GetTokenUtil.getAccessToken(context));
                    params.put("id", id + "");
                    // Fetches the person's basic info with a loading dialog. On success it copies
                    // name, mobile and thumbnail into contact, so later avatar taps and dialing
                    // use the server values. A null parse falls back to the extras with the
                    // placeholder image. A network error also falls back to the extras, but it
                    // still tries to load the icon extra through Glide.
                    VolleyHttpClient.getInstance(context).get(ApiUrl.USER_BASE_INFO, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Gson returns null when the response body is empty, which leads to
                            // the else branch below.
                            Profile profile = new Gson().fromJson(response, Profile.class);
                            if (profile != null) {
                                contact.setName(profile.getName());
                                contact.setMobile(profile.getMobile());
                                contact.setAvatar_url(profile.getPhoto() != null ? profile.getPhoto().getUrls().getThumb() : "");
                                tvRemarkName1.setText(profile.getName());
                                tvPhoneNumber.setText(NumberUtil.getSplitMobile(profile.getMobile()));
                                GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_1_1, profile.getPhoto() != null ? profile.getPhoto().getUrls().getThumb() : "", ivUserIcon);
                            } else {
                                tvRemarkName1.setText(name);
                                tvPhoneNumber.setText(NumberUtil.getSplitMobile(phoneNumber));
                                ivUserIcon.setImageResource(R.drawable.contacts_information_head_1_1);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            tvRemarkName1.setText(name);
                            tvPhoneNumber.setText(NumberUtil.getSplitMobile(phoneNumber));
                            GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_1_1, icon, ivUserIcon);
                        }
                    });
                }

                break;
            case CONTACT_TYPE_FIXED_PHONE:
                // 固话
                llStranger.setVisibility(View.VISIBLE);
                llMobile.setVisibility(View.GONE);
                // A fixed line hides ivIcon5, so dialing is the only action. The number is shown
                // as received, and the avatar is a fixed phone image with no network load.
                ivIcon5.setVisibility(View.GONE);

                ivBg.setImageResource(R.drawable.contacts_information_bg_2);
                ivUserIconCover.setImageResource(R.drawable.contacts_information_head_1);

                tvRemarkName1.setText(name);
                tvPhoneNumber.setText(phoneNumber);

                ivIcon6.setOnClickListener(dialClickListener);

                ivUserIcon.setImageResource(R.drawable.contacts_information_head_iphone);
                break;
            case CONTACT_TYPE_SINGLE:
                // 单向联系人
                llStranger.setVisibility(View.GONE);
                llMobile.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.contacts_information_bg_2);
                ivUserIconCover.setImageResource(R.drawable.contacts_information_head_1);
                ivIcon3.setImageResource(R.drawable.contacts_information_friends);

                // The one-way and two-way layouts share the remark, delete and dial actions on
                // icons 1, 2 and 4. They differ in ivIcon3 (invite here, message in the two-way
                // case) and in the mark's colour and text.
                ivIcon1.setOnClickListener(remarkClickListener);
                ivIcon2.setOnClickListener(deleteClickListener);
                ivIcon3.setOnClickListener(addClickListener);
                ivIcon4.setOnClickListener(dialClickListener);

                tvMark1.setTextColor(ContextCompat.getColor(context, R.color.color_ff8e00));
                tvMark1.setBackgroundResource(R.drawable.shape_solid_fff7ee_border_ff8e00);
                tvMark1.setText("联系人");

                tvRemarkName1.setText(contact.getName());
                tvName.setText("姓名：" + contact.getReal_name());
                tvNickname.setText("昵称：" + contact.getNickname());
                tvRemarkName2.setText("备注：" + contact.getRemark_name());
                tvMobile.setText("手机：" + NumberUtil.getSplitMobile(contact.getMobile()));

                // The avatar comes from the stored contact row, with the placeholder shown until
                // the URL loads or when it is empty.
                GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_1_1, contact.getAvatar_url(), ivUserIcon);
                break;
            case CONTACT_TYPE_DOUBLE:
                // 双向联系人
                llStranger.setVisibility(View.GONE);
                llMobile.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.contacts_information_bg);
                ivUserIconCover.setImageResource(R.drawable.contacts_information_head_2);
                ivIcon3.setImageResource(R.drawable.contacts_information_chat);

                tvMark1.setTextColor(ContextCompat.getColor(context, R.color.color_4cda64));
                tvMark1.setBackgroundResource(R.drawable.shape_solid_eefbf0_border_4cda64);

                ivIcon1.setOnClickListener(remarkClickListener);
                ivIcon2.setOnClickListener(deleteClickListener);
                ivIcon3.setOnClickListener(msgClickListener);
                ivIcon4.setOnClickListener(dialClickListener);

                tvMark1.setText("好友");
                tvRemarkName1.setText(contact.getName());
                tvName.setText("姓名：" + contact.getReal_name());
                tvNickname.setText("昵称：" + contact.getNickname());
                tvRemarkName2.setText("备注：" + contact.getRemark_name());
                tvMobile.setText("手机：" + NumberUtil.getSplitMobile(contact.getMobile()));

                // The two-way avatar prefers the icon extra passed by the caller and falls back to
                // the stored avatar URL when that extra is empty.
                GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_2_1, StringUtil.isNull(icon) ? contact.getAvatar_url() : icon, ivUserIcon);
                break;
            case CONTACT_TYPE_ONESELF:
                // 自己
                llStranger.setVisibility(View.GONE);
                llMobile.setVisibility(View.VISIBLE);

                ivBg.setImageResource(R.drawable.contacts_information_bg);
                ivUserIconCover.setImageResource(R.drawable.contacts_information_head_2);
                // For the user themself, the four action icons get new images and become edit,
                // wealth, QR code and share; the remark line is hidden because a person has no
                // remark for themself.
                ivIcon1.setImageResource(R.drawable.contacts_information_edit);
                ivIcon2.setImageResource(R.drawable.contacts_information_wealth);
                ivIcon3.setImageResource(R.drawable.contacts_information_qr);
                ivIcon4.setImageResource(R.drawable.contacts_information_share);

                ivIcon1.setOnClickListener(editClickListener);
                ivIcon2.setOnClickListener(wealthClickListener);
                ivIcon3.setOnClickListener(qrClickListener);
                ivIcon4.setOnClickListener(shareClickListener);

                tvMark1.setTextColor(ContextCompat.getColor(context, R.color.color_4cda64));
                tvMark1.setBackgroundResource(R.drawable.shape_solid_eefbf0_border_4cda64);
                tvMark1.setText("个人信息");
                tvRemarkName1.setText(contact.getName());
                tvName.setText("姓名：" + contact.getReal_name());
                tvNickname.setText("昵称：" + contact.getNickname());
                tvRemarkName2.setVisibility(View.GONE);
                tvMobile.setText("手机：" + NumberUtil.getSplitMobile(contact.getMobile()));

                GlideUtil.loadHeadShot(activity, R.drawable.contacts_information_head_2_1, contact.getAvatar_url(), ivUserIcon);
                break;

        }
    }

    /**
     * Passes the phone number received in the intent, not contact's mobile, so a stranger filled
     * from the server is still invited by the original number.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ContactInviteActivity.class);
            intent.putExtra("mobile", phoneNumber);
            StartActivityUtil.startFromBottom(activity, intent);
        }
    };

    private View.OnClickListener dialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The permission flow starts only when contact's mobile passes isPhoneNumber;
            // otherwise the tap does nothing. showPhone repeats the check for calls that arrive
            // after a permission grant.
            if (NumberUtil.isPhoneNumber(contact.getMobile())) {
                ContactInfoActivityPermissionsDispatcher.showPhoneWithCheck(ContactInfoActivity.this);
            }
        }
    };

    /**
     * Opens MainActivity with the contact's id, name and avatar. CLEAR_TOP together with
     * SINGLE_TOP reuses a running MainActivity instead of creating a new one and clears the
     * activities above it. onBackPressed then goes through this class's override to close the
     * screen.
     */
    private View.OnClickListener msgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("id", contact.getContact_id());
            intent.putExtra("name", contact.getName());
            intent.putExtra("url", contact.getAvatar_url());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            onBackPressed();
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id is captured when the delete icon is tapped, so the confirm button deletes
            // that contact even if contact is replaced while the dialog is open.
            final long contact_id = contact.getContact_id();
            new BottomAlertDialog.Builder(activity)
                    .setTitle("确定删除此联系人吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Offline, only a toast is shown and nothing is sent.
                            if (!NetWorkUtil.isNetworkAvailable(context)) {
                                ToastUtil.showShortToast(context, "网络不可用，请检查网络连接！");
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put("access_token", GetTokenUtil.getAccessToken(context));
                                params.put("contact_id", String.valueOf(contact_id));
                                VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_CONTACT, params, new LoadingDialog(activity), null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            // The response must be JSON with a boolean result. A
                                            // false result leaves the screen unchanged with no
                                            // message. A missing key or a body that is not JSON
                                            // throws JSONException, which is only printed.
                                            boolean result = new JSONObject(response).getBoolean("result");
                                            if (result) {
                                                ToastUtil.showShortToast(context, "删除联系人成功。");
                                                // On success it broadcasts flag 121 with the deleted
                                                // id for other listeners, removes the local row, and
                                                // then leaves the screen; this activity's onReceive
                                                // has no case for 121.
                                                Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                                                intent.putExtra("com.ixtevel.kon.manager.operate", 121);
                                                intent.putExtra("id", contact_id);
                                                activity.sendBroadcast(intent);
                                                DBManager.deleteContact(contact_id, GetTokenUtil.getUserId(context));
                                                activity.onBackPressed();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        GsonUtil.formatJsonVolleyError(activity, error);
                                    }
                                });
                            }
                        }
                    })
                    .create().show();
        }
    };

    private View.OnClickListener remarkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The remark editor receives the contact's id, mobile and current remark; onReceive's
            // 124 case updates this screen when a broadcast carries a matching mobile.
            Intent intent = new Intent(activity, EditRemarkNameActivity.class);
            intent.putExtra("userId", contact.getContact_id());
            intent.putExtra("mobile", contact.getMobile());
            intent.putExtra("remarkName", contact.getRemark_name());
            StartActivityUtil.startFromBottom(activity, intent);
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StartActivityUtil.startFromBottom(activity, MyProfileActivity.class);
        }
    };

    private View.OnClickListener wealthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing when no task-exchange config is stored. Otherwise it replaces the
            // {SOURCE} placeholder in the target URL before opening ActionActivity with that URL
            // and the title.
            ConfigApp.User.TaskExchange taskExchange = PrefJsonUtil.getAction(context);
            if (taskExchange != null) {
                Intent intent1 = new Intent();
                intent1.putExtra("url", taskExchange.getTarget().replace("{SOURCE}", "010637"));
                intent1.putExtra("title", taskExchange.getTitle());
                StartActivityUtil.start(activity, ActionActivity.class, intent1);
            }
        }
    };

    private View.OnClickListener qrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StartActivityUtil.start(activity, QrcodeActivity.class);
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // There are three paths. With no profile, a toast is shown. With a thumbnail URL, the
            // bitmap loads asynchronously and sharing happens only once it is ready. Otherwise the
            // app logo and a QR code URL are used at once.
            if (profile == null) {
                ToastUtil.showShortToast(context, "分享失败，请稍候重试！");
            } else if (profile.getPhoto() != null && profile.getPhoto().getUrls().getThumb().length() != 0) {
                Glide.with(context).load(profile.getPhoto().getUrls().getThumb())
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A stored invite config, after ReplaceUtil substitution, replaces the
                        // default invite URL, title and description; without it, the invite link
                        // is the www prefix plus "invite/" plus the signed-in user's id.
                        ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(context);
                        if (invite == null) {
                            ShareSocialUtil.share(activity,
                                    context,
                                    ConfigUtil.wwwPrefix(context) + "invite" + "/" + userId,
                                    getResources().getString(R.string.share_invite_title),
                                    getResources().getString(R.string.share_invite_desc),
                                    resource,
                                    profile.getPhoto().getUrls().getThumb(),
                                    "");
                        } else {
                            String inviteUrl = ReplaceUtil.replaceUrl(context, invite.getUrl());
                            String inviteTitle = ReplaceUtil.replaceInvite(context, invite.getTitle());
                            String inviteSpeech = ReplaceUtil.replaceInvite(context, invite.getSpeech());
                            ShareSocialUtil.share(activity,
                                    context,
                                    inviteUrl,
                                    inviteTitle,
                                    inviteSpeech,
                                    resource,
                                    profile.getPhoto().getUrls().getThumb(),
                                    "");
                        }
                    }
                });
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);
                // Built from the www prefix, the path "qrcode/reginvite/", the uid of the stored
                // access token and a fixed suffix. Example: uid 7 gives the prefix followed by
                // "qrcode/reginvite/7/4?noavatar=1&source=010623003".
                String qrUrl = ConfigUtil.wwwPrefix(context) + "qrcode/reginvite/" + AccessTokenUtil.readAccessToken(context).getUid() + "/4?noavatar=1&source=010623003";
                ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(context);
                if (invite == null) {
                    ShareSocialUtil.share(activity,
                            context,
                            ConfigUtil.wwwPrefix(context) + "invite" + "/" + userId,
                            getResources().getString(R.string.share_invite_title),
                            getResources().getString(R.string.share_invite_desc),
                            bitmap,
                            qrUrl,
                            "");
                } else {
                    String inviteUrl = ReplaceUtil.replaceUrl(context, invite.getUrl());
                    String inviteTitle = ReplaceUtil.replaceInvite(context, invite.getTitle());
                    String inviteSpeech = ReplaceUtil.replaceInvite(context, invite.getSpeech());
                    ShareSocialUtil.share(activity,
                            context,
                            inviteUrl,
                            inviteTitle,
                            inviteSpeech,
                            bitmap,
                            qrUrl,
                            "");
                }

            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_user_icon, R.id.large_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_user_icon:
                // The avatar's behaviour follows the type set in initViews; a fixed-line number
                // has no case here, so tapping its avatar does nothing.
                switch (type) {
                    case CONTACT_TYPE_STRANGER:
                    case CONTACT_TYPE_SINGLE:
                    case CONTACT_TYPE_DOUBLE:
                        // Shows the full-screen overlay and loads the contact's avatar URL into
                        // it; the loading dialog is dismissed on both success and failure, and
                        // failure also shows a toast.
                        if (!StringUtil.isNull(contact.getAvatar_url())) {
                            largeImage.setVisibility(View.VISIBLE);
                            final LoadingDialog loadingDialog = new LoadingDialog(activity);
                            loadingDialog.show();
                            GlideUtil.load(activity, contact.getAvatar_url(), new GlideDrawableImageViewTarget(largeImage) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    ToastUtil.showShortToast(context, "头像加载失败");
                                    loadingDialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(context, "用户尚未上传头像。");
                        }
                        break;
                    case CONTACT_TYPE_ONESELF:
                        // For the user themself, a bottom menu opens. "View large avatar" is added
                        // only when the profile has a large photo URL. Taking a photo goes through
                        // the camera permission check, and choosing from the album opens
                        // SelectPictureActivity with request code 33, which onActivityResult
                        // handles.
                        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                        if (profile.getPhoto() != null && !StringUtil.isNull(profile.getPhoto().getUrls().getLarge())) {
                            builder.setPositiveOneButton("查看头像大图", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    largeImage.setVisibility(View.VISIBLE);
                                    final LoadingDialog loadingDialog = new LoadingDialog(activity);
                                    loadingDialog.show();
                                    GlideUtil.load(activity, profile.getPhoto().getUrls().getLarge(), new GlideDrawableImageViewTarget(largeImage) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            loadingDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            ToastUtil.showShortToast(context, "头像加载失败");
                                            loadingDialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                        builder.setPositiveTwoButton("拍照换头像", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ContactInfoActivityPermissionsDispatcher.showTakePhotoWithCheck(ContactInfoActivity.this);
                            }
                        })
                                .setPositiveThrButton("从相册选择头像", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent selectIntent = new Intent(activity, SelectPictureActivity.class);
                                        selectIntent.putExtra("source", 0);
                                        StartActivityUtil.start(activity, selectIntent, 33);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                }
                break;
            case R.id.large_image:
                // A tap on the overlay hides it, matching what back does while the overlay is
                // visible.
                largeImage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int flag = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
            switch (flag) {
                case 125:
                    profile = UserProfileUtil.readUserProfile(context);
                    contact.setReal_name(profile.getReal_name());
                    contact.setNickname(profile.getNickname());
                    contact.setName(profile.getName());
                    tvRemarkName1.setText(profile.getName());
                    tvName.setText("姓名：" + profile.getReal_name());
                    tvNickname.setText("昵称：" + profile.getNickname());
                    break;
                case 124:
                    String mobile = intent.getStringExtra("mobile");
                    String remarkName = intent.getStringExtra("name");
                    if (mobile.equals(contact.getMobile())) {
                        contact.setRemark_name(remarkName);
                        tvRemarkName1.setText(remarkName);
                        tvRemarkName2.setText("备注：" + remarkName);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 22 comes from showTakePhoto and compresses the
        // file at PictureUtil.currentPhotoPath. Code 33 comes from the album picker and compresses
        // the file named by its "path" extra. A null compressed path skips the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    String largePath = PictureUtil.compressPicture(PictureUtil.currentPhotoPath);
                    if (largePath != null) {
                        uploadAvatarHandler.uploadPhoto(largePath);
                    }
                    break;
                case 33:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String oldPath = bundle.getString("path");
                        String newPath = PictureUtil.compressPicture(oldPath);
                        if (newPath != null) {
                            uploadAvatarHandler.uploadPhoto(newPath);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the large image is shown, back only hides it and a second press leaves; the
        // message and delete paths call this too, so the same rule applies to them.
        if (largeImage.getVisibility() == View.VISIBLE) {
            largeImage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls showPhone or showTakePhoto on a grant
        // and deniedPhone or onPhoneNeverAskAgain otherwise.
        ContactInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showPhone() {
        if (NumberUtil.isPhoneNumber(contact.getMobile())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobile()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            ToastUtil.showShortToast(activity, "联系人手机格式不正确！");
        }
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showRationaleForPhone(PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, context.getString(R.string.permission_rationale_phone), request);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void deniedPhone() {

    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onPhoneNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, context.getString(R.string.permission_never_ask_again_phone), false);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void showTakePhoto() {
        Utils.takePhoto(activity, 22);
    }
}
