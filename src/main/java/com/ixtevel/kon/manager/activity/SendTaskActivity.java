/*
 * Sends one or more tasks to a recipient identified by a mobile number. The starting intent
 * carries the source mode (single or array), the task list under TASK_IDS and, in single mode, a
 * memo that prefills the memo field. The submit button is enabled only while the typed number is
 * 11 characters long and passes NumberUtil.isCellPhone. A matching local contact's avatar is shown
 * at the same time. Picking a contact through SelectSingleContactsActivity writes the number into
 * the same field, so the same text watcher updates the button. Submitting posts the number, the
 * memo, every task id and, in array mode, the preserved flag. Success broadcasts operate code 112,
 * sets RESULT_OK and closes the screen.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 发送任务
 */
public class SendTaskActivity extends BaseActionBarActivity implements TextWatcher {
    private static final String TAG = "/56kon/android-full/track_share_edit";

    /**
     * Values of the SOURCE extra; SEND_ARRAY enables the keep-or-replace memo option.
     */
    public static final int SEND_SINGLE = 0;
    public static final int SEND_ARRAY = 1;
    public static final String SOURCE = "source";
    public static final String TASK_IDS = "task_ids";
    public static final String MEMO = "memo";
    /**
     * Must match the case handled in onActivityResult for the contact picker.
     */
    private static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mobile_image)
    ImageView mobileImage;
    @Bind(R.id.tv_enterprise_type)
    EditText mobile;
    @Bind(R.id.user_icon)
    CircleImageView userIcon;
    @Bind(R.id.submit_layout)
    FrameLayout submitLayout;
    @Bind(R.id.memo)
    EditText memoText;
    @Bind(R.id.switch_remain)
    SwitchCompat switchRemain;
    @Bind(R.id.rl_option)
    LinearLayout rlOption;
    @Bind(R.id.tv_notice)
    TextView tvNotice;

    private Context context;
    private Activity activity;
    private long userId;
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_task);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        // Falls back to 0 when no token is stored; this id scopes the local contact lookup in
        // onTextChanged.
        userId = AccessTokenUtil.readAccessToken(context) != null ? AccessTokenUtil.readAccessToken(context).getUid() : 0;
        // A missing extra means single mode.
        source = getIntent().getIntExtra(SOURCE, SEND_SINGLE);

        toolbar.setTitle("发送任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        userIcon.setVisibility(View.GONE);

        // The button starts half transparent (alpha 128 of 255) and disabled, and onTextChanged
        // switches it between this state and the fully opaque, enabled one.
        submitLayout.getBackground().setAlpha(128);
        submitLayout.setEnabled(false);
        // Array mode shows the option row holding the preserved switch, while single mode hides it
        // and fills the memo from the intent.
        if (SEND_ARRAY == source) {
            rlOption.setVisibility(View.VISIBLE);
        } else {
            memoText.setText(getIntent().getStringExtra(MEMO));
            rlOption.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtil.hideInputMethod(SendTaskActivity.this);
                onBackPressed();
            }
        });

        // The switch only swaps the hint text; its checked state is read later in sendTask.
        switchRemain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    tvNotice.setText(getResources().getString(R.string.memo_supplemental));
                }else {
                    tvNotice.setText(getResources().getString(R.string.memo_replace));
                }
            }
        });

        // The watcher is attached after the initial setup, so only user edits and picker results
        // reach onTextChanged.
        mobile.addTextChangedListener(this);
    }

    private void sendTask() {
        // Expects a serializable list of MyTaskDetail under TASK_IDS, and the cast is not checked.
        @SuppressWarnings("unchecked")
        List<MyTask.MyTaskDetail> tasks = (List<MyTask.MyTaskDetail>) getIntent().getSerializableExtra(TASK_IDS);

        Map<String, String> params = new HashMap<>();
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("mobile", mobile.getText().toString());
        if (SendTaskActivity.SEND_ARRAY == source) {
            // Sent only in array mode, as "1" when the switch is on and "0" otherwise.
            params.put("preserved", switchRemain.isChecked() ? "1" : "0");
        }
        params.put("memo", memoText.getText().toString());

        // Each task id becomes an indexed key, for example ids 7 and 9 give id[0]=7 and id[1]=9.
        for (int i = 0; i < tasks.size(); i++) {
            MyTask.MyTaskDetail task = tasks.get(i);
            params.put("id[" + i + "]", task.getTaskid() + "");
        }

        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_SEND,
                params,
                LoadingUtil.loading(activity, "正在提交..."),
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent intent = new Intent();
                        // The action and the extra key are the same string, and 112 is the operate
                        // code that receivers read.
                        Intent intentAction = new Intent("com.ixtevel.kon.manager.operate");
                        intentAction.putExtra("com.ixtevel.kon.manager.operate", 112);
                        ToastUtil.showSortToast(context, "任务发送成功！");
                        sendBroadcast(intentAction);
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the error is shown through GsonUtil and the screen stays open
                        // with the input kept.
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    /**
     * Bound through the generated ViewBinder, which wraps both ids in a debouncing listener.
     */
    @OnClick({R.id.submit_layout, R.id.select_contact})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_layout:
                sendTask();
                break;
            case R.id.select_contact:
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_CONTACT);
                ActivityTransitionUtil.startActivityTransition(activity);
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i1) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i1) {
        // The phone icon is highlighted as soon as any text exists, even before the number is
        // valid.
        mobileImage.setImageResource(charSequence.length() > 0 ? R.drawable.ic_contact_phone_highlight : R.drawable.ic_contact_phone);
        // Length 11 is checked before isCellPhone, so a 10-character string never reaches the
        // validator.
        if (charSequence.length() == 11 && NumberUtil.isCellPhone(charSequence.toString())) {
            submitLayout.getBackground().setAlpha(255);
            submitLayout.setEnabled(true);

            // Looks up the typed number in the local database for the current user; the avatar is
            // shown only when a contact is found.
            Contact contactsModel = DBManager.getContact(mobile.getText() + "", userId);
            if (contactsModel != null) {
                userIcon.setVisibility(View.VISIBLE);
                ImageLoadingUtil.iconImageLoading(userIcon, contactsModel.getAvatar_url(), null);
            } else {
                userIcon.setVisibility(View.GONE);
            }
        } else {
            // Any other input hides the avatar and returns the button to the disabled,
            // half-transparent state.
            userIcon.setVisibility(View.GONE);
            submitLayout.getBackground().setAlpha(128);
            submitLayout.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data or without RESULT_OK are ignored entirely, including the super
        // call.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECT_CONTACT:
                    userIcon.setVisibility(View.VISIBLE);
                    // setText fires onTextChanged at once, which sets the button state and the
                    // icon visibility from the validity check and the local lookup; the avatar is
                    // then loaded from the returned "url".
                    mobile.setText(data.getStringExtra("mobile"));
                    ImageLoadingUtil.iconImageLoading(userIcon, data.getStringExtra("url"), null);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

}
