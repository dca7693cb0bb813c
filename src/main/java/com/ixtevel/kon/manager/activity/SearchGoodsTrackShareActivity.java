/*
 * Runs a search screen for shared goods tracks. The user fills in task info and/or a sharer, can
 * pick the sharer from a picker activity, and taps the search area to open the result activity
 * with both values. The stored profile's enterprise id chooses the label, hint, input type, picker
 * and avatar style. Two text watchers keep the search area dimmed and disabled until either field
 * has text. onActivityResult writes the picked value back into the sharer field.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackShareResultActivity;
import com.ixtevel.kon.manager.ui.activity.SelectSingleContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectSingleEnterpriseActivity;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.glide.GlideRoundCornerTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class SearchGoodsTrackShareActivity extends BaseActionBarActivity {

    /**
     * Screen path passed to startGoogleAnalyze each time the activity starts.
     */
    private static final String TAG = "/56kon/android-full/track_history_search";
    private Activity activity;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.task_info)
    EditText taskInfo;

    @Bind(R.id.share_key)
    TextView shareKey;

    @Bind(R.id.share)
    EditText share;

    @Bind(R.id.share_icon)
    ImageView shareIcon;

    @Bind(R.id.select_share)
    ImageButton contactButton;

    @Bind(R.id.search_layout)
    FrameLayout searchLayout;

    /**
     * A single request code is used for both pickers, and onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_FOR_CONTACTS = 111;

    private Profile userProfileNick;
    /**
     * Stays 0 when no access token is stored; the cell-phone watcher uses it to scope the local
     * contact lookup.
     */
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_track_share);
        // Binding must come before initView, because initView uses the bound fields, which are
        // null until this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Context context = getApplicationContext();
        activity = SearchGoodsTrackShareActivity.this;
        // The access token is read twice: once for the null check and once to get the uid.
        userId = null != AccessTokenUtil.readAccessToken(context) ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        userProfileNick = UserProfileUtil.readUserProfile(activity);

        //设置标题栏
        toolbar.setTitle("共享查询");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // Both fields start empty, so the search area starts disabled and drawn at half opacity
        // (128 of 255).
        searchLayout.getBackground().setAlpha(128);
        searchLayout.setEnabled(false);

        // An enterprise id of 0 selects phone-number mode; any other value selects enterprise-name
        // mode with free text input.
        if (0 == userProfileNick.getEnterprise_id()) {
            shareKey.setText("共享人");
            share.setHint("输入手机或从联系人中选择");
            share.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            shareKey.setText("共享企业");
            share.setHint("输入企业名称或从企业好友中选择");
            share.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        taskInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, and the other field is read directly. For example,
                // with both fields empty the search stays disabled, and typing "a" here enables it
                // at full opacity.
                if (0 == s.length() && 0 == share.getText().length()) {
                    searchLayout.setEnabled(false);
                    searchLayout.getBackground().setAlpha(128);
                } else {
                    //可点击的查询按钮
                    searchLayout.setEnabled(true);
                    //可点击的查询按钮
                    searchLayout.getBackground().setAlpha(255);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the task-info watcher, so the search is enabled whenever at least one of
                // the two fields is non-empty.
                if (0 == s.length() && 0 == taskInfo.getText().length()) {
                    searchLayout.setEnabled(false);
                    searchLayout.getBackground().setAlpha(128);
                } else {
                    //可点击的查询按钮
                    searchLayout.setEnabled(true);
                    //可点击的查询按钮
                    searchLayout.getBackground().setAlpha(255);
                }

                // The local contact lookup runs only when the text is exactly 11 characters long
                // and passes isCellPhone. If no contact matches, the icon's visibility and image
                // are left unchanged.
                if (11 == s.length()) {
                    if (NumberUtil.isCellPhone(s.toString())) {
                        Contact contactsModel = DBManager.getContact(s.toString(), userId);
                        if (null != contactsModel) {
                            shareIcon.setVisibility(View.VISIBLE);
                            // Shows the contact's avatar cropped to a circle, with the default
                            // user image used while loading and on error.
                            Glide.with(activity).load(contactsModel.getAvatar_url()).transform(new GlideCircleTransform(activity))
                                    .placeholder(R.drawable.ic_default_user)
                                    .error(R.drawable.ic_default_user)
                                    .into(shareIcon);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same mode test as in initView chooses between the contacts picker and the
                // enterprise picker. Both pickers report back under one request code.
                if (0 == userProfileNick.getEnterprise_id()) {
                    //个人选择联系人
                    Intent intent = new Intent(activity, SelectSingleContactsActivity.class);
                    StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_CONTACTS);
                } else {
                    //企业选择联系人
                    Intent intent = new Intent(activity, SelectSingleEnterpriseActivity.class);
                    StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_CONTACTS);
                }

            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Appending "" turns the Editable into a String. The sharer text goes under
                // "mobile" even when it holds an enterprise name.
                bundle.putString("mobile", share.getText() + "");
                bundle.putString("name", taskInfo.getText() + "");
                StartActivityUtil.start(activity, SearchGoodsTrackShareResultActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a null intent skips all handling, including the call to super.
        if (null != data && Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_CONTACTS:
                    // Setting the text fires the sharer watcher, which enables the search and may
                    // run the 11-digit contact lookup.
                    if (0 < data.getStringExtra("mobile").length()) {
                        share.setText(data.getStringExtra("mobile"));
                        if (0 == userProfileNick.getEnterprise_id()) {
                            // Personal mode shows a circular avatar, while enterprise mode uses
                            // rounded corners and a different placeholder image.
                            Glide.with(activity).load(data.getStringExtra("url")).transform(new GlideCircleTransform(activity))
                                    .placeholder(R.drawable.ic_default_user)
                                    .error(R.drawable.ic_default_user)
                                    .into(shareIcon);
                        } else {
                            Glide.with(activity).load(data.getStringExtra("url")).transform(new GlideRoundCornerTransform(activity))
                                    .placeholder(R.drawable.pic_default_bg)
                                    .error(R.drawable.pic_default_bg)
                                    .into(shareIcon);
                        }
                    }
                    break;
            }
            // super is reached only when the result is OK and the data is non-null.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        // Analytics tracking is started here and stopped in onStop, so each visible period is
        // tracked once.
        super.onStart();
        //start google analyze
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        // Stops the tracking that was started in onStart.
        super.onStop();
        //stop google analyze
        stopGoogleAnalyze();
    }
}
