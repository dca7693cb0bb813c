/*
 * Adds one transit station to a task by copying the station's fields into form parameters and
 * posting them through OkHttp to the add-station endpoint. The caller's callback receives the raw
 * response or failure, because nothing is parsed or checked here.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.AddStationContract;
import com.ixtevel.kon.manager.entity.ParamsStation;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;

public class AddStationModel implements AddStationContract.Model {

    private Context context;

    public AddStationModel(Context context) {
        this.context = context;
    }

    @Override
    public void addStation(long transitTask, ParamsStation station, OkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The task is sent under "id", while the delete and edit station requests send it as
        // "transit_task".
        params.put("id", transitTask);
        // Every station key uses index 0, so each call sends exactly one station, and a null
        // station fails here before any request is made.
        params.put("station[0][city]", station.city);
        params.put("station[0][address]", station.address);
        params.put("station[0][carrier]", station.carrier);
        params.put("station[0][mobile]", station.mobile);
        params.put("station[0][receiver]", station.receiver);
        params.put("station[0][arrival_time]", station.arrival_time);
        params.put("station[0][delivery_time]", station.delivery_time);

        OkHttp.post(context, ApiUrl.TASK_ADD_TRANSIT_STATION, params, callback);
    }
}
