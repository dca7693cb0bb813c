/*
 * Lets a user add an avatar and a name before going on to MainActivity. Tapping the avatar offers
 * a camera shot or a gallery pick. The camera shot is gated through the generated permissions
 * dispatcher, which calls back showAll, showRationaleForAnyOne or onAnyOneNeverAskAgain. Either
 * picture comes back in onActivityResult, is compressed and passed to UploadAvatarHandler along
 * with the avatar view. The complete button posts a non-empty name to the server and, on success,
 * saves it in the stored profile before opening MainActivity. Skip leaves without saving, and Back
 * needs a second press within two seconds to end the process.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.handler.UploadAvatarHandler;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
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

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 完善用户信息
 */
public class CompleteUserInfoActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder, so
     * they are null before that call.
     */
    @Bind(R.id.iv_usericon)
    ImageView ivUsericon;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.bt_complete)
    Button btComplete;
    @Bind(R.id.tv_skip)
    TextView tvStep;
    /**
     * Alias for this, set in onCreate, used as the Context inside listeners and network callbacks.
     */
    private Activity activity;
    /**
     * Back-press state: 0 means no recent press and 1 means a first press happened less than two
     * seconds ago; a background thread resets it.
     */
    private int keyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before any content view is attached,
        // because Android rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        setGoogleTag(getString(R.string.tag_complete_info));
        ButterKnife.bind(this);
        activity = this;
        // Returning true consumes every editor action, so the IME's default action never runs.
        // Only IME_NULL, such as the Enter key, and Done hide the keyboard.
        etNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE){
                    InputMethodUtil.hideInputMethod(activity, etNickname);
                }
                return true;
            }
        });
    }

    /**
     * Posts the access token and the typed name to USER_MODIFY while a loading dialog shows. The
     * screen stays open until the server answers.
     */
    private void submitNickname() {
        Map<String, String> params = new HashMap<>();
        // A token already held in Constants.ACCESS_TOKEN is preferred; otherwise it is read from
        // storage.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN :
                AccessTokenUtil.readAccessToken(activity).getAccess_token());
        params.put("real_name", etNickname.getText().toString());
        VolleyHttpClient.getInstance(activity).post(ApiUrl.USER_MODIFY, params, new LoadingDialog(activity),
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On success the stored profile is read again. If none exists, a new one
                        // is made with an empty mobile and status 0. The name written is the
                        // EditText's text at response time.
                        Profile profile = UserProfileUtil.readUserProfile(activity);
                        if (profile == null) {
                            profile = new Profile();
                            profile.setMobile("");
                            profile.setStatus(0);
                        } else {
                            profile.setMobile(profile.getMobile());
                            profile.setStatus(profile.getStatus());
                        }
                        profile.setRealName(etNickname.getText().toString());
                        // The profile is saved before MainActivity starts and this screen
                        // finishes.
                        PrefJsonUtil.setProfile(activity, profile);
                        StartActivityUtil.start(activity, MainActivity.class);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure nothing is saved and the screen stays open; the error is
                        // passed to GsonUtil.
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    /**
     * One handler serves all three views, switching on the clicked view's id.
     */
    @OnClick({R.id.iv_usericon, R.id.bt_complete, R.id.tv_skip})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_usericon:
                BottomSingleChoiceDialog.Builder darkBuilder = new BottomSingleChoiceDialog.Builder(activity);
                darkBuilder.setPositiveOneButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dispatcher calls showAll only after both camera and storage
                        // permissions are held.
                        CompleteUserInfoActivityPermissionsDispatcher.showAllWithCheck(CompleteUserInfoActivity.this);
                    }
                }).setPositiveTwoButton("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent1 = new Intent();
                        intent1.setClass(activity, SelectPictureActivity.class);
                        intent1.putExtra("source", 0);
                        // Request code 0x21 (33) marks a gallery pick; onActivityResult reads its
                        // "path" extra.
                        startActivityForResult(intent1, 0x21);
                        ActivityTransitionUtil.startActivityTransition(activity);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.bt_complete:
                // The confirm dialog appears when no profile is stored or it has no photo.
                // Confirming takes the same route as the else branch: a non-empty name is
                // submitted, and the screen closes only after server success; an empty name goes
                // straight to MainActivity without a request.
                final Profile profile = UserProfileUtil.readUserProfile(activity);
                if (profile == null || profile.getPhoto() == null) {
                    BottomAlertDialog.Builder builder = new BottomAlertDialog.Builder(activity);
                    builder.setTitle("确认不上传靓照？");
                    builder.setMessage("真实的头像和姓名更易于在业务中识别");
                    builder.setCanceledOnTouchOutside(true);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (!StringUtil.isNull(etNickname.getText().toString())) {
                                submitNickname();
                            } else {
                                StartActivityUtil.start(activity, MainActivity.class);
                                finish();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    if (!StringUtil.isNull(etNickname.getText().toString())) {
                        submitNickname();
                    } else {
                        StartActivityUtil.start(activity, MainActivity.class);
                        finish();
                    }
                }
                break;
            case R.id.tv_skip:
                // Skip sends nothing and saves nothing; it only opens MainActivity with a fade and
                // closes this screen.
                StartActivityUtil.startAlphaAnimation(activity, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or shot does nothing. A fresh
        // UploadAvatarHandler is built for each result and given the avatar view.
        if (resultCode == RESULT_OK) {
            UploadAvatarHandler uploadAvatarHandler = new UploadAvatarHandler(this, activity, ivUsericon);
            String path;
            switch (requestCode) {
                case 0x21:
                    // A gallery result carries the file path in the "path" extra. A compressed
                    // copy is uploaded, and the upload is skipped when compressPicture returns
                    // null.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        path = extras.getString("path");
                        path = PictureUtil.compressPicture(path);
                        if (path != null) {
                            uploadAvatarHandler.uploadPhoto(path);
                        }
                    }
                    break;
                // Code 22 is the camera shot started in showAll; 0x21 is 33, so the two codes stay
                // distinct. The photo path comes from PictureUtil.currentPhotoPath, not from the
                // Intent.
                case 22:
                    path = PictureUtil.compressPicture(PictureUtil.currentPhotoPath);
                    if (path != null) {
                        uploadAvatarHandler.uploadPhoto(path);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 shows the toast, sets keyTime to 1 and starts a thread that
        // resets it after 2000 ms. The reset sits in finally, so it also runs if the sleep is
        // interrupted. A second press at t=1.5 s calls System.exit(0), while a press at t=2.5 s
        // counts as a first press again.
        if (keyTime == 0) {
            ToastUtil.showShortToast(this, "再按一次退出应用！");
            keyTime = 1;
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        keyTime = 0;
                    }
                }
            }.start();
        } else {
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result must be forwarded here, or the dispatcher never learns whether the camera
        // request was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CompleteUserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once camera and storage are granted; it starts the camera with
     * request code 22, which onActivityResult handles.
     */
    void showAll() {
        Utils.takePhoto(activity, 22);
    }

    /**
     * Called when the system says a rationale should be shown. The dialog receives the pending
     * request, so it can re-request through proceed or drop it through cancel.
     */
    void showRationaleForAnyOne(final PermissionRequest request) {
        DialogUtil.showRationaleDialog(activity, getPermissionContent(false), request);
    }

    /**
     * Called when permission was denied and the system will no longer ask, so the dialog uses the
     * never-ask-again texts.
     */
    void onAnyOneNeverAskAgain() {
        DialogUtil.showSettingDialog(activity, getPermissionContent(true), false);
    }

    /**
     * Builds text only for permissions still missing: camera first, then storage, with a newline
     * after the camera line. Example: if only storage is missing, it returns the storage string
     * alone; if both are missing, it returns camera text, a newline, then storage text; if both
     * are held, it returns an empty string.
     */
    private String getPermissionContent(boolean never) {
        StringBuilder content = new StringBuilder("");
        if (!PermissionUtils.hasSelfPermissions(activity, Manifest.permission.CAMERA)) {
            content.append(activity.getString(never ? R.string.permission_never_ask_again_camera : R.string.permission_rationale_camera) + "\n");
        }
        if (!PermissionUtils.hasSelfPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            content.append(activity.getString(never ? R.string.permission_never_ask_again_storage : R.string.permission_rationale_storage));
        }
        return content.toString();
    }
}
