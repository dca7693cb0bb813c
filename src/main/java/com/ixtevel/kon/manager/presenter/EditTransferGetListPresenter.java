/*
 * Fetches the transfer stations for a station id and turns the reply into a TransferStation with
 * Gson before handing it to the view. init sets the fields and then asks the view to set itself
 * up, so it must run before loadTransferStation.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.contract.EditTransferGetListContract;
import com.ixtevel.kon.manager.entity.TransferStation;
import com.ixtevel.kon.manager.model.impl.EditTransferGetListModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

public class EditTransferGetListPresenter extends BasePresenter implements EditTransferGetListContract.Presenter {
    private EditTransferGetListContract.View view;
    private EditTransferGetListContract.Model model;
    private Context context;

    public void init(Context context, EditTransferGetListContract.View view) {
        this.context = context;
        this.view = view;
        model = new EditTransferGetListModel(context);
        view.initView();
    }

    @Override public void loadTransferStation(long stationId) {
        if (!checkNewwork(context)) {
            // Offline, networkError is shown and loadingTransferStation is never called.
            view.networkError();
            return;
        }
        view.loadingTransferStation();
        model.loadTransferStation(stationId, new OkCallback() {
            @Override public void onResponse(String response) {
                if (CheckErrorCode.isErrorCode(response)) {
                    view.loadError(response);
                } else {
                    // Only replies that CheckErrorCode does not flag reach this parse, which maps
                    // the JSON body onto TransferStation by field names.
                    TransferStation transferStation = new Gson().fromJson(response, TransferStation.class);
                    view.showTransferStation(transferStation);
                }
            }

            @Override public void onFailure(String error) {
                view.loadError(error);
            }
        });
    }
}
