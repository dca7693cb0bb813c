package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.EnterpriseType;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.GetEnterpriseTypeUtils;
import com.ixtevel.kon.manager.utils.GetEnterprisesUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GetUserProfileUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建企业：填写企业名称、选择企业类型后申请；成功后刷新个人信息和所属企业，打开创建成功页
 */
public class CreateEnterpriseActivity extends BaseActivity {

    private Activity activity;
    private EditText etName;
    private Spinner spType;
    private List<EnterpriseType> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_enterprise);
        activity = this;
        setToolbar((Toolbar) findViewById(R.id.toolbar), "创建企业");
        etName = (EditText) findViewById(R.id.et_name);
        spType = (Spinner) findViewById(R.id.sp_type);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        initTypes();
        // 本地没有企业类型时先取回
        if (types.isEmpty()) {
            GetEnterpriseTypeUtils.getEnterpriseType(getApplicationContext(), new LoadingCallBack() {
                @Override
                public void onSuccess(String response) {
                    initTypes();
                }

                @Override
                public void onError(VolleyError error) {
                    GsonUtil.formatJsonVolleyError(activity, error);
                }
            });
        }
    }

    private void initTypes() {
        types = DBManager.getEnterpriseTypes();
        List<String> names = new ArrayList<>();
        for (EnterpriseType type : types) {
            names.add(type.getEnterprise_type());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtil.showShortToast(activity, "请输入企业名称。");
            return;
        }
        if (spType.getSelectedItemPosition() < 0 || spType.getSelectedItemPosition() >= types.size()) {
            ToastUtil.showShortToast(activity, "请选择企业类型。");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(activity));
        params.put("name", name);
        params.put("etype", types.get(spType.getSelectedItemPosition()).getType_id() + "");
        VolleyHttpClient.getInstance(activity).post(ApiUrl.ENTERPRISE_APPLY, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (CheckErrorCode.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                            return;
                        }
                        // 新企业成为当前企业：个人信息（广播113）和所属企业都要刷新
                        GetUserProfileUtil.getUserProfile(getApplicationContext(), null, null);
                        GetEnterprisesUtils.getEnterprises(getApplicationContext(), null, null);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ConfigUtil.wwwPrefix(activity) + ApiUrl.CREATE_ENTERPRISE_SUCCESS);
                        bundle.putString("title", "创建成功");
                        StartActivityUtil.start(activity, ActionActivity.class, bundle);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }
}
