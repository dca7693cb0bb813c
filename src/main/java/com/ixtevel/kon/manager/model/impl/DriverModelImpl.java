/*
 * Fetches one page of driver suggestions, optionally filtered by a search text, and reports the
 * parsed DriverSuggest or the error text to the listener.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.DriverSuggest;
import com.ixtevel.kon.manager.model.DriverLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class DriverModelImpl implements DriverLoadModel {

    private Context context;

    public DriverModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<DriverSuggest> listener, int page, String driver) {
        Map<String, Object> param = new HashMap<>();
        // The page size is fixed at 10 and the sort key is fixed at updated_at, so callers choose
        // only the page number and the search text.
        param.put("pagesize", 10);
        param.put("page", page);
        param.put("sort_by", "updated_at");
        // The q key is left out entirely when the text is null or empty, so an empty search
        // requests the unfiltered list instead of sending an empty filter.
        if (!TextUtils.isEmpty(driver)) {
            param.put("q", driver);
        }

        OkHttp.get(context, ApiUrl.USER_DRIVER_GROUP_SUGGEST, param, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    // The listener receives whatever Gson builds from the body, which is null when
                    // the body is empty.
                    listener.onSuccess(new Gson().fromJson(result, DriverSuggest.class));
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
