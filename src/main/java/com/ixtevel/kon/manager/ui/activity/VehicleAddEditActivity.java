package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.LicensePictureContract;
import com.ixtevel.kon.manager.contract.VehicleAddEditContract;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.entity.VehicleLicense;
import com.ixtevel.kon.manager.presenter.LicensePicturePresenter;
import com.ixtevel.kon.manager.presenter.VehicleAddEditPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.PictureUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

/**
 * 车辆新增、编辑：车牌号和行驶证照片。传入 "vehicle" 为编辑，返回 RESULT_OK，编辑时带回 "vehicle"
 */
public class VehicleAddEditActivity extends BaseActivity implements VehicleAddEditContract.View,
        LicensePictureContract.View, View.OnClickListener {

    private static final int REQUEST_CODE_PICTURE = 0x21;

    private EditText etPlateNumber;
    private ImageView ivLicense;

    private Context context;
    private Activity activity;
    private VehicleAddEditPresenter presenter;
    private LicensePicturePresenter licensePresenter;
    private LoadingDialog dialog;
    /**
     * null 为新增
     */
    private Vehicle.Data vehicle;
    /**
     * 行驶证照片地址，上传后由服务器返回
     */
    private String license;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_add_edit);
        activity = this;
        context = getApplicationContext();
        licensePresenter = new LicensePicturePresenter();
        licensePresenter.init(context, this);
        presenter = new VehicleAddEditPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        etPlateNumber = (EditText) findViewById(R.id.et_plate_number);
        ivLicense = (ImageView) findViewById(R.id.iv_license);
        TextView tvMenu = (TextView) findViewById(R.id.tv_menu);
        dialog = new LoadingDialog(activity);

        vehicle = getIntent().getParcelableExtra("vehicle");
        setToolbar((Toolbar) findViewById(R.id.toolbar), R.drawable.ic_close_1, vehicle == null ? "添加车辆" : "编辑车辆");
        setGoogleTag(vehicle == null ? "in/androidM/archive/addVehicle" : "in/androidM/archive/editVehicle");
        tvMenu.setText(R.string.menu_save);
        tvMenu.setOnClickListener(this);
        ivLicense.setOnClickListener(this);

        if (vehicle != null) {
            etPlateNumber.setText(vehicle.getPlate_number());
            etPlateNumber.setSelection(etPlateNumber.getText().length());
            license = vehicle.getLicense();
            showLicense();
        }
    }

    private void showLicense() {
        if (!TextUtils.isEmpty(license)) {
            Glide.with(activity).load(license).into(ivLicense);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu:
                String plateNumber = etPlateNumber.getText().toString().trim();
                if (vehicle == null) {
                    presenter.add(this, plateNumber, license);
                } else {
                    presenter.edit(this, vehicle.getId(), plateNumber, license);
                }
                break;
            case R.id.iv_license:
                // source 0：单选一张，预览后以 "path" 返回
                Intent intent = new Intent(activity, SelectPictureActivity.class);
                intent.putExtra("source", 0);
                startActivityForResult(intent, REQUEST_CODE_PICTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PICTURE == requestCode && RESULT_OK == resultCode && data != null) {
            String path = data.getStringExtra("path");
            if (path != null) {
                String compressed = PictureUtil.compressPicture(path);
                licensePresenter.upload(this, "license[]", compressed != null ? compressed : path);
            }
        }
    }

    @Override
    public void loadingLicensePicture() {
        dialog.show();
    }

    @Override
    public void showLicensePicture(VehicleLicense data) {
        dialog.dismiss();
        if (data != null && data.getUrls() != null) {
            license = data.getUrls().getLarge();
            showLicense();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorLicensePicture(String msg) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, msg);
    }

    @Override
    public void errorNetworkLicensePicture() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingVehicleAdd() {
        dialog.show();
    }

    @Override
    public void showVehicleAdd(long id) {
        dialog.dismiss();
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    @Override
    public void errorVehicleAdd(String msg) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, msg);
    }

    @Override
    public void errorMsgVehicleAdd(String msg) {
        ToastUtil.showShortToast(context, msg);
    }

    @Override
    public void errorNetworkVehicleAdd() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingVehicleEdit() {
        dialog.show();
    }

    @Override
    public void showVehicleEdit() {
        dialog.dismiss();
        vehicle.setPlate_number(etPlateNumber.getText().toString().trim());
        vehicle.setLicense(license);
        Intent intent = new Intent();
        intent.putExtra("vehicle", vehicle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void errorVehicleEdit(String msg) {
        errorVehicleAdd(msg);
    }

    @Override
    public void errorMsgVehicleEdit(String msg) {
        errorMsgVehicleAdd(msg);
    }

    @Override
    public void errorNetworkVehicleEdit() {
        errorNetworkVehicleAdd();
    }
}
