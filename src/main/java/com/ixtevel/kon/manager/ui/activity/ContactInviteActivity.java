package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.InviteContactUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

/**
 * 通过手机号添加新朋友
 */
public class ContactInviteActivity extends BaseActivity {

    private Activity activity;
    private Context context;

    private String mobile;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.et_memo)
    EditText etMemo;

    private StringBuilder memo = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contact);
        setGoogleTag(getString(R.string.tag_contact_input_invite));
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        activity = this;
        context = getApplicationContext();
        mobile = getIntent().getStringExtra("mobile");
        Profile profile = UserProfileUtil.readUserProfile(context);
        // Both names must be non-null, since length() is called on them directly. The display name
        // falls back from real name, to nickname, to the user's own mobile number.
        if (profile.getReal_name().length() > 0) {
            memo.append(profile.getReal_name());
        } else if (profile.getNickname().length() > 0) {
            memo.append(profile.getNickname());
        } else {
            memo.append(profile.getMobile());
        }
        setToolbar(toolbar, R.drawable.ic_close_1, "邀请好友");
        tvMenu.setText(R.string.menu_send);
        // The prefilled memo is the sender's name followed by the fixed invitation text.
        memo.append("邀请您加入物流控");
        etMemo.setText(memo.toString());
        // The cursor goes to the end so the user can edit or extend the default text.
        etMemo.setSelection(memo.length());

        // 判断发送按钮是否可用
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the memo is non-empty.
                tvMenu.setEnabled(!TextUtils.isEmpty(etMemo.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The prefilled text was set before the watcher was added and never passed through it, so
        // the initial button state is set here.
        tvMenu.setEnabled(!TextUtils.isEmpty(etMemo.getText()));
    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        // No request is made while offline. The user only gets a toast.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(activity, "网络不可用,请检测网络连接情况！");
        } else {
            // 隐藏键盘
            InputMethodUtil.hideInputMethod(activity, etMemo);
            // mobile comes from the "mobile" intent extra and is passed on as given.
            InviteContactUtil.inviteContact(activity, mobile, etMemo.getText().toString(), new LoadingCallBack() {
                @Override
                public void onSuccess(String response) {
                    // 发送广播，通知联系人界面
                    Intent intent = new Intent("com.ixtevel.kon.manager.operate");
                    // The action and the extra key are the same string, and receivers of this
                    // action get the int 123.
                    intent.putExtra("com.ixtevel.kon.manager.operate", 123);
                    activity.sendBroadcast(intent);
                    // The application context is used because this activity finishes right after
                    // showing the toast.
                    ToastUtil.showShortToast(KonApplication.getContext(), "联系人添加成功。对方将收到一条邀请信息。");
                    // The result must be set before finishing, or the caller will not receive
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void onError(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
