/*
 * Checks a plate number and sends an add or edit vehicle request through one model, reporting each
 * step to a view. Both actions check the network first, then the plate format with
 * NumberUtil.isPlateNumber, and only then show loading and call the model. init or initView must
 * run first; initView also calls the view's initView.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.VehicleAddEditContract;
import com.ixtevel.kon.manager.model.VehicleAddEditLoadModel;
import com.ixtevel.kon.manager.model.impl.VehicleAddEditModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;

public class VehicleAddEditPresenter implements VehicleAddEditContract.Presenter {

    private Context context;
    private VehicleAddEditContract.View view;
    private VehicleAddEditLoadModel loadModel;

    public void init(Context context, VehicleAddEditContract.View view) {
        loadModel = new VehicleAddEditModelImpl(context);
        this.context = context;
        this.view = view;
    }

    public void initView(Context context, VehicleAddEditContract.View view) {
        loadModel = new VehicleAddEditModelImpl(context);
        this.context = context;
        this.view = view;

        this.view.initView();
    }

    @Override
    public void edit(Lifeful lifeful, long id, String plateNumber, String imageId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkVehicleEdit();
        } else if (!NumberUtil.isPlateNumber(plateNumber)) {
            view.errorMsgVehicleEdit(context.getString(R.string.toast_plate_number_error));
        } else {
            view.loadingVehicleEdit();
            // Edit and add call overloads of the same model load method, told apart by their
            // arguments: edit passes the id and expects a String result, while add leaves the id
            // out and receives a Long. Only the plate is checked; imageId is passed on as given.
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String data) {
                    view.showVehicleEdit();
                }

                @Override
                public void onError(String error) {
                    view.errorVehicleEdit(error);
                }
            }, lifeful), id, plateNumber, imageId);
        }
    }

    @Override
    public void add(Lifeful lifeful, String plateNumber, String imageId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkVehicleAdd();
        } else if (!NumberUtil.isPlateNumber(plateNumber)) {
            view.errorMsgVehicleAdd(context.getString(R.string.toast_plate_number_error));
        } else {
            view.loadingVehicleAdd();
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<Long>() {
                @Override
                public void onSuccess(Long id) {
                    // The Long given to onSuccess is forwarded unchanged to showVehicleAdd.
                    view.showVehicleAdd(id);
                }

                @Override
                public void onError(String error) {
                    view.errorVehicleAdd(error);
                }
            }, lifeful), plateNumber, imageId);
        }
    }
}
