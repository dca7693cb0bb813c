/*
 * Lets the user type a mobile number and previews a contact icon for it while they type. On save
 * it either returns the number to the caller or posts it, with caller-supplied parameters, to a
 * caller-supplied URL. The caller configures the screen through the URL, PARAMS, SUCCESS_MSG and
 * RETURN_MOBILE_ONLY extras, which initViews reads once into fields. onClick validates the number
 * and picks the branch, and both success paths close the screen through onBackPressed with
 * RESULT_OK.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 手动输入手机号码页面
 */
public class InputMobileActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners can pass it as a context; it is set in
     * initViews.
     */
    private Activity activity;

    /**
     * 参数
     */
    public static final String PARAMS = "params";
    /**
     * 请求地址
     */
    public static final String URL = "url";
    /**
     * 成功提示消息
     */
    public static final String SUCCESS_MSG = "success";
    /**
     * 只是返回手机号，无需网络请求
     */
    public static final String RETURN_MOBILE_ONLY = "mobile";

    @Bind(R.id.et_phone)
    EditText etMobile;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.iv_icon)
    ImageView userIcon;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_menu)
    TextView tvMenu;

    private String url;
    /**
     * initViews replaces this empty map with whatever the PARAMS extra holds, which is null when
     * the caller passed none; sendHttpRequest then sends nothing.
     */
    private Map<String, String> params = new HashMap<>();
    private String success;
    /**
     * Read from the RETURN_MOBILE_ONLY extra with a default of false, so without that extra a save
     * always goes through the network request.
     */
    private boolean returnMobileOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mobile);
        setGoogleTag(getString(R.string.tag_contact_input_cellphone_number));
        // Binding must follow setContentView, because the views are found in the layout just set.
        // It must also precede initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        activity = this;

        url = getIntent().getStringExtra(URL);
        // The extra is cast unchecked, so a caller must pass a Serializable map of strings, for
        // example a HashMap.
        params = (Map<String, String>) getIntent().getSerializableExtra(PARAMS);
        success = getIntent().getStringExtra(SUCCESS_MSG);
        returnMobileOnly = getIntent().getBooleanExtra(RETURN_MOBILE_ONLY, false);


        setToolbar(toolbar, R.drawable.ic_close_1, "输入手机号");

        tvMenu.setText(R.string.menu_save);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String mobile = s.toString();

                // Shows the enabled phone image as soon as there is at least one character, and
                // switches back when the field is cleared.
                ivPhone.setImageResource(s.length() > 0 ? R.drawable.add_employee_mobile_enable : R.drawable.add_employee_mobile);

                GlideUtil.loadInputContactIcon(activity, userIcon, mobile);
                // Save stays disabled while the field is empty.
                tvMenu.setEnabled(!TextUtils.isEmpty(etMobile.getText()));
            }
        });

        // Sets the initial state, since afterTextChanged fires only on later edits; an empty field
        // starts with save disabled.
        tvMenu.setEnabled(!TextUtils.isEmpty(etMobile.getText()));

    }


    /**
     * Builds a fresh map so the caller's params are left untouched. It adds access_token and
     * mobile, replacing any caller keys with those names, and posts the map to url behind a
     * loading dialog. On success it toasts the SUCCESS_MSG text, sets RESULT_OK with an empty
     * Intent and closes. On error the VolleyError goes to GsonUtil.formatJsonVolleyError and the
     * screen stays open.
     */
    private void sendHttpRequest() {

        // Without parameters no request is made, and the save tap has no visible effect.
        if (params == null) {
            return;
        }
        Map<String, String> paramsSend = new HashMap<>();
        paramsSend.putAll(params);
        paramsSend.put("access_token", GetTokenUtil.getAccessToken(activity));
        paramsSend.put("mobile", etMobile.getText().toString());

        VolleyHttpClient.getInstance(this)
                .post(url, paramsSend,
                        new LoadingDialog(activity),
                        null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                ToastUtil.showShortToast(activity, success);
                                setResult(RESULT_OK, new Intent());
                                onBackPressed();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                GsonUtil.formatJsonVolleyError(activity, volleyError);
                            }
                        });
    }

    @OnClick({R.id.iv_icon, R.id.tv_menu})
    void onClick(View view) {
        switch (view.getId()) {
            // Opens the contact info screen for whatever text is in the field, without the
            // mobile-number check that save applies.
            case R.id.iv_icon://点击用户头像


                //打开该号码的联系人信息页面
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("mobile", etMobile.getText().toString());
                StartActivityUtil.start(activity, intent);
                break;
            case R.id.tv_menu:

                String mobile = etMobile.getText().toString();
                // An invalid number stops here with a toast; nothing is returned or sent.
                if (!NumberUtil.isMobileNumber(mobile)) {
                    ToastUtil.showShortToast(activity, "请输入正确的手机号！");
                    return;
                }

                if (returnMobileOnly) {//只返回手机号，不请求网络

                    Intent returnIntent = new Intent();
                    // The number is returned under "mobile", the same string as the
                    // RETURN_MOBILE_ONLY flag key, so callers read it with that constant.
                    returnIntent.putExtra(RETURN_MOBILE_ONLY, etMobile.getText().toString());
                    setResult(RESULT_OK, returnIntent);
                    onBackPressed();

                } else {

                    sendHttpRequest();
                }

                break;
            default:
                break;
        }

    }


    /**
     * Hides the soft keyboard before finishing, then applies the top-exit transition. Both save
     * paths also close the screen through here.
     */
    @Override
    public void onBackPressed() {
        InputMethodUtil.hideInputMethod(activity);
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
