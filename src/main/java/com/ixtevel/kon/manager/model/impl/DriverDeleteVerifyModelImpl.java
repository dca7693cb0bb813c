package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.DriverDeleteVerifyLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class DriverDeleteVerifyModelImpl implements DriverDeleteVerifyLoadModel {

    private Context context;

    public DriverDeleteVerifyModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadDelete(OnLoadLifefulListener<String> listener, long driverId) {
        post(ApiUrl.VEHICLE_DELETE_DRIVER, listener, driverId);
    }

    @Override
    public void loadVerify(OnLoadLifefulListener<String> listener, long driverId) {
        post(ApiUrl.VEHICLE_VERIFY_DRIVER, listener, driverId);
    }

    @Override
    public void loadVerifyRepeal(OnLoadLifefulListener<String> listener, long driverId) {
        post(ApiUrl.VEHICLE_REPEAL_VERIFY_DRIVER, listener, driverId);
    }

    /**
     * 司机与修改司机一样按 enterprise_driver_id 指定，结果原样交给 listener
     */
    private void post(String url, final OnLoadLifefulListener<String> listener, long driverId) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterprise_driver_id", driverId);
        OkHttp.post(context, url, params, new OkCallback() {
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
