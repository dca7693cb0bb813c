/*
 * Removes a transit station by posting its task id to the delete-station endpoint, and hands the
 * raw response or failure to the caller's callback.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.DeleteStationContract;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;

public class DeleteStationModel implements DeleteStationContract.Model {

    private Context context;

    public DeleteStationModel(Context context) {
        this.context = context;
    }

    @Override
    public void deleteStation(long transitTask, OkCallback okCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The only parameter sent, so the server identifies the station from this id alone.
        params.put("transit_task", transitTask);

        OkHttp.post(context, ApiUrl.TASK_DEL_TRANSIT_STATION, params, okCallback);
    }
}
