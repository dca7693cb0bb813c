/*
 * Adds a station under an enterprise: after a network check it tells the view that adding has
 * started, asks AddStationModel to send the request, and routes the callback to a success or error
 * method on the view. init must be called first, since it sets the context, view and model that
 * addStation reads.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.ixtevel.kon.manager.contract.AddStationContract;
import com.ixtevel.kon.manager.entity.ParamsStation;
import com.ixtevel.kon.manager.model.impl.AddStationModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

public class AddStationPresenter extends BasePresenter implements AddStationContract.Presenter {
    private AddStationContract.View view;
    private AddStationContract.Model model;
    private Context context;

    public void init(Context context, AddStationContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new AddStationModel(context);
    }

    @Override public void addStation(long enterpriseId, ParamsStation station) {
        // Offline, the view gets addNetworkError and no request is made, so onAddStation is never
        // shown.
        if (!checkNewwork(context)) {
            view.addNetworkError();
            return;
        }
        view.onAddStation();
        model.addStation(enterpriseId, station, new OkCallback() {
            @Override public void onResponse(String response) {
                if (CheckErrorCode.isErrorCode(response)) {
                    view.addError(response);
                } else {
                    view.addStationSuccess();
                }
            }

            @Override public void onFailure(String error) {
                view.addError(error);
            }
        });
    }
}
