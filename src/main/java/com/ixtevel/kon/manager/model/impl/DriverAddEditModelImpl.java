/*
 * Sends add and edit requests for a driver and turns each reply into an OnLoadLifefulListener
 * call. Both methods build a three-entry parameter map, post it with OkHttp and wrap the listener
 * in an OkCallback. Add parses the body as a list of drivers and reports its first entry, while
 * edit passes the body text through unchanged. Failures go to onError with their error text, and a
 * null listener makes each outcome a no-op even though the request is still sent.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.model.DriverAddEditLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverAddEditModelImpl implements DriverAddEditLoadModel {
    private Context context;

    public DriverAddEditModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadAdd(final OnLoadLifefulListener<Vehicle.Data.Drivers> listener, long id, String driver, String mobile) {
        Map<String, Object> param = new HashMap<>();
        // For an add, the id names the vehicle, whereas loadEdit sends its id as the driver's id.
        param.put("enterprise_vehicle_id", id);
        param.put("driver", driver);
        param.put("mobile", mobile);
        OkHttp.post(context, ApiUrl.VEHICLE_ADD_DRIVER, param, new OkCallback() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // A TypeToken is needed because List<Vehicle.Data.Drivers> loses its element type
                // at runtime, and without one Gson could not build Drivers objects.
                Type type = new TypeToken<List<Vehicle.Data.Drivers>>() {
                }.getType();
                List<Vehicle.Data.Drivers> list = gson.fromJson(result, type);
                if (listener != null) {
                    // Only the first parsed driver is reported, so a reply of three drivers yields
                    // the first; an empty list, or a null one such as Gson returns for an empty
                    // body, yields onSuccess(null) rather than an error.
                    if (list != null && !list.isEmpty()) {
                        listener.onSuccess(list.get(0));
                    } else {
                        listener.onSuccess(null);
                    }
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

    @Override
    public void loadEdit(final OnLoadLifefulListener<String> listener, long id, String driver, String mobile) {
        Map<String, Object> param = new HashMap<>();
        param.put("enterprise_driver_id", id);
        param.put("driver", driver);
        param.put("mobile", mobile);
        OkHttp.post(context, ApiUrl.VEHICLE_MODIFY_DRIVER, param, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    // The body is passed on as raw text, so any success or error flag inside it
                    // must be read by the listener.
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
