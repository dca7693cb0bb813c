package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.JsonParser;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.VehicleAddEditLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class VehicleAddEditModelImpl implements VehicleAddEditLoadModel {

    private Context context;

    public VehicleAddEditModelImpl(Context context) {
        this.context = context;
    }

    /**
     * 修改：车牌号和行驶证图片 id，结果原样交给 listener
     */
    @Override
    public void load(final OnLoadLifefulListener<String> listener, long vehicleId, String plateNumber, String imageId) {
        Map<String, Object> params = params(plateNumber, imageId);
        params.put("id", vehicleId);
        OkHttp.post(context, ApiUrl.VEHICLE_MODIFY, params, new OkCallback() {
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

    /**
     * 添加：返回新车辆，只取它的 id
     */
    @Override
    public void load(final OnLoadLifefulListener<Long> listener, String plateNumber, String imageId) {
        OkHttp.post(context, ApiUrl.VEHICLE_ADD, params(plateNumber, imageId), new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    listener.onSuccess(new JsonParser().parse(result).getAsJsonObject().get("id").getAsLong());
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

    private Map<String, Object> params(String plateNumber, String imageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("plate_number", plateNumber);
        params.put("license", imageId);
        return params;
    }
}
