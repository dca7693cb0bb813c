package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.AddStationContract;
import com.ixtevel.kon.manager.contract.EditStationContract;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.ParamsStation;
import com.ixtevel.kon.manager.entity.TransferStation;
import com.ixtevel.kon.manager.presenter.AddStationPresenter;
import com.ixtevel.kon.manager.presenter.EditStationPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

/**
 * 添加("source" 0，在 "id" 这段任务后加中转)或编辑("source" 1，"station")中转站，成功后返回 RESULT_OK
 */
public class AddStationActivity extends BaseActivity implements AddStationContract.View,
        EditStationContract.View, View.OnClickListener {

    private static final int REQUEST_CODE_CITY = 1;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private TextView tvCity;
    private EditText etAddress;
    private EditText etCarrier;
    private EditText etMobile;
    private TextView tvArrivalTime;
    private TextView tvDepartureTime;

    private Context context;
    private Activity activity;
    private LoadingDialog dialog;
    private AddStationPresenter addStationPresenter;
    private EditStationPresenter editStationPresenter;
    /**
     * 编辑时的中转站，新增时为 null
     */
    private TransferStation.SubtaskBean station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_station);
        context = getApplicationContext();
        activity = this;
        addStationPresenter = new AddStationPresenter();
        addStationPresenter.init(context, this);
        editStationPresenter = new EditStationPresenter();
        editStationPresenter.init(context, this);
        initView();
    }

    @Override
    public void initView() {
        tvCity = (TextView) findViewById(R.id.tv_city);
        etAddress = (EditText) findViewById(R.id.et_address);
        etCarrier = (EditText) findViewById(R.id.et_carrier);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        tvArrivalTime = (TextView) findViewById(R.id.tv_arrival_time);
        tvDepartureTime = (TextView) findViewById(R.id.tv_departure_time);
        TextView tvMenu = (TextView) findViewById(R.id.tv_menu);
        dialog = new LoadingDialog(activity);

        if (1 == getIntent().getIntExtra("source", 0)) {
            station = getIntent().getParcelableExtra("station");
        }
        setToolbar((Toolbar) findViewById(R.id.toolbar), R.drawable.ic_close_1, station == null ? "添加中转" : "编辑中转");
        setGoogleTag(getString(R.string.tag_task_edit_transfer));
        tvMenu.setText(R.string.menu_save);
        tvMenu.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvArrivalTime.setOnClickListener(this);
        tvDepartureTime.setOnClickListener(this);

        // 中转站的到达时间是本段的送达时间，离开时间是下一段的提货时间
        if (station != null) {
            tvCity.setText(station.getEnd_city());
            etAddress.setText(station.getAddress());
            etCarrier.setText(station.getSeller());
            if (station.getShipperInfo() != null) {
                etMobile.setText(station.getShipperInfo().getShphone());
            }
            tvArrivalTime.setText(DateTimeFormatUtil.formatDate(TIME_FORMAT, station.getDelivery_time()));
            tvDepartureTime.setText(DateTimeFormatUtil.formatDate(TIME_FORMAT, station.getPickup_time()));
        }
    }

    /**
     * 先选日期再选时间，两步写在同一个 TextView 上
     */
    private void pickTime(final TextView textView) {
        DateTimePickerDialog dateDialog = new DateTimePickerDialog(activity);
        dateDialog.setCallBack(new DateTimePickerDialog.CallBack() {
            @Override
            public void getGMTTime(String time) {
                new DateTimePickerDialog(activity).dateTimePicKDialogZh(textView, TIME_FORMAT, DateTimePickerDialog.MODE_TIME);
            }
        });
        dateDialog.dateTimePicKDialogZh(textView, TIME_FORMAT, DateTimePickerDialog.MODE_DATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(activity, SelectCityActivity.class);
                intent.putExtra("city", tvCity.getText().toString());
                StartActivityUtil.start(activity, intent, REQUEST_CODE_CITY);
                break;
            case R.id.tv_arrival_time:
            case R.id.tv_departure_time:
                pickTime((TextView) v);
                break;
            case R.id.tv_menu:
                save();
                break;
        }
    }

    private void save() {
        if (TextUtils.isEmpty(tvCity.getText())) {
            ToastUtil.showShortToast(context, "请选择中转城市");
            return;
        }
        if (station == null) {
            ParamsStation params = new ParamsStation();
            params.city = tvCity.getText().toString();
            params.address = etAddress.getText().toString();
            params.carrier = etCarrier.getText().toString();
            params.mobile = etMobile.getText().toString();
            params.receiver = "";
            params.arrival_time = tvArrivalTime.getText().toString();
            params.delivery_time = tvDepartureTime.getText().toString();
            addStationPresenter.addStation(getIntent().getLongExtra("id", 0), params);
        } else {
            // 与删除一样按下一段(中转)任务的 id 修改
            editStationPresenter.editStation(station.getNext_task_id(), tvCity.getText().toString(),
                    etAddress.getText().toString(), etCarrier.getText().toString(), etMobile.getText().toString(),
                    tvArrivalTime.getText().toString(), tvDepartureTime.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_CITY == requestCode && RESULT_OK == resultCode && data != null) {
            tvCity.setText(data.getStringExtra("city"));
        }
    }

    private void success() {
        dialog.dismiss();
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    private void error(String msg) {
        dialog.dismiss();
        GsonUtil.formatJsonVolleyError(activity, msg);
    }

    private void error(Error error) {
        dialog.dismiss();
        GsonUtil.formatJsonVolleyError(activity, error);
    }

    private void networkError() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void onAddStation() {
        dialog.show();
    }

    @Override
    public void addStationSuccess() {
        success();
    }

    @Override
    public void addError(String msg) {
        error(msg);
    }

    @Override
    public void addError(Error error) {
        error(error);
    }

    @Override
    public void addNetworkError() {
        networkError();
    }

    @Override
    public void onEditStation() {
        dialog.show();
    }

    @Override
    public void editStationSuccess() {
        success();
    }

    @Override
    public void editError(String msg) {
        error(msg);
    }

    @Override
    public void editError(Error error) {
        error(error);
    }

    @Override
    public void editNetworkError() {
        networkError();
    }
}
