/*
 * Screen that sends one or more tasks to a recipient. The recipient is chosen by mobile number or,
 * for users whose profile has a non-zero enterprise id, optionally by picking an enterprise
 * friend. initView reads the launch extras and profile to decide which rows show, and the
 * TextWatcher, the click handler and onActivityResult then keep the send button's enabled state in
 * step with the chosen recipient. Tapping send posts a form of access token, recipient, memo and
 * indexed task ids taken from the TASK_IDS extra. On success it shows a toast and possibly a
 * dialog gated by IsFirstOpenUtil, then either broadcasts a refresh or returns RESULT_OK before
 * closing.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;
import com.ixtevel.kon.manager.widget.dialog.SendTaskSuccessDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendTaskActivity extends BaseActivity implements TextWatcher {

    /**
     * Passed to setGoogleTag in onCreate to label this screen.
     */
    private static final String TAG = "in/androidM/shortcut/createSend";
    /**
     * Request codes that onActivityResult uses to tell a picked contact (21) from a picked
     * enterprise friend (22).
     */
    private final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;
    private final int REQUEST_CODE_FOR_SELECT_ENTRPRISE_FRIEND = 22;
    /**
     * Values of sendObject; sendTask sends a mobile number for 0 and the enterprise id otherwise.
     */
    private final int SEND_OBJECT_MOBILE = 0;
    private final int SEND_OBJECT_ENTERPRISE = 1;
    /**
     * Values of the SOURCE extra: SEND_SINGLE prefills the memo from the MEMO extra, while
     * SEND_ARRAY shows the option row and adds a preserved flag to the request.
     */
    public static final int SEND_SINGLE = 0;
    public static final int SEND_ARRAY = 1;
    public static final String SOURCE = "source";
    public static final String MEMO = "memo";
    public static final String TASK_IDS = "task_ids";
    private int sendObject = SEND_OBJECT_MOBILE;
    @Bind(R.id.iv_icon)
    ImageView userIcon;
    @Bind(R.id.iv_phone)
    ImageView mobileImage;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.memo)
    EditText memoText;
    @Bind(R.id.tv_memo_mark)
    TextView tvMemoMark;
    @Bind(R.id.switch_remain)
    SwitchCompat switchRemain;
    @Bind(R.id.rl_option)
    LinearLayout rlOption;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.iv_send_object)
    ImageView ivSendObject;
    @Bind(R.id.tv_send_object)
    TextView tvSendObject;
    @Bind(R.id.ll_send_object)
    LinearLayout llSendObject;
    @Bind(R.id.iv_enterprise)
    ImageView ivEnterprise;
    @Bind(R.id.tv_enterprise)
    TextView tvEnterprise;
    @Bind(R.id.iv_enterprise_icon)
    ImageView ivEnterpriseIcon;
    @Bind(R.id.tv_sort_by)
    TextView tvNotice;
    @Bind(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Launch mode read from SOURCE in initView, defaulting to SEND_SINGLE.
     */
    private int source;
    private Activity activity;
    /**
     * Read from the launch extra "is_need_refrash"; when true, a successful send broadcasts
     * instead of returning a result.
     */
    private boolean needRefresh;
    /**
     * Id of the chosen enterprise friend; -1 means none has been picked yet, which keeps send
     * disabled after switching to enterprise mode.
     */
    private long enterpriseId = -1L;
    /**
     * Application context, used for the token, profile, toasts and HTTP client; the activity field
     * is used where a dialog or screen start needs an activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_task);
        setGoogleTag(TAG);
        // Binding must follow setContentView so the ids exist, and must precede initView, which
        // touches the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        source = getIntent().getIntExtra(SOURCE, SEND_SINGLE);
        needRefresh = getIntent().getBooleanExtra("is_need_refrash", false);
        Profile userProfile = UserProfileUtil.readUserProfile(context);
        setToolbar(toolbar, R.drawable.ic_close_1, "发送任务");
        tvMenu.setText(R.string.menu_send);

        // In array mode the memo mark is hidden and the option row holding the switch is shown;
        // single mode instead fills the memo from the MEMO extra.
        if (SEND_ARRAY == source) {
            tvMemoMark.setVisibility(View.GONE);
            rlOption.setVisibility(View.VISIBLE);
        } else {
            memoText.setText(getIntent().getStringExtra(MEMO));
            rlOption.setVisibility(View.GONE);
        }

        // A profile enterprise id of 0 hides the recipient-type selector, so such users can only
        // send by phone; both branches start with the phone row shown and the enterprise row
        // hidden.
        if (0L == userProfile.getEnterprise_id()) {
            llSendObject.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            llEnterprise.setVisibility(View.GONE);
        } else {
            llSendObject.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            llEnterprise.setVisibility(View.GONE);
        }
        // The switch only changes the notice text here; sendTask reads its checked state again as
        // the preserved flag.
        switchRemain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvNotice.setText(getResources().getString(R.string.memo_supplemental));
                } else {
                    tvNotice.setText(getResources().getString(R.string.memo_replace));
                }
            }
        });
        // Registering the watcher means later text changes, including those from a picked contact,
        // update the icon and send button.
        etPhone.addTextChangedListener(this);
        // Sets the starting send-button state, since the watcher only reacts to later edits; an
        // empty field starts disabled.
        tvMenu.setEnabled(TextUtils.isEmpty(etPhone.getText()) ? false : true);
        // Moving focus to root keeps the phone field from holding focus when the screen opens.
        etPhone.clearFocus();
        root.requestFocus();
    }

    private void sendTask() {
        // The cast is unchecked: TASK_IDS must hold a serializable List of MyTask.MyTaskDetail.
        // The list is final so the success callback can report its size.
        final List<MyTask.MyTaskDetail> tasks = (List<MyTask.MyTaskDetail>)
                getIntent().getSerializableExtra(TASK_IDS);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // 0 equals SEND_OBJECT_MOBILE, so the form carries either mobile or enterprise_id, never
        // both; enterpriseId is sent as text, e.g. 42 becomes "42".
        if (0 == sendObject) {
            params.put("mobile", etPhone.getText().toString());
        } else {
            params.put("enterprise_id", "" + enterpriseId);
        }
        // The preserved flag is sent only in array mode, as "1" when the switch is checked and "0"
        // otherwise.
        if (SEND_ARRAY == source) {
            params.put("preserved", switchRemain.isChecked() ? "1" : "0");
        }
        params.put("memo", memoText.getText().toString());
        // Task ids go out as indexed keys: two tasks with ids 7 and 9 give "id[0]"="7" and
        // "id[1]"="9". An empty list adds no id keys.
        for (int i = 0; i < tasks.size(); i++) {
            MyTask.MyTaskDetail task = tasks.get(i);
            params.put("id[" + i + "]", "" + task.getTaskid());
        }
        // A LoadingDialog for the activity is handed to the post call together with the success
        // and error listeners.
        VolleyHttpClient.getInstance(context).post(ApiUrl.TASK_SEND, params, new LoadingDialog(activity),
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Single mode shows a fixed message; otherwise the message is prefixed
                        // with the task count, so 3 tasks give "3个任务发送成功。".
                        if (SendTaskActivity.this.source == SEND_SINGLE) {
                            ToastUtil.showShortToast(SendTaskActivity.this.context, "任务发送成功。");
                        } else {
                            ToastUtil.showShortToast(SendTaskActivity.this.context,
                                    tasks.size() + "个任务发送成功。");
                        }
                        // When IsFirstOpenUtil.isSend is true, a fullscreen dialog is shown and
                        // finishing waits for its button, which first calls setSend(activity,
                        // false); otherwise the screen finishes at once.
                        if (IsFirstOpenUtil.isSend(activity)) {
                            SendTaskSuccessDialog dialog = new SendTaskSuccessDialog(activity, R.style
                                    .FullscreenDialog, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IsFirstOpenUtil.setSend(activity, false);
                                    onSendSuccessed();
                                }
                            });
                            dialog.show();
                        } else {
                            onSendSuccessed();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures go to GsonUtil.formatJsonVolleyError and the screen stays open,
                        // so the user can send again.
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    private void onSendSuccessed() {
        // Array sends, or launches that asked for a refresh, broadcast the operate action with
        // code 112; other launches return RESULT_OK to the caller. The result is set before
        // onBackPressed so it is in place when the activity finishes.
        if (SEND_ARRAY == source || needRefresh) {
            Intent intentAction = new Intent("com.ixtevel.kon.manager.operate");
            intentAction.putExtra("com.ixtevel.kon.manager.operate", 112);
            sendBroadcast(intentAction);
        } else {
            setResult(RESULT_OK, new Intent());
        }
        onBackPressed();
        
    }

    @OnClick({R.id.iv_arrow, R.id.tv_menu, R.id.ll_send_object, R.id.ll_enterprise, R.id.iv_icon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                // Sends with whatever recipient, memo and switch state are currently on screen.
                sendTask();

                break;
            // A bottom dialog lets the user switch recipient type; each choice swaps which row is
            // visible and recomputes whether send is enabled.
            case R.id.ll_send_object:
                BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
                builder.setTitle("发送对象");
                builder.setPositiveOneButton("企业好友", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendObject = SEND_OBJECT_ENTERPRISE;
                        llPhone.setVisibility(View.GONE);
                        llEnterprise.setVisibility(View.VISIBLE);
                        tvSendObject.setText("企业好友");
                        // Enterprise mode enables send only once a friend has been picked, i.e.
                        // enterpriseId is not -1.
                        tvMenu.setEnabled(enterpriseId != -1L);

                        dialog.dismiss();
                    }
                });
                builder.setPositiveTwoButton("手机号码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendObject = SEND_OBJECT_MOBILE;
                        llPhone.setVisibility(View.VISIBLE);
                        llEnterprise.setVisibility(View.GONE);
                        tvSendObject.setText("联系人");
                        // Mobile mode re-checks the typed text with NumberUtil.isMobileNumber,
                        // whereas the text watcher only checks that it is non-empty.
                        tvMenu.setEnabled(NumberUtil.isMobileNumber(etPhone.getText().toString()));
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.ll_enterprise:
                // The picked friend comes back to onActivityResult under request code 22.
                Intent intent = new Intent(activity, SelectSingleEnterpriseActivity.class);
                StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_SELECT_ENTRPRISE_FRIEND);
                break;
            case R.id.iv_icon:
                // Opens contact details for the typed number; input that StringUtil.isNull rejects
                // does nothing.
                String phone = this.etPhone.getText().toString();
                if (!StringUtil.isNull(phone)) {
                    Intent intent01 = new Intent(activity, ContactInfoActivity.class);
                    intent01.putExtra("mobile", phone);
                    StartActivityUtil.start(activity, intent01);
                }
                break;
            case R.id.iv_arrow:
                // Opens the contact picker; the chosen mobile returns under request code 21.
                Intent it = new Intent(activity, SelectSingleContactsActivity.class);
                it.putExtra("tag", "/in/androidM/archive/chooseCarrier");
                StartActivityUtil.start(activity, it, REQUEST_CODE_FOR_SELECT_CONTACT);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit, including setText from onActivityResult: the phone icon switches to its
     * enabled drawable for non-empty text, GlideUtil loads the avatar for the current text, and
     * send is enabled for any non-empty text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String phone = etPhone.getText().toString();
        mobileImage.setImageResource(phone.length() > 0 ? R.drawable.add_employee_mobile_enable : R.drawable
                .add_employee_mobile);
        GlideUtil.loadInputContactIcon(activity, userIcon, phone);

        tvMenu.setEnabled(!TextUtils.isEmpty(etPhone.getText()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or results without data are ignored entirely, including the super call.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECT_CONTACT:
                    // setText triggers onTextChanged, which updates the icon, avatar and send
                    // button; the cursor is then moved to the end of the number.
                    etPhone.setText(data.getStringExtra("mobile"));
                    etPhone.setSelection(etPhone.getText().toString().length());

                    break;
                case REQUEST_CODE_FOR_SELECT_ENTRPRISE_FRIEND:
                    // An empty "mobile" extra leaves the previous choice unchanged; otherwise the
                    // id (default -1) is stored and the row shows the returned text in black with
                    // the chosen icon.
                    if (data.getStringExtra("mobile").length() > 0) {
                        enterpriseId = data.getLongExtra("id", -1L);
                        tvMenu.setEnabled(true);
                        tvEnterprise.setText(data.getStringExtra("mobile"));
                        tvEnterprise.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                        ivEnterprise.setImageResource(R.drawable.send_friend_1);
                    }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes through the default back handling, then lets ActivityTransitionUtil apply its
        // exit transition; onSendSuccessed also closes the screen through this method.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
