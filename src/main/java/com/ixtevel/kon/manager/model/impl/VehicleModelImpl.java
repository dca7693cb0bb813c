/*
 * Fetches one page of vehicles with a GET, sorted by updated_at and optionally narrowed by plate
 * number and free-text keyword. The parsed Vehicle result is delivered to an optional listener.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.model.VehicleLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class VehicleModelImpl implements VehicleLoadModel {
    private Context context;

    public VehicleModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<Vehicle> listener, int page, String plateNumber, String keyword) {
        // Page size is fixed at 10, sort_by is always updated_at, and no sort direction key is
        // sent.
        Map<String, Object> params = new HashMap<>();
        params.put("pagesize", 10);
        params.put("page", page);
        params.put("sort_by", "updated_at");

        // A null or empty plate number or keyword is left out, so the query then carries no
        // plate_number or q filter.
        if (!TextUtils.isEmpty(plateNumber)) {
            params.put("plate_number", plateNumber);
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("q", keyword);
        }

        OkHttp.get(context, ApiUrl.VEHICLE_LIST, params, new OkCallback() {
            @Override
            public void onResponse(String json) {
                // Parsing runs only when a listener is present; otherwise the response body is
                // ignored.
                if (listener != null) {
                    Gson gson = new Gson();
                    Vehicle fleetVehicle = gson.fromJson(json, Vehicle.class);
                    listener.onSuccess(fleetVehicle);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        });
    }
}
