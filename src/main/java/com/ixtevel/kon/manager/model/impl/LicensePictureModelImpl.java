package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.VehicleLicense;
import com.ixtevel.kon.manager.model.LicensePictureLoadModel;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.okhttp.UploadCallback;
import com.ixtevel.kon.manager.utils.ApiUrl;

public class LicensePictureModelImpl implements LicensePictureLoadModel{
    private Context context;

    public LicensePictureModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<VehicleLicense> listener, String keyFile, String pathFile) {
        // Uploads the file named by pathFile under the form key keyFile, with no extra parameters
        // (null). The response is parsed into VehicleLicense; a body that does not parse is passed
        // on as a failure with no body.
        OkHttp.upload(context, ApiUrl.VEHICLE_LICENSE, null, keyFile, pathFile, new UploadCallback() {
            @Override
            public void onResponse(String result) {
                VehicleLicense license;
                try {
                    license = new Gson().fromJson(result, VehicleLicense.class);
                } catch (JsonParseException e) {
                    onFailure("");
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(license);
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
