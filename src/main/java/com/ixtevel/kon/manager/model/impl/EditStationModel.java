/*
 * Updates an existing transit station by posting its task id and all editable fields to the
 * alter-station endpoint, and leaves the raw response to the caller's callback.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.EditStationContract;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;

public class EditStationModel implements EditStationContract.Model {

    private Context context;

    public EditStationModel(Context context) {
        this.context = context;
    }

    @Override
    public void editStation(long id, String city, String address, String carrier, String mobile, String arrivalTime, String deliveryTime, OkCallback okCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transit_task", id);
        params.put("city", city);
        params.put("address", address);
        params.put("carrier", carrier);
        params.put("mobile", mobile);
        // The receiver is always sent as an empty string because this method takes no receiver
        // argument.
        params.put("receiver", "");
        params.put("arrival_time", arrivalTime);
        params.put("delivery_time", deliveryTime);

        OkHttp.post(context, ApiUrl.TASK_ALTER_TRANSIT_STATION, params, okCallback);
    }
}
