/*
 * Screen for adding a contact by mobile number. Typing a number updates the phone icon and enables
 * the invite button only while the text passes NumberUtil.isMobileNumber. Invite opens
 * ContactInviteActivity with the number under request code 0x75, and an OK result clears the
 * field. tv_mobile opens the device contacts list instead.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

public class ContactContactActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.btn_invite)
    Button btnInvite;
    @Bind(R.id.iv_mobile)
    ImageView ivMobile;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        setGoogleTag(getString(R.string.tag_contact_add));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        activity = this;
        setToolbar(toolbar, "添加联系人");
        // The button starts disabled because the field starts empty; the watcher re-checks it
        // after every edit.
        btnInvite.setEnabled(false);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon changes on any non-empty text, even text that is not yet a valid
                // number.
                ivMobile.setImageResource(s.length() > 0 ? R.drawable.car_phone_1 : R.drawable.car_phone);
                btnInvite.setEnabled(NumberUtil.isMobileNumber(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_mobile, R.id.btn_invite})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_mobile:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("add_contact", true); // 判断从哪个页面跳转过来的
                StartActivityUtil.start(activity, MobileContactsActivity.class, bundle2);
                break;
            case R.id.btn_invite:
                Bundle bundle = new Bundle();
                bundle.putString("mobile", etMobile.getText().toString());
                // Request code 0x75 (117) is matched in onActivityResult when the invite screen
                // returns.
                StartActivityUtil.startFromBottom(activity, ContactInviteActivity.class, bundle, 0x75);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled. Code 0x75 clears the number and disables the button again,
        // and super is called only inside this branch.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 0x75:
                    etMobile.setText("");
                    btnInvite.setEnabled(false);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }
}
