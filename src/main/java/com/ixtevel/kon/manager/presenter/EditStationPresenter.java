/*
 * Saves edited station fields. When the network is available it shows the editing state, passes
 * the station id and six text fields unchanged to EditStationModel, and maps the reply to
 * editStationSuccess or editError. Nothing is validated here, and an offline device gets
 * editNetworkError with no request. init must run before editStation.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.ixtevel.kon.manager.contract.EditStationContract;
import com.ixtevel.kon.manager.model.impl.EditStationModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

public class EditStationPresenter extends BasePresenter implements EditStationContract.Presenter {
    private EditStationContract.View view;
    private EditStationContract.Model model;
    private Context context;

    public void init(Context context, EditStationContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new EditStationModel(context);
    }

    @Override public void editStation(long stationId, String stationName, String stationAddress, String carrier,
                                      String topCarrier, String arrivalTime, String departureTime) {
        if (!checkNewwork(context)) {
            view.editNetworkError();
            return;
        }
        view.onEditStation();
        model.editStation(stationId, stationName, stationAddress, carrier, topCarrier, arrivalTime, departureTime,
                new OkCallback() {
                    @Override public void onResponse(String response) {
                        // A reply flagged by CheckErrorCode and a transport failure both end at
                        // editError: the first passes the raw response body, the second the
                        // failure text.
                        if (CheckErrorCode.isErrorCode(response)) {
                            view.editError(response);
                        } else {
                            view.editStationSuccess();
                        }
                    }

                    @Override public void onFailure(String error) {
                        view.editError(error);
                    }
                });
    }
}
