/*
 * Shows a profile page for either the signed-in user or another person, with the actions that fit
 * their relation. onCreate binds the views, and initParams reads the intent, turning an id equal
 * to the user's own uid into -1. initView hides every optional part, then getUserProfile fills the
 * shared userProfile field from the cached own profile, the local contact table or a network
 * request. It then calls onComplete, which writes the header and reveals one of four action
 * layouts. The click handler sends each button to a helper that opens a bottom dialog, calls the
 * server, dials or shares. On the own page the avatar can also be replaced by camera or picker,
 * and onActivityResult compresses the file and hands it to the upload handler.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.HeadPicUrl;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.entity.UserProfile;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.handler.UploadAvatarHandler;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.InviteContactUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.SendMsgUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ActionUtil;
import com.ixtevel.kon.manager.utils.sp.InviteUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.PullScrollView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomEditDialog;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人信息页面
 */
public class ContactInfoActivity extends BaseActionBarNoBackActivity {

    /**
     * TAG is used both as the log tag and as the screen name passed to startGoogleAnalyze in
     * onStart.
     */
    private static final String TAG = "/56kon/android-full/contact_info";

    /**
     * This comes from the intent extra userId. A value of -1 selects the own-page path, either
     * because the extra is missing or because it equals the own uid, and -10 selects the
     * name-and-number-only path. The value is sent unchanged as the id and contact_id request
     * parameters.
     */
    private long id;//联系人ID
    /**
     * Like mobileNumber, this is displayed only in the id -10 branch of getUserProfile.
     */
    private String name;//联系人姓名
    /**
     * This is read from the intent extra theMobile.
     */
    private String mobileNumber;//联系人手机号，姓名和手机号用于获取不在“我的”或“通讯录”中的人

    @Bind(R.id.header_image)
    ImageView headerImage; // 头图

    @Bind(R.id.user_icon)
    ImageView userIcon; // 联系人头像

    @Bind(R.id.link)
    ImageView link; // 链条，双向联系人标识

    @Bind(R.id.nickname)
    TextView nickname; // 联系人名称

    /**
     * This TextView is bound to tv_enterprise_type. inviteContact reads the invitee's number back
     * from its displayed text.
     */
    @Bind(R.id.tv_enterprise_type)
    TextView mobile; // 联系人手机号

    /**
     * initView gives this view headerImage as its header.
     */
    @Bind(R.id.root_layout)
    PullScrollView rootLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar; // 工具栏

    /**
     * While this overlay is visible, a tap on it or a back press hides it instead of leaving the
     * page.
     */
    @Bind(R.id.large_image)
    ImageView largeImage; // 点击用户头像后的大图

    /**
     * At most one of the four action layouts is visible at a time. initView hides them all, and
     * then the -10 branch of getUserProfile or onComplete reveals the one matching the case.
     */
    @Bind(R.id.contact_my_layout)
    LinearLayout contactMyLayout; // 如果是“我的”看到的状态

    @Bind(R.id.contact_stranger_layout)
    LinearLayout contactStrangerLayout; // 陌生人的状态

    @Bind(R.id.contact_one_way_layout)
    LinearLayout contactOneWayLayout; // 单向联系人

    @Bind(R.id.contact_two_way_layout)
    LinearLayout contactTwoWayLayout; // 双向联系人

    private Context context;
    private Activity activity;
    /**
     * This is read once in initParams and may be null when nothing is stored. Every request here
     * sends Constants.ACCESS_TOKEN when it is non-null and falls back to this token only
     * otherwise.
     */
    private AccessToken accessToken;
    /**
     * getUserProfile fills this from one of three sources, and it stays null until then. callPhone
     * checks it for null; the other readers run only from the avatar listener or the delete
     * buttons, which onComplete enables after a profile exists.
     */
    private UserProfile userProfile;

    /**
     * This is 0 when no token is stored. It is used as the owner key for contact table lookups and
     * in the invite link built by share.
     */
    private long userId; // 当前用户的ID

    /**
     * This field holds only the remark dialog, whose response handler reads it again after
     * dismissal. inviteContact and sendMessage build local dialogs of the same name.
     */
    private BottomEditDialog bottomEditDialog;

    /**
     * initView creates this handler around userIcon, and onActivityResult passes it the compressed
     * image path to upload.
     */
    private UploadAvatarHandler uploadAvatarHandler; // 上传头像处理类

    /**
     * The order matters: ButterKnife.bind must fill the fields before initView uses them, and
     * initParams must settle id before initView picks the navigation icon and getUserProfile picks
     * a data source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact_info);
        ButterKnife.bind(this);
        initParams();
        initView();
        getUserProfile();
        // The navigation icon goes through onBackPressed, so it closes an open large avatar before
        // it leaves the page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        Intent intent = getIntent();
        context = KonApplication.getContext();
        activity = this;
        // A missing extra defaults to -1, which is the own-page value.
        id = intent.getLongExtra("userId", -1);
        name = intent.getStringExtra("name");
        mobileNumber = intent.getStringExtra("theMobile");
        accessToken = AccessTokenUtil.readAccessToken(context);
        // With no stored token, userId is 0 and the own-uid check below is skipped.
        userId = accessToken != null ? accessToken.getUid() : 0;
        // Opening one's own entry is folded into the own-page case. For example, an extra userId
        // of 1234 with a token uid of 1234 gives id -1.
        if (accessToken != null && id == userId) {
            id = -1;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The title is blanked before setSupportActionBar, so the action bar shows no text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The own page gets the back icon, and any other person gets the close icon.
        toolbar.setNavigationIcon(id == -1 ? R.drawable.ic_back_bg : R.drawable.ic_close_bg);
        rootLayout.setHeader(headerImage);
        // The chain stays hidden until onComplete sees is_two_way equal to 1.
        link.setVisibility(View.GONE);
        largeImage.setVisibility(View.GONE);
        uploadAvatarHandler = new UploadAvatarHandler(context, activity, userIcon);
        // These transition names let a shared-element transition from the calling screen match the
        // icon, name and number views, and the caller must use the same three names.
        ViewCompat.setTransitionName(userIcon, "icon");
        ViewCompat.setTransitionName(nickname, "name");
        ViewCompat.setTransitionName(mobile, "mobile");
        contactMyLayout.setVisibility(View.GONE);
        contactStrangerLayout.setVisibility(View.GONE);
        contactOneWayLayout.setVisibility(View.GONE);
        contactTwoWayLayout.setVisibility(View.GONE);
    }

    /**
     * 从数据库里查找联系人是否存在，如果存在则读取信息；否则从网络读取
     */
    private void getUserProfile() {
        // This branch never sets userProfile and never calls onComplete, so the avatar gets no
        // click listener on this path.
        if (id == -10) {
            // 只有姓名和手机号的陌生人
            userIcon.setImageResource(R.drawable.ic_contact_user_default);
            nickname.setText(name);
            mobile.setText(mobileNumber);
            contactMyLayout.setVisibility(View.GONE);
            contactStrangerLayout.setVisibility(View.VISIBLE);
            contactOneWayLayout.setVisibility(View.GONE);
            contactTwoWayLayout.setVisibility(View.GONE);
        } else {
            if (id == -1) {
                // 我的身份信息(从缓存中读取)
                UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);
                // The cached own profile is copied into a fresh UserProfile with all three photo
                // sizes. If the cache is empty, control falls through to the database and network
                // lookup, still with id -1.
                if (userProfileNick != null) {
                    userProfile = new UserProfile();
                    userProfile.setNickname(userProfileNick.getNickname());
                    userProfile.setMobile(userProfileNick.getMobile());
                    if (userProfileNick.getPhoto() == null) {
                        userProfile.setPhoto(null);
                    } else {
                        Photo photo = new Photo();
                        HeadPicUrl headPicUrl = new HeadPicUrl();
                        headPicUrl.setMiddle(userProfileNick.getPhoto().getUrls().getMiddle());
                        headPicUrl.setThumb(userProfileNick.getPhoto().getUrls().getThumb());
                        headPicUrl.setLarge(userProfileNick.getPhoto().getUrls().getLarge());
                        photo.setUrls(headPicUrl);
                        userProfile.setPhoto(photo);
                    }
                    onComplete();
                    // The return keeps the database and network lookup below from replacing the
                    // cached profile.
                    return;
                }
            }
            // 如果有该联系人 则直接读取 没有则从网络获取
            Contact contact = DBManager.getContact(id, userId);
            // The lookup keys on both the contact id and the signed-in user's id.
            if (contact != null) {
                userProfile = new UserProfile();
                userProfile.setNickname(contact.getName());
                userProfile.setMobile(contact.getMobile());
                // Any database row is marked as a contact, so onComplete sends it to the one-way
                // or two-way layout and never to the stranger layout.
                userProfile.setB_contact(true);
                userProfile.setIs_two_way(contact.getIs_two_way());
                userProfile.setId(contact.getContact_id());
                Photo photo = new Photo();
                // An empty avatar_url means no photo. Otherwise the stored URL is used as the
                // thumbnail, and StringUtil.getOtherPicture derives the middle and large URLs from
                // it.
                if (contact.getAvatar_url().length() == 0) {
                    userProfile.setPhoto(null);
                } else {
                    HeadPicUrl headPicUrl = new HeadPicUrl();
                    headPicUrl.setThumb(contact.getAvatar_url());
                    headPicUrl.setMiddle(StringUtil.getOtherPicture(contact.getAvatar_url(),
                            "middle"));
                    headPicUrl.setLarge(StringUtil.getOtherPicture(contact.getAvatar_url(), "large"));
                    photo.setUrls(headPicUrl);
                    userProfile.setPhoto(photo);
                }
                onComplete();
            } else {
                // With no local row and no network, only a toast appears, onComplete is not
                // called, and every action layout stays hidden.
                if (!NetWorkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showSortToast(context, "网络不可用，请检查网络连接！");
                    return;
                }
                // 否则从网络获取
                Map<String, String> params = new HashMap<>();
                // The same choice between Constants.ACCESS_TOKEN and the stored token is repeated
                // in deleteContact and setRemarkName.
                if (Constants.ACCESS_TOKEN != null) {
                    params.put("access_token", Constants.ACCESS_TOKEN);
                } else {
                    params.put("access_token", accessToken.getAccess_token());
                }
                params.put("id", "" + id);
                final Gson gson = new Gson();
                // Gson parses the body straight into UserProfile, so b_contact and is_two_way come
                // from the server's JSON, and onComplete then applies them.
                VolleyHttpClient.getInstance(context).get(ApiUrl.USER_BASE_INFO,
                        params, null, null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                userProfile = gson.fromJson(s, UserProfile.class);
                                onComplete();
                            }
                        }, new Response.ErrorListener() {
                            // The error callback does nothing, so after a failed request the page
                            // keeps the empty state set by initView.
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                            }
                        });
            }
        }
    }

    /**
     * 设置联系人信息,设置监听器
     */
    private void onComplete() {
        // This runs once the profile lookup ends, from cache, database or network. It fills the
        // header and picks the action layout; with no profile it only shows the own-page layout
        // (id -1).
        if (userProfile == null) {
            if (id == -1) {
                contactMyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        nickname.setText(userProfile.getNickname());
        mobile.setText(userProfile.getMobile());
        // The own page never shows the chain, while another person shows it only when is_two_way
        // is exactly 1.
        if (id == -1) {
            link.setVisibility(View.GONE);
        } else {
            link.setVisibility(userProfile.getIs_two_way() == 1 ? View.VISIBLE : View.GONE);
        }
        // The avatar listener is attached only here, after a profile exists, so
        // getCurrentBottomAlertDialog can read userProfile.
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentBottomAlertDialog();
            }
        });
        // Glide loads the thumbnail cropped to a circle and shows the default user drawable both
        // while loading and on failure.
        if (userProfile.getPhoto() != null && userProfile.getPhoto().getUrls() != null) {
            Glide.with(activity).load(userProfile.getPhoto().getUrls().getThumb())
                    .transform(new GlideCircleTransform(context)).placeholder(R.drawable
                    .ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .into(userIcon);
        } else {
            userIcon.setImageResource(R.drawable.ic_contact_user_default);
        }
        if (id == -1) {// 我的个人信息页面
            contactMyLayout.setVisibility(View.VISIBLE);
            contactStrangerLayout.setVisibility(View.GONE);
            contactOneWayLayout.setVisibility(View.GONE);
            contactTwoWayLayout.setVisibility(View.GONE);
        } else {
            if (userProfile == null) {
                contactMyLayout.setVisibility(View.GONE);
                contactStrangerLayout.setVisibility(View.GONE);
                contactOneWayLayout.setVisibility(View.GONE);
                contactTwoWayLayout.setVisibility(View.GONE);
            } else {
                // Database rows always arrive with b_contact set to true, so only a network
                // profile can reach the stranger layout here.
                if (!userProfile.isB_contact()) { // 非本系统联系人
                    contactMyLayout.setVisibility(View.GONE);
                    contactStrangerLayout.setVisibility(View.VISIBLE);
                    contactOneWayLayout.setVisibility(View.GONE);
                    contactTwoWayLayout.setVisibility(View.GONE);
                } else { // 本系统联系人
                    // An is_two_way of 0 picks the one-way layout and any other value picks the
                    // two-way layout. The chain above needs exactly 1, so a value such as 2 shows
                    // the two-way layout without the chain.
                    if (userProfile.getIs_two_way() == 0) { // 单向联系人
                        contactMyLayout.setVisibility(View.GONE);
                        contactStrangerLayout.setVisibility(View.GONE);
                        contactOneWayLayout.setVisibility(View.VISIBLE);
                        contactTwoWayLayout.setVisibility(View.GONE);
                    } else {
                        contactMyLayout.setVisibility(View.GONE);// 双向联系人
                        contactStrangerLayout.setVisibility(View.GONE);
                        contactOneWayLayout.setVisibility(View.GONE);
                        contactTwoWayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 设置用户头像产生的对话框
     */
    private void getCurrentBottomAlertDialog() {
        // This is registered again on every avatar tap. A tap on the large image hides it and
        // plays a 300 ms zoom-out.
        largeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                largeImage.setVisibility(View.GONE);
                YoYo.with(Techniques.ZoomOut)
                        .duration(300)
                        .playOn(largeImage);
            }
        });
        // For another person a tap opens the large image directly, and only when a non-empty large
        // URL exists; otherwise the tap does nothing.
        if (id != -1) { // 是联系人时
            if (userProfile.getPhoto() != null && userProfile.getPhoto().getUrls() != null
                    && userProfile.getPhoto().getUrls().getLarge() != null
                    && userProfile.getPhoto().getUrls().getLarge().length() != 0) {
                largeImage.setVisibility(View.VISIBLE);
                ImageLoadingUtil.localImageLoading(largeImage, userProfile.getPhoto().getUrls()
                        .getLarge(), null);
                YoYo.with(Techniques.ZoomIn)
                        .duration(300)
                        .playOn(largeImage);
            }
        } else {
            // On the own page a bottom sheet offers viewing the large avatar, taking a new photo,
            // picking one, or cancelling.
            BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder
                    (activity);
            builder.setPositiveOneButton("查看头像大图", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (userProfile.getPhoto() != null && userProfile.getPhoto().getUrls().getLarge().length() != 0) {
                        largeImage.setVisibility(View.VISIBLE);
                        ImageLoadingUtil.localImageLoading(largeImage, userProfile.getPhoto().getUrls()
                                .getLarge(), null);
                        YoYo.with(Techniques.ZoomIn)
                                .duration(300)
                                .playOn(largeImage);
                    }
                }
            }).setPositiveTwoButton("拍照换头像", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    File photoFile;
                    try {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Create the File where the photo should go
                        photoFile = PictureUtil.createImageFile();
                        Uri uri = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra("orientation", 0);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Request code 22 marks this camera capture. onActivityResult reads its
                        // image from PictureUtil.currentPhotoPath rather than from the returned
                        // intent.
                        startActivityForResult(takePictureIntent, 22);
                    } catch (IOException ex) {
                        // If the image file cannot be created, the camera is not started and the
                        // exception is only printed.
                        ex.printStackTrace();
                    }
                }
            }).setPositiveThrButton("从相册选择头像", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPicActivity.class);
                    // Request code 33 marks the picker, and its result must carry the chosen file
                    // in the path extra.
                    intent.putExtra("source", 0);
                    startActivityForResult(intent, 33);
                    // This runs after startActivityForResult to apply the transition animation for
                    // the picker screen.
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * 删除联系人
     */
    private void deleteContact() {
        // contact_id comes from userProfile, not from the id field. It is the stored contact_id
        // for a database row, or the server's id for a network profile.
        final String phone = userProfile.getMobile();
        final long contact_id = userProfile.getId();
        BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
        builder.setTitle("确定删除此联系人吗？").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (!NetWorkUtil.isNetworkAvailable(context)) {
                            ToastUtil.showSortToast(context, "网络不可用，请检查网络连接！");
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        if (Constants.ACCESS_TOKEN != null) {
                            params.put("access_token", Constants.ACCESS_TOKEN);
                        } else {
                            params.put("access_token", accessToken.getAccess_token());
                        }
                        params.put("contact_id", String.valueOf(contact_id));
                        // LoadingUtil.loading supplies the progress dialog shown during the
                        // request, with the phone number in its text.
                        VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_CONTACT, params,
                                LoadingUtil.loading(ContactInfoActivity.this, "正在删除联系人(" + phone + ")"),
                                null,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Only a result of true finishes the page. With false
                                            // nothing is shown, and a missing result or a non-JSON
                                            // body throws a JSONException that is printed; in
                                            // every case the raw body is logged afterwards.
                                            boolean ret = jsonObject.getBoolean("result");
                                            if (ret) {
                                                ToastUtil.showSortToast(context, "删除联系人成功！");
                                                // The deleted id goes back to the caller in the
                                                // original intent, together with RESULT_OK.
                                                Intent intent = getIntent();
                                                intent.putExtra("delete_contact_id", contact_id);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.d(TAG, s);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        ToastUtil.showSortToast(context, "删除联系人失败！");
                                    }
                                });

                    }
                }).create().show();
    }

    /**
     * 调用联系人手机
     */
    private void callPhone() {
        if (userProfile != null) {
            String number = userProfile.getMobile();
            if (number != null) {
                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
                startActivity(intent);
            } else {
                ToastUtil.showSortToast(this, "联系人手机格式不正确！");
            }
        } else {
            ToastUtil.showSortToast(this, "获取联系人失败！");
        }
    }

    /**
     * 邀请联系人
     */
    private void inviteContact() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(activity, "网络不可用,请检测网络连接情况！");
        } else {
            UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);
            if (userProfileNick == null) {
                ToastUtil.showSortToast(context, "获取用户信息失败，请稍候重试！");
                return;
            }
            final BottomEditDialog bottomEditDialog = new BottomEditDialog(activity);
            String inviteMessage = "";
            // The message uses the first non-empty value among real name, then nickname, then the
            // number phrasing. For example, an empty real name with nickname K gives 我是K，加个好友吧！.
            if (userProfileNick.getReal_name().length() != 0) {
                inviteMessage = "我是" + userProfileNick.getReal_name() + "，加个好友吧！";
            } else if (userProfileNick.getNickname().length() != 0) {
                inviteMessage = "我是" + userProfileNick.getNickname() + "，加个好友吧！";
            } else {
                inviteMessage = "我是" + userProfileNick.getMobile() + "的机主，加个好友吧！";
            }
            bottomEditDialog.setText(inviteMessage);
            bottomEditDialog.setTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text disables the send button and sets its alpha to 128 of 255, and
                    // any text restores both.
                    if (s.length() == 0) {
                        bottomEditDialog.setEnabled(false);
                        bottomEditDialog.setAlpha(128);
                    } else {
                        bottomEditDialog.setEnabled(true);
                        bottomEditDialog.setAlpha(255);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            bottomEditDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodUtil.hideInputMethod(activity, bottomEditDialog.content);
                    bottomEditDialog.dismiss();
                    // The invitee's number is read from the mobile TextView, so it is whatever
                    // getUserProfile or onComplete last displayed there.
                    InviteContactUtil.inviteContact(activity, mobile.getText() + "",
                            bottomEditDialog.getText(),
                            "联系人添加成功，对方将收到一条邀请信息。", new InviteContactUtil.Callback() {
                                @Override
                                public void complete() {
                                }
                            });
                }
            });
            // The keyboard is requested 100 ms later from the Timer's own thread, so the dialog's
            // field exists before showInputMethod is called.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodUtil.showInputMethod(activity, bottomEditDialog.content);
                }
            }, 100);
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(activity, "网络不可用,请检测网络连接情况！");
        } else {
            final BottomEditDialog bottomEditDialog = new BottomEditDialog(activity);
            bottomEditDialog.setHint("");
            bottomEditDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text only shows a toast and leaves the dialog open.
                    if (bottomEditDialog.getText().length() == 0) {
                        ToastUtil.showSortToast(context, "请输入消息！");
                    } else {
                        InputMethodUtil.hideInputMethod(activity, bottomEditDialog.content);
                        bottomEditDialog.dismiss();
                        // The message goes to the person held in id.
                        SendMsgUtil.sendMsg(activity, id, bottomEditDialog.getText(), -1);
                    }
                }
            });
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodUtil.showInputMethod(activity, bottomEditDialog.content);
                }
            }, 100);
        }
    }

    /**
     * 设置备注
     */
    private void setRemarkName() {
        bottomEditDialog = new BottomEditDialog(activity);
        bottomEditDialog.setHint("");
        // The dialog is prefilled with the displayed name, and the cursor is moved to the end of
        // that text.
        bottomEditDialog.setText("" + nickname.getText());
        bottomEditDialog.content.setSelection(bottomEditDialog.content.getText().length());
        bottomEditDialog.setOkText("确定");
        bottomEditDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomEditDialog.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "请输入备注名！");
                } else {
                    bottomEditDialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    if (Constants.ACCESS_TOKEN != null) {
                        params.put("access_token", Constants.ACCESS_TOKEN);
                    } else {
                        params.put("access_token", accessToken.getAccess_token());
                    }
                    // The remark is keyed by id, the same value used for the contact table lookup
                    // below.
                    params.put("contact_id", "" + id);
                    params.put("remark_name", "" + bottomEditDialog.getText());
                    VolleyHttpClient.getInstance(context).post(ApiUrl.SET_REMARK_NAME, params,
                            LoadingUtil.loading(ContactInfoActivity.this, "请稍候..."), null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    Log.d(TAG, s);
                                    // A body carrying an error code is reported through GsonUtil
                                    // and leaves both the label and the database unchanged.
                                    if (CheckErrorCode.isErrorCode(s)) {
                                        GsonUtil.formatJsonVolleyError(ContactInfoActivity.this, s);
                                        return;
                                    }
                                    ToastUtil.showSortToast(context, "设置成功！");
                                    nickname.setText("" + bottomEditDialog.getText());
                                    // On success the contact row is also updated, setting both
                                    // name and remark_name, so later database lookups show the new
                                    // name. A person with no row only gets the label changed.
                                    Contact contact = DBManager.getContact(id, userId);
                                    if (contact != null) {
                                        contact.setName("" + nickname.getText());
                                        contact.setRemark_name("" + nickname.getText());
                                        DBManager.setContact(contact);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    ToastUtil.showSortToast(context, "设置失败，请重试！");
                                }
                            });
                }
            }
        });
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodUtil.showInputMethod(activity, bottomEditDialog.content);
            }
        }, 100);
    }

    /**
     * 分享邀请功能
     */
    private void share() {
        // 读取当前用户的信息 获取用户头像和简介
        final UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);
        if (userProfileNick == null) {
            ToastUtil.showSortToast(context, "分享失败，请稍候重试！");
            return;
        }
        // With a non-empty own thumbnail, sharing waits for Universal Image Loader to fetch it.
        // Only the completion callback is overridden, so sharing happens only after a successful
        // load.
        if(userProfileNick.getPhoto() != null && userProfileNick.getPhoto().getUrls().getThumb().length() != 0){
            ImageLoader.getInstance().loadImage(userProfileNick.getPhoto().getUrls().getThumb(), ImageLoadingUtil.getDisplayOptionsForIcon(), new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ConfigApp.User.Invite invite = InviteUtil.readInvite(context);
                    // Without a stored invite config, the link is Constants.URL plus invite/ plus
                    // userId, with the title and description taken from string resources. With a
                    // config, its URL, title and speech first pass through ReplaceUtil.
                    if (invite == null) {
                        ShareSocialUtil.share(activity, context, Constants.URL + "invite/" + userId, getResources()
                                .getString(R.string.share_invite_title), getResources().getString(R.string
                                .share_invite_desc), loadedImage, userProfileNick.getPhoto().getUrls().getThumb(), "");
                    } else {
                        ShareSocialUtil.share(activity, context, ReplaceUtil.replaceUrl(context, invite
                                .getUrl()), ReplaceUtil.replaceInvite(context, invite.getTitle()), ReplaceUtil
                                .replaceInvite(context, invite.getSpeech()), loadedImage, userProfileNick
                                .getPhoto().getUrls().getThumb(), "");
                    }
                }
            });
        } else {
            // Without a thumbnail, the app logo bitmap is shared together with a QR-code image URL
            // built from the stored token's uid.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);
            String imageUrl = Constants.URL + "qrcode/reginvite/" + AccessTokenUtil.readAccessToken(context).getUid()
                    + "/4?noavatar=1&source=010623003";
            ConfigApp.User.Invite invite = InviteUtil.readInvite(context);
            if (invite == null) {
                ShareSocialUtil.share(activity, context, Constants.URL + "invite/" + userId, getResources()
                        .getString(R.string.share_invite_title), getResources().getString(R.string
                        .share_invite_desc), bitmap, imageUrl, "");
            } else {
                ShareSocialUtil.share(activity, context, ReplaceUtil.replaceUrl(context, invite
                        .getUrl()), ReplaceUtil.replaceInvite(context, invite.getTitle()), ReplaceUtil
                        .replaceInvite(context, invite.getSpeech()), bitmap, imageUrl, "");
            }
        }
    }

    /**
     * One handler serves all fifteen ids. Call, delete, remark and invite each have separate ids
     * in different relation layouts, so several cases run the same helper.
     */
    @OnClick({R.id.money_layout, R.id.qrcode_layout, R.id.invite_layout, R.id.my_layout,
            R.id.password_layout, R.id.add_friend_layout, R.id.delete_one_way_contact,
            R.id.call_one_way_layout, R.id.set_remark_one_way_layout, R.id.invite_contact_layout,
            R.id.delete_two_ony_contact, R.id.call_stranger_layout, R.id.set_remark_two_way_layout,
            R.id.send_message_layout, R.id.call_two_way_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.money_layout:
                // 获取赚钱的地址
                ConfigApp.User.TaskExchange task = ActionUtil.readTaskExchange(context);
                if (task != null) {
                    Intent intent = new Intent();
                    // The {SOURCE} placeholder in the target URL is replaced with a fixed code,
                    // and with no stored task the tap does nothing.
                    intent.putExtra("url", task.getTarget().replace("{SOURCE}", "010637"));
                    intent.putExtra("title", task.getTitle());
                    StartActivityUtil.start(activity, ActionActivity.class, intent);
                }
                break;
            case R.id.qrcode_layout:
                // 跳转到我的二维码界面
                StartActivityUtil.start(activity, QrcodeActivity.class);
                break;
            case R.id.invite_layout:
                // 分享邀请信息给朋友
                share();
                break;
            case R.id.my_layout:
                StartActivityUtil.start(activity, MyProfileActivity.class);
                break;
            case R.id.password_layout:
                StartActivityUtil.start(activity, ChangePasswordActivity.class);
                break;
            case R.id.add_friend_layout:
                inviteContact();
                break;
            case R.id.delete_one_way_contact:
                deleteContact();
                break;
            case R.id.call_one_way_layout:
                callPhone();
                break;
            case R.id.set_remark_one_way_layout:
                setRemarkName();
                break;
            case R.id.invite_contact_layout:
                inviteContact();
                break;
            case R.id.delete_two_ony_contact:
                deleteContact();
                break;
            case R.id.call_stranger_layout:
                callPhone();
                break;
            case R.id.set_remark_two_way_layout:
                setRemarkName();
                break;
            case R.id.send_message_layout:
                sendMessage();
                break;
            case R.id.call_two_way_layout:
                callPhone();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 33:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String path = bundle.getString("path");
                        // compressPicture may return null, and then nothing is uploaded.
                        path = PictureUtil.compressPicture(path);
                        if (path != null) {
                            uploadAvatarHandler.uploadPhoto(path);
                        }
                    }
                    break;
                case 22:
                    // The camera result brings no path, so the one held in
                    // PictureUtil.currentPhotoPath is compressed instead.
                    String destination = PictureUtil.currentPhotoPath;
                    destination = PictureUtil.compressPicture(destination);
                    if (destination != null) {
                        uploadAvatarHandler.uploadPhoto(destination);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // On returning to the own page, only the nickname is refreshed from the cached profile;
        // the icon and number are left as they were.
        if (id == -1) {
            UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);
            if (userProfileNick != null && userProfileNick.getNickname() != null) {
                nickname.setText(userProfileNick.getNickname());
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the large avatar with a 500 ms zoom-out, and only the next
        // press leaves the page.
        if (largeImage.getVisibility() == View.VISIBLE) {
            largeImage.setVisibility(View.GONE);
            YoYo.with(Techniques.ZoomOut)
                    .duration(500)
                    .playOn(largeImage);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This starts tracking under TAG, and onStop ends it through stopGoogleAnalyze.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
