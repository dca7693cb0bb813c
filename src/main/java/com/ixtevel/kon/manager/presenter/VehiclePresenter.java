/*
 * Loads a paged vehicle list through VehicleModelImpl and reports each outcome to a
 * VehicleContract.View. The page number, kept by BasePagingPresenter, is set to 1 for a first load
 * or a refresh and goes up by one for a load-more. A load-more that fails sets it back, so the
 * same page is asked for again next time. init or initView must run before vehicle, because
 * vehicle uses the context, model and view they set. The model returns its result through an
 * OnLoadLifefulListener tied to the given Lifeful.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.VehicleContract;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.model.VehicleLoadModel;
import com.ixtevel.kon.manager.model.impl.VehicleModelImpl;
import com.ixtevel.kon.manager.presenter.base.BasePagingPresenter;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class VehiclePresenter extends BasePagingPresenter implements VehicleContract.Presenter {
    private VehicleLoadModel loadModel;
    private Context context;
    private VehicleContract.View view;

    public void init(Context context, VehicleContract.View view) {
        loadModel = new VehicleModelImpl(context);
        this.context = context;
        this.view = view;
    }

    public void initView(Context context, VehicleContract.View view) {
        loadModel = new VehicleModelImpl(context);
        this.context = context;
        this.view = view;
        view.initView();
    }

    @Override
    public void vehicle(Lifeful lifeful,
                        final boolean isFirstOrReload,
                        final boolean isRefresh,
                        final String plateNumber,
                        String q) {
        // For example, with page 3 shown, a load-more asks for page 4, while a first load or a
        // refresh always asks for page 1.
        if (isFirstOrReload || isRefresh) setPage(1);
        else setPage(getPage() + 1);
        // The network is checked before the view is told that loading has started, so an offline
        // attempt never shows a loading state.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (isFirstOrReload || isRefresh)
                view.errorNetworkVehicle();
            else {
                // Undo the increment: if page 4 could not be fetched, the page goes back to 3.
                setPage(getPage() - 1);
                view.errorNetworkVehicleFooter();
            }
        } else {
            // Both flags are passed so the view can tell a first load, a refresh and a load-more
            // apart.
            view.loadingVehicle(isFirstOrReload, isRefresh);
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<Vehicle>() {
                @Override
                public void onSuccess(Vehicle vehicle) {
                    // A total of 0 means the list is empty. Otherwise the last argument is true
                    // only for a load-more, so the view knows whether the data continues the list
                    // or starts it.
                    if (vehicle.getTotal() == 0)
                        view.emptyVehicle();
                    else
                        view.showVehicle(vehicle.getCurrent_page(), vehicle.getLast_page(), vehicle.getTotal(), vehicle.getData(), !(isFirstOrReload || isRefresh));
                }

                @Override
                public void onError(String error) {
                    if (isFirstOrReload || isRefresh)
                        view.errorVehicle(error);
                    else {
                        // A server error on a load-more rolls the page back in the same way as the
                        // offline case, and only the footer error is shown.
                        setPage(getPage() - 1);
                        view.errorVehicleFooter();
                    }
                }
            }, lifeful), getPage(), plateNumber, q);
        }
    }
}
