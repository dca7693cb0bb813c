/*
 * Validates driver details and sends add or edit requests for a driver. Each operation runs the
 * same chain: check the mobile number, then the name, then the network, then show loading and hand
 * a listener, wrapped with the caller's Lifeful, to DriverAddEditModelImpl. The first step that
 * fails reports to the view and stops the chain. init or initView must be called before edit or
 * add so that context, view and loadModel are set.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.DriverAddEditContract;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.model.DriverAddEditLoadModel;
import com.ixtevel.kon.manager.model.impl.DriverAddEditModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;

public class DriverAddEditPresenter implements DriverAddEditContract.Presenter {


    private DriverAddEditContract.View view;

    private DriverAddEditLoadModel loadModel;

    private Context context;

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void init(Context context, DriverAddEditContract.View view) {
        loadModel = new DriverAddEditModelImpl(context);
        this.context = context;
        this.view = view;
    }

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void initView(Context context, DriverAddEditContract.View view) {
        loadModel = new DriverAddEditModelImpl(context);
        this.context = context;
        this.view = view;
        // The only difference from init: once the fields are assigned, the view is told to set
        // itself up.
        view.initView();
    }


    @Override public void edit(Lifeful lifefulCompat, long driverId, String driverName, String driverMobile) {
        // The mobile number is checked before the name, so when both are bad only the mobile error
        // string is shown.
        if (!NumberUtil.isMobileNumber(driverMobile)) {
            view.errorMsgDriverEdit(context.getString(R.string.toast_mobile_error));
        } else if (TextUtils.isEmpty(driverName) || 2 > driverName.length()) {
            view.errorMsgDriverEdit(context.getString(R.string.toast_name_error));
        } else {
            // Network availability is checked only after the form is valid, so an offline user
            // still sees input errors first.
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                view.errorNetworkDriverEdit();
            } else {
                view.loadingDriverEdit();
                loadModel.loadEdit(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                    @Override
                    public void onSuccess(String success) {
                        view.showDriverEdit();
                    }

                    @Override
                    public void onError(String error) {
                        view.errorDriverEdit(error);
                    }
                }, lifefulCompat), driverId, driverName, driverMobile);
            }
        }
    }

    @Override public void add(Lifeful lifefulCompat, long vehicleId, String driverName, String driverMobile) {
        if (!NumberUtil.isMobileNumber(driverMobile)) {
            view.errorMsgDriverAdd(context.getString(R.string.toast_mobile_error));
        } else if (TextUtils.isEmpty(driverName) || 2 > driverName.length()) {
            view.errorMsgDriverAdd(context.getString(R.string.toast_name_error));
        } else {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                view.errorNetworkDriverAdd();
            } else {
                view.loadingDriverAdd();
                // Unlike edit, whose success string is dropped, add passes the server's new
                // Vehicle.Data.Drivers entry to showDriverAdd.
                loadModel.loadAdd(new OnLoadLifefulListener<>(new OnLoadListener<Vehicle.Data.Drivers>() {
                    @Override
                    public void onSuccess(Vehicle.Data.Drivers success) {
                        view.showDriverAdd(success);
                    }

                    @Override
                    public void onError(String error) {
                        view.errorDriverAdd(error);
                    }
                }, lifefulCompat), vehicleId, driverName, driverMobile);
            }
        }
    }
}
