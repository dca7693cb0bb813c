/*
 * Searches for another enterprise by its code and sends it a contact invitation. The keyboard
 * search action on etCode triggers searchEnterprise, which fills the result panel from the first
 * match and shows the add button. Tapping that button runs addFriend with the code then in etCode,
 * and a success hides the button again. The back icon closes the screen, and failures from either
 * request go to the shared Volley error formatter.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.EnterpriseSearch;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEnterpriseFriendActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.scrool_view)
    ScrollView scroolView;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_enterprise_friend);
        setGoogleTag(getString(R.string.tag_archive_search_ep));
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        activity = this;
        // Handles the IME search action, or any key event whose code is Enter, only when the field
        // is not empty. Returning true consumes the event, while false lets the default handling
        // run, so an empty field triggers nothing here.
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (!StringUtil.isNull(etCode.getText().toString())) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        searchEnterprise();
                        flag = true;
                    }
                }
                return flag;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_add:
                addFriend();
                break;
        }
    }

    private void searchEnterprise() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", GetTokenUtil.getAccessToken(activity));
        map.put("eno", etCode.getText().toString());
        map.put("noself", "1");
        VolleyHttpClient.getInstance(activity).get(ApiUrl.ENTERPRISE_SEARCH, map, new LoadingDialog(activity),
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is parsed into EnterpriseSearch; a null result or a total
                        // of 0 hides the panel and shows a not-found toast.
                        EnterpriseSearch enterpriseSearch = new Gson().fromJson(response, EnterpriseSearch.class);
                        if (null != enterpriseSearch && enterpriseSearch.getTotal() > 0) {
                            scroolView.setVisibility(View.VISIBLE);
                            List<EnterpriseSearch.Data> list = enterpriseSearch.getData();
                            // Only the first entry is shown even when total is above 1; the list
                            // must be non-empty whenever total is positive.
                            EnterpriseSearch.Data enterprise = list.get(0);
                            tvCode.setText(enterprise.getEno());
                            tvName.setText(enterprise.getName());
                            // The numeric type is turned into display text through DBManager.
                            tvType.setText(DBManager.getEnterpriseType(enterprise.getEtype()));
                            btnAdd.setVisibility(View.VISIBLE);
                            // The logo is loaded with a rounded transform, and the default logo
                            // drawable is shown while it loads and if it fails.
                            Glide.with(activity).load(enterprise.getLogo()).transform(
                                    new GlideRoundTransform(activity)).placeholder(R.drawable.bussiness_logo)
                                    .error(R.drawable.bussiness_logo).into(ivLogo);
                        } else {
                            scroolView.setVisibility(View.GONE);
                            ToastUtil.showShortToast(activity, "没有找到匹配的企业!");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    private void addFriend() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", GetTokenUtil.getAccessToken(activity));
        // The code is read from etCode again rather than from the shown result, so any text
        // changed after a search is what gets sent.
        map.put("eno", etCode.getText().toString());
        VolleyHttpClient.getInstance(activity).post(ApiUrl.CONTACT_ADD_ENTERPRISE_CONTACT, map,
                new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hiding the button after success stops the same invite from being sent
                        // again from this panel until a new search shows the button.
                        btnAdd.setVisibility(View.GONE);
                        ToastUtil.showShortToast(activity, "已发送邀请");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }
}
