/*
 * Lets the user enter a name and mobile number for a driver and either adds that driver to a
 * vehicle or edits an existing one. The mode depends on the "driver" parcelable extra: when it is
 * null the screen adds under the "vehicle" id, and otherwise it edits that driver. Saving goes
 * through the presenter, which reports back through the loading, success and error callbacks for
 * each mode. A success puts the resulting driver in the result intent under "driver" and closes
 * the screen. The phone can also be picked from a contact list, which fills the name from the
 * local database.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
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

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.DriverAddEditContract;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.presenter.DriverAddEditPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.UserUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

/**
 * 车辆司机新增、编辑页面
 */

public class DriverAddEditActivity extends BaseActivity implements DriverAddEditContract.View {

    /**
     * The application context is used for toasts and the user id lookup, while mActivity is used
     * for the dialog, image loading and starting screens.
     */
    private Context context;
    private Activity mActivity;

    private DriverAddEditPresenter driverAddEditPresenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_icon)
    ImageView ivDriver;
    @Bind(R.id.iv_name)
    ImageView ivName;
    @Bind(R.id.et_name)
    EditText etName;

    private LoadingDialog dialog;

    /**
     * This is -1 when the extra is missing, and it is read only on the add path.
     */
    private long vehicleId;
    /**
     * Null means add mode; in edit mode this object is updated in place and returned as the
     * result.
     */
    private Vehicle.Data.Drivers driver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add_edit);
        // Binding must come before the presenter is set up, because every later use of the fields
        // depends on it.
        ButterKnife.bind(this);
        mActivity = this;
        context = getApplicationContext();
        driverAddEditPresenter = new DriverAddEditPresenter();
        driverAddEditPresenter.initView(context, this);
    }

    @Override
    public void initView() {

        setToolbar(toolbar, R.drawable.ic_close_1, R.string.title_driver_info_input);
        tvMenu.setText(R.string.menu_save);

        dialog = new LoadingDialog(mActivity);

        vehicleId = getIntent().getLongExtra("vehicle", -1);
        driver = getIntent().getParcelableExtra("driver");

        // 先注册监听，回填司机数据时同步刷新头像
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivPhone.setImageResource(TextUtils.isEmpty(s) ? R.drawable.car_phone : R.drawable.car_phone_1);

                String mobile = etPhone.getText().toString();
                // The avatar shows only for text that passes the mobile number check, so a partial
                // number such as "138" hides it.
                if (NumberUtil.isMobileNumber(mobile)) {
                    ivDriver.setVisibility(View.VISIBLE);
                    GlideUtil.loadInputContactIcon(mActivity, ivDriver, mobile);
                } else {
                    ivDriver.setVisibility(View.GONE);
                }

                // Both watchers recompute this because either field can change. For example, name
                // "A" with an empty phone disables save.
                tvMenu.setEnabled(!TextUtils.isEmpty(etName.getText())
                        && !TextUtils.isEmpty(etPhone.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivName.setImageResource(TextUtils.isEmpty(s) ? R.drawable.car_personal : R.drawable.car_personal_1);

                tvMenu.setEnabled(!TextUtils.isEmpty(etName.getText())
                        && !TextUtils.isEmpty(etPhone.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (driver != null) {
            String name = driver.getDriver();
            etName.setText(name);
            // The caret moves to the end of the prefilled text, and a null name gives position 0.
            etName.setSelection(name != null ? name.length() : 0);
            ivName.setImageResource(TextUtils.isEmpty(name) ? R.drawable.car_personal : R.drawable.car_personal_1);

            String mobile = driver.getMobile();
            etPhone.setText(mobile);
            etPhone.setSelection(mobile != null ? mobile.length() : 0);
            ivPhone.setImageResource(TextUtils.isEmpty(mobile) ? R.drawable.car_phone : R.drawable.car_phone_1);

            setGoogleTag("in/androidM/archive/editVehicleDriver");
        } else {
            setGoogleTag("in/androidM/archive/addVehicleDriver");
        }
        // In add mode no text is set, so the watchers never fire and save only starts disabled
        // because of this check.
        tvMenu.setEnabled(!TextUtils.isEmpty(etName.getText())
                && !TextUtils.isEmpty(etPhone.getText()));
    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        // 车辆司机添加
        if (driver == null) {
            // The field text is sent as typed, so any trimming or format checks are left to the
            // presenter.
            driverAddEditPresenter.add(this, vehicleId, etName.getText().toString(),
                    etPhone.getText().toString());
        }
        // 车辆司机编辑
        else {
            driverAddEditPresenter.edit(this, driver.getId(), etName.getText().toString(),
                    etPhone.getText().toString());
        }
    }

    @OnClick({R.id.iv_arrow, R.id.iv_icon})
    void onClick(View view) {
        switch (view.getId()) {
            // 联系人列表单选
            case R.id.iv_arrow:
                // Request code 111 ties this launch to the matching branch in onActivityResult.
                StartActivityUtil.start(this, SelectSingleContactsActivity.class,
                        111);
                break;
            case R.id.iv_icon:
                String phone = etPhone.getText().toString();
                // A click with an empty phone field does nothing.
                if (!TextUtils.isEmpty(phone)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", phone);
                    StartActivityUtil.start(mActivity, ContactInfoActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void loadingDriverAdd() {
        dialog.show();
    }

    @Override
    public void showDriverAdd(Vehicle.Data.Drivers data) {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_driver_add_success);

        // The returned driver is built from the field text. The response adds id, driver_id and
        // photo only when it is non-null; otherwise those fields stay unset.
        Vehicle.Data.Drivers bean = new Vehicle.Data.Drivers();
        bean.setDriver(etName.getText().toString());
        bean.setMobile(etPhone.getText().toString());
        bean.setStatus(20);
        if (data != null) {
            bean.setId(data.getId());
            bean.setDriver_id(data.getDriver_id());
            bean.setPhoto(data.getPhoto());
        }
        // 返回司机数据
        Intent intent = new Intent();
        intent.putExtra("driver", bean);
        setResult(RESULT_OK, intent);
        // setResult is called before finishing so the caller receives the driver.
        onBackPressed();
    }

    @Override
    public void errorMsgDriverAdd(String msg) {
        dialog.dismiss();
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorDriverAdd(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(mActivity, error);
    }

    @Override
    public void errorNetworkDriverAdd() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingDriverEdit() {
        dialog.show();
    }

    @Override
    public void showDriverEdit() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_driver_edit_success);

        // The edited text is copied into the passed-in driver so the caller gets its id along with
        // the new values.
        driver.setMobile(etPhone.getText().toString());
        driver.setDriver(etName.getText().toString());
        // 返回司机数据
        Intent intent = new Intent();
        intent.putExtra("driver", driver);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void errorMsgDriverEdit(String msg) {
        dialog.dismiss();
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorDriverEdit(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(mActivity, error);
    }

    @Override
    public void errorNetworkDriverEdit() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data leaves both fields untouched.
        if (null == data || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                // 返回的已选联系人手机号
                String mobile = data.getStringExtra("mobile");
                if (!TextUtils.isEmpty(mobile)) {
                    // Setting the phone fires its watcher, which updates the phone icon, the
                    // avatar and the save button.
                    etPhone.setText(mobile);
                    etPhone.setSelection(etPhone.getText().toString().length());
                    // The contact is looked up by mobile and the current user's id. With no match
                    // or no real name, the name field is cleared, so save stays disabled until the
                    // user types a name.
                    Contact contact = DBManager.getContact(mobile, UserUtil.getUserId(context));
                    if (contact == null || TextUtils.isEmpty(contact.getReal_name())) {
                        // 姓名置空手动填写
                        etName.setText("");
                    } else {
                        // 填写选中联系人姓名
                        etName.setText(contact.getReal_name());
                        etName.setSelection(contact.getReal_name().length());
                        // For request 111 the superclass handler runs only in this branch, not
                        // when the name is cleared.
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity, and the transition utility then runs for it,
        // so both the success callbacks and the back key close the screen this way.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
