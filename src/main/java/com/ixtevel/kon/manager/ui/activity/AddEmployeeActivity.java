/*
 * Lets a manager invite an employee by mobile number or change an existing employee's role, then
 * posts the choice to the server. initValues reads the id and role id extras, picks the role list
 * from the logged-in profile, and switches between add mode (id is -1) and edit mode (any other
 * id). Every later step tests that same id to choose the URL, the parameters and how success is
 * reported. The phone watcher and the contact picker fill etPhone, and the role dialog sets
 * currentRole. The save menu runs addEmployee, which broadcasts after an add or returns a result
 * after an edit, then closes the screen.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.EnterpriseRoleUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.BottomListDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class AddEmployeeActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_icon)
    ImageView userIcon;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.iv_role)
    ImageView ivRole;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * -1 marks add mode; any other value is the employee being edited and decides the request, its
     * parameters and how success is reported.
     */
    private long id;//若id不为-1，表示为修改员工
    private Activity activity;

    private String[] roleArray;
    /**
     * Label of the selected role, kept as text and mapped back to a role number only when the
     * request or result is built; it stays empty in add mode until a role is picked.
     */
    private String currentRole = "";
    /**
     * Read from the intent only to show the starting role label in edit mode.
     */
    private int roleId;

    /**
     * Request code used to match the contact picker's reply in onActivityResult.
     */
    private final static int REQUEST_CODE_FOR_SELECT_CONTACT = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        setGoogleTag(getString(R.string.tag_archive_add_employee));
        // Binding must follow setContentView, because the fields are looked up in that layout, and
        // must come before initValues, which uses them.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        activity = this;
        id = getIntent().getLongExtra("id", -1L);
        roleId = getIntent().getIntExtra("role_id", -1);

        Profile profile = UserProfileUtil.readUserProfile(this);
        // A profile with role id 1 gets five choices, with one extra label at the front; any other
        // role gets the remaining four, so the same position maps to a different label depending
        // on the caller's role.
        if (1 == profile.getRole_id()) {
            roleArray = new String[]{"管理员", "主管", "调度", "客服", "访客"};
        } else {
            roleArray = new String[]{"主管", "调度", "客服", "访客"};
        }

        // In edit mode the phone row is hidden and save starts enabled, since addEmployee sends
        // the id instead of a number; the shown role label comes from the role id extra.
        if (-1 != id) {
            tvMenu.setEnabled(true);
            llPhone.setVisibility(View.GONE);
            currentRole = EnterpriseRoleUtils.getRoleStr(roleId);
            ivRole.setImageResource(R.drawable.add_employee_role_enable);
            tvRole.setText(currentRole);
        } else {
            tvMenu.setEnabled(false);
        }
        setToolbar(toolbar, R.drawable.ic_close_1, -1 == id ? "添加员工" : "编辑员工");
        tvMenu.setText(R.string.menu_save);

        // Only onTextChanged does work; the other two callbacks are empty.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                if (StringUtil.isNull(phone)) {
                    ivPhone.setImageResource(R.drawable.add_employee_mobile);
                } else {
                    ivPhone.setImageResource(R.drawable.add_employee_mobile_enable);
                }

                // The contact icon is shown only while the text passes the mobile check, so a
                // partly typed number hides it again.
                if (NumberUtil.isMobileNumber(phone)) {
                    userIcon.setVisibility(View.VISIBLE);
                    GlideUtil.loadInputContactIcon(activity, userIcon, phone);
                } else {
                    userIcon.setVisibility(View.GONE);
                }

                // Save is enabled for any non-empty text; the full mobile check is left to the
                // save click.
                tvMenu.setEnabled(!TextUtils.isEmpty(etPhone.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void addEmployee() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", GetTokenUtil.getAccessToken(activity));
        // An edit sends the employee id and an add sends the typed mobile; both send the role
        // number mapped from currentRole.
        if (-1 != id) {
            map.put("id", id + "");
        } else {
            map.put("mobile", etPhone.getText().toString());
        }
        map.put("role_id", EnterpriseRoleUtils.getRole(currentRole) + "");
        // The URL is chosen by the same id test, and a new LoadingDialog is handed to each
        // request.
        VolleyHttpClient.getInstance(activity).post(-1 != id ? ApiUrl.EMPLOYEE_MODIFY : ApiUrl.EMPLOYEE_ADD, map,
                new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // On an add, a broadcast with this action announces the new employee to
                        // any receiver registered for it, and a toast reports the invite; on an
                        // edit, the caller gets RESULT_OK with the id and the new role number.
                        // Both paths then close the screen.
                        if (-1 == id) {
                            Intent intent = new Intent();
                            intent.setAction("com.ixtevel.kon.manager.addEmployee");
                            activity.sendBroadcast(intent);
                            ToastUtil.showShortToast(activity, "已发送邀请。");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("role_id", EnterpriseRoleUtils.getRole(currentRole));
                            setResult(RESULT_OK, intent);
                        }
                        onBackPressed();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    @OnClick({R.id.rl_role, R.id.iv_arrow})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_role:
                // The clicked position indexes roleArray, so the dialog must list roleArray in the
                // same order.
                final BottomListDialog dialog = new BottomListDialog(activity, roleArray, currentRole);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentRole = roleArray[position];
                        ivRole.setImageResource(R.drawable.add_employee_role_enable);
                        tvRole.setText(currentRole);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_arrow:
                Intent intent = new Intent(activity, SelectSingleContactsActivity.class);
                intent.putExtra("tag", "/in/androidM/archive/chooseCarrier");
                // The picker is started for a result; its mobile extra comes back in
                // onActivityResult under REQUEST_CODE_FOR_SELECT_CONTACT.
                StartActivityUtil.start(activity, intent, REQUEST_CODE_FOR_SELECT_CONTACT);
                break;
        }
    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        // Edit mode skips the mobile check because its phone row is hidden and the id alone
        // identifies the employee.
        if (NumberUtil.isMobileNumber(etPhone.getText().toString()) || -1 != id) {
            addEmployee();
        } else {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies with no data, or without RESULT_OK, are ignored completely, including the super
        // call.
        if (null != data && RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECT_CONTACT:
                    String phone = data.getStringExtra("mobile");
                    // Setting the text fires the watcher, which updates the icons and enables
                    // save; the cursor is then moved to the end of the number.
                    etPhone.setText(phone);
                    etPhone.setSelection(phone.length());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The transition helper runs after the default back handling, both on a real back press
        // and after a successful save.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
