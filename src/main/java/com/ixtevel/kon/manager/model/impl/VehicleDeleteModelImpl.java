package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.VehicleDeleteLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class VehicleDeleteModelImpl implements VehicleDeleteLoadModel {

    private Context context;

    public VehicleDeleteModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<String> listener, long vehicleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", vehicleId);
        OkHttp.post(context, ApiUrl.VEHICLE_DELETE, params, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
