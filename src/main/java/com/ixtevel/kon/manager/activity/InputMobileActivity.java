/*
 * Collects a mobile number and then either hands it back to the caller or posts it to a server,
 * depending on the extras in the starting Intent. onCreate binds the views, and initViews reads
 * the URL, parameter map, loading and success messages and the return-only flag, sets up the
 * toolbar and its right-hand text, and attaches the listeners. The keyboard done action and a tap
 * on the right toolbar text run the same check and branch. A valid number either finishes the
 * screen with the number as its result or goes through sendHttpRequest, whose success callback
 * finishes with RESULT_OK.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class InputMobileActivity extends BaseActionBarActivity {

    /**
     * Intent extra keys a caller uses to configure this screen. RETURN_MOBILE_ONLY names both the
     * boolean input flag and the String result extra that holds the entered number.
     */
    public static final String URL = "url";
    public static final String PARAMS = "params";
    public static final String LOADING_MSG = "loading";
    public static final String SUCCESS_MSG = "success";
    public static final String RETURN_MOBILE_ONLY = "mobile";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ic_mobile)
    ImageView icMobile;
    @Bind(R.id.tv_enterprise_type)
    EditText mobile;
    @Bind(R.id.tv_r_button)
    TextView userName;
    private Activity activity;
    private String url;
    /**
     * Request parameters; initViews replaces this empty map with whatever the PARAMS extra holds,
     * which is null when the caller sent none.
     */
    private Map<String, String> params = new HashMap<>();
    private String loading;
    private String success;
    private boolean returnMobileOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mobile);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        activity = this;
        url = getIntent().getStringExtra(URL);
        // The caller must put a serializable Map<String, String> under PARAMS; without it params
        // is null and sendHttpRequest does nothing.
        params = (Map<String, String>) getIntent().getSerializableExtra(PARAMS);
        loading = getIntent().getStringExtra(LOADING_MSG);
        success = getIntent().getStringExtra(SUCCESS_MSG);
        returnMobileOnly = getIntent().getBooleanExtra(RETURN_MOBILE_ONLY, false);

        toolbar.setTitle("输入手机号");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        userName.setVisibility(View.VISIBLE);
        userName.setText("完成");
        userName.setTextSize(18);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The entry needs at least 11 characters before NumberUtil.isCellPhone is
                    // consulted, so a 10-digit entry is rejected by the length test alone.
                    if (mobile.getText().toString().length() >= 11 && NumberUtil.isCellPhone(mobile.getText().toString())) {
                        if (returnMobileOnly) {
                            Intent intent = new Intent();
                            intent.putExtra(RETURN_MOBILE_ONLY, mobile.getText().toString());
                            setResult(RESULT_OK, intent);
                            onBackPressed();
                        } else {
                            sendHttpRequest();
                        }
                    } else {
                        ToastUtil.showSortToast(activity, "请输入正确的手机号！");
                    }
                }
                // Returning false leaves the framework's default handling of the action in place
                // after this check.
                return false;
            }
        });
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the highlighted phone icon whenever the field holds any text, and the
                // plain icon once it is emptied.
                if (s.length() > 0) {
                    icMobile.setImageResource(R.drawable.ic_contact_phone_highlight);
                } else {
                    icMobile.setImageResource(R.drawable.ic_contact_phone);
                }
            }
        });
    }

    private void sendHttpRequest() {
        if (params != null) {
            // Uses the in-memory token when it is set, otherwise the stored one. Both entries are
            // put after the caller's parameters, so they overwrite any access_token or mobile
            // entry the caller supplied.
            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(this).getAccess_token());
            params.put("mobile", mobile.getText().toString());
            // Posts with a loading indicator built from the caller's message. Only on success does
            // the screen set RESULT_OK with an empty Intent and close; errors go to GsonUtil and
            // the screen stays open.
            VolleyHttpClient.getInstance(this).post(url, params, LoadingUtil.loading(activity, loading), null, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    ToastUtil.showSortToast(activity, success);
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
    }

    @OnClick(R.id.tv_r_button)
    void onClick() {
        if (mobile.getText().toString().length() >= 11 && NumberUtil.isCellPhone(mobile.getText().toString())) {

            if (returnMobileOnly) {
                Intent intent = new Intent();
                intent.putExtra(RETURN_MOBILE_ONLY, mobile.getText().toString());
                setResult(RESULT_OK, intent);
                onBackPressed();
            } else {
                sendHttpRequest();
            }
        } else {
            ToastUtil.showSortToast(activity, "请输入正确的手机号！");
        }
    }
}
