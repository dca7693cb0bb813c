/*
 * Deletes a vehicle by id and reports the result to a view, after checking that a network is
 * available. init or initView must run first, since delete reads the context, model and view that
 * they set; initView also calls the view's initView. The success payload string is ignored, so
 * only the fact of success reaches showVehicleDelete, while errors pass their message to
 * errorVehicleDelete.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.VehicleDeleteContract;
import com.ixtevel.kon.manager.model.VehicleDeleteLoadModel;
import com.ixtevel.kon.manager.model.impl.VehicleDeleteModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class VehicleDeletePresenter implements VehicleDeleteContract.Presenter {

    private Context context;
    private VehicleDeleteContract.View view;
    private VehicleDeleteLoadModel loadModel;

    public void init(Context context, VehicleDeleteContract.View view) {
        loadModel = new VehicleDeleteModelImpl(context);
        this.context = context;
        this.view = view;
    }

    public void initView(Context context, VehicleDeleteContract.View view) {
        loadModel = new VehicleDeleteModelImpl(context);
        this.context = context;
        this.view = view;

        this.view.initView();
    }

    @Override
    public void delete(Lifeful lifeful, long id) {
        // Without network no request is made. The id is not checked here, so any value, including
        // zero or a negative number, goes to the model.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkVehicleDelete();
        } else {
            view.loadingVehicleDelete();

            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String data) {
                    view.showVehicleDelete();
                }

                @Override
                public void onError(String error) {
                    view.errorVehicleDelete(error);
                }
            }, lifeful), id);
        }
    }
}
