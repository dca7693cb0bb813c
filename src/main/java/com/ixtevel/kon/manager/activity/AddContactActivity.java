/*
 * Collects a mobile number for a new contact and sends that contact an invitation through
 * InviteContactUtil. A watcher on the number field enables the invite button only for an
 * 11-character value that NumberUtil.isCellPhone accepts. Pressing the button, when the network is
 * available, opens a bottom edit dialog prefilled with an invitation built from the stored user
 * profile, and confirming it sends the edited text to the typed number. A second entry point opens
 * MobileContactsActivity, and onActivityResult sends an invitation using the text returned under
 * the invite extra. initView must run before the listeners are attached, because it fills the view
 * fields they use.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.InviteContactUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomEditDialog;

import java.util.Timer;
import java.util.TimerTask;

public class AddContactActivity extends BaseActionBarActivity {

    private static final String TAG = "/56kon/android-full/contact_add";
    /**
     * Request code that onActivityResult requires before it sends an invitation.
     */
    private static final int REQUEST_CODE = 0x18;
    private Context context;
    private Button inviteContact;
    private Toolbar toolbar;
    private Activity activity;
    private EditText mobileNumber;
    private RelativeLayout inviteMobile;
    private ImageView icMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        inviteContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtil.isNetworkAvailable(context)) {
                    // Without a network no dialog opens; only this toast appears.
                    ToastUtil.showSortToast(activity, "网络不可用,请检测网络连接情况！");
                } else {
                    final BottomEditDialog bottomEditDialog = new BottomEditDialog(activity);
                    UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);

                    String message;
                    // The sender is named by real name if that is non-empty, otherwise by nickname
                    // followed by a full-width comma, otherwise by mobile number. For example, an
                    // empty real name and the nickname A give A followed by a full-width comma and
                    // the fixed invitation text.
                    if (userProfileNick.getReal_name().length() != 0) {
                        message = userProfileNick.getReal_name() + "邀请您加入物流控！";
                    } else if (userProfileNick.getNickname().length() != 0) {
                        message = userProfileNick.getNickname() + "，邀请您加入物流控！";
                    } else {
                        message = userProfileNick.getMobile() + "邀请您加入物流控！";
                    }
                    bottomEditDialog.setText(message);
                    bottomEditDialog.setTextChangeListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Keeps the dialog from being confirmed with an empty message. Empty
                            // text disables the dialog and draws it at half opacity (128 of 255),
                            // and any text re-enables it at full opacity.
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
                        public void onClick(View v) {
                            // Hides the keyboard from the dialog's edit field before dismissing.
                            // It then invites the number currently in the main field with the
                            // possibly edited message; the completion callback does nothing.
                            InputMethodUtil.hideInputMethod(activity, bottomEditDialog.content);
                            bottomEditDialog.dismiss();
                            InviteContactUtil.inviteContact(activity, mobileNumber.getText() + "", bottomEditDialog.getText(), "联系人添加成功，对方将收到一条邀请信息。", new InviteContactUtil.Callback() {
                                @Override
                                public void complete() {

                                }
                            });
                        }
                    });
                    Timer timer;
                    timer = new Timer();
                    // The keyboard request is scheduled 100 ms later on a Timer thread instead of
                    // running right after the dialog is configured.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodUtil.showInputMethod(activity, bottomEditDialog.content);
                        }
                    }, 100);
                }
            }
        });

        inviteMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking someone from the phone book goes to MobileContactsActivity instead of
                // typing a number.
                StartActivityUtil.start(activity, MobileContactsActivity.class);
            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone icon is highlighted whenever any text is present, whether or not the
                // number is valid.
                if (s.length() > 0) {
                    icMobile.setImageResource(R.drawable.ic_contact_phone_highlight);
                } else {
                    icMobile.setImageResource(R.drawable.ic_contact_phone);
                }
                // The button is enabled only at exactly 11 characters that NumberUtil.isCellPhone
                // accepts. Ten or twelve characters, or eleven that fail the check, leave it
                // disabled with the six_e text colour.
                if (s.length() == 11) {
                    if (NumberUtil.isCellPhone(s.toString())) {
                        inviteContact.setEnabled(true);
                        // A valid number also switches the button to the green selector background
                        // and white text.
                        inviteContact.setBackgroundResource(R.drawable.selector_btn_selector_green);
                        inviteContact.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        inviteContact.setEnabled(false);
                        inviteContact.setTextColor(getResources().getColor(R.color.six_e));
                    }
                } else {
                    inviteContact.setEnabled(false);
                    inviteContact.setTextColor(getResources().getColor(R.color.six_e));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initView() {
        activity = this;
        context = getApplicationContext();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加联系人");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        icMobile = (ImageView) findViewById(R.id.ic_mobile);
        // The number field is the view with id tv_enterprise_type.
        mobileNumber = (EditText) findViewById(R.id.tv_enterprise_type);
        inviteContact = (Button) findViewById(R.id.invite_contact);
        // Starts disabled, so the invite cannot be pressed until the watcher sees a valid number.
        inviteContact.setEnabled(false);
        inviteMobile = (RelativeLayout) findViewById(R.id.invite_mobile);
    }

    @Override
    protected void onStart() {
        // Analytics tracking for TAG starts before super.onStart here, and onStop ends it before
        // super.onStop.
        startGoogleAnalyze(TAG);
        super.onStart();
    }

    @Override
    protected void onStop() {
        stopGoogleAnalyze();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An invitation is sent only when data exists, the result is RESULT_OK and the request
        // code is REQUEST_CODE. The message comes from the invite extra and goes to the number
        // currently typed, with no callback.
        if (null != data) {
            if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
                InviteContactUtil.inviteContact(activity, mobileNumber.getText() + "", data.getExtras().getString("invite"),
                        "联系人添加成功。对方将收到一条邀请信息。", null);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
