/*
 * Deletes a station by id with the same check, notify, request and dispatch steps as the station
 * add screen. No network ends at deleteNetworkError; otherwise onDeleteStation is shown, and
 * DeleteStationModel's callback decides between deleteStationSuccess and deleteError. init must
 * run before deleteStation.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.ixtevel.kon.manager.contract.DeleteStationContract;
import com.ixtevel.kon.manager.model.impl.DeleteStationModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

public class DeleteStationPresenter extends BasePresenter implements DeleteStationContract.Presenter {
    private DeleteStationContract.View view;
    private DeleteStationContract.Model model;
    private Context context;

    public void init(Context context, DeleteStationContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new DeleteStationModel(context);
    }

    @Override public void deleteStation(long stationId) {
        if (!checkNewwork(context)) {
            view.deleteNetworkError();
            return;
        }
        view.onDeleteStation();
        model.deleteStation(stationId, new OkCallback() {
            @Override public void onResponse(String response) {
                // A response that CheckErrorCode flags still arrives as a reply, so its raw text
                // goes to deleteError, just as a transport failure message does.
                if (CheckErrorCode.isErrorCode(response)) {
                    view.deleteError(response);
                } else {
                    view.deleteStationSuccess();
                }
            }

            @Override public void onFailure(String error) {
                view.deleteError(error);
            }
        });
    }
}
