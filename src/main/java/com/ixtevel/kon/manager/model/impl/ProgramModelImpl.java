/*
 * Loads the program list with a GET that takes no parameters, parses the reply into a list of
 * Program objects, and reports the list or the error text to the listener.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.ProgramLoadModel;
import com.ixtevel.kon.manager.model.entity.Program;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.lang.reflect.Type;
import java.util.List;

public class ProgramModelImpl implements ProgramLoadModel {

    private Context context;

    public ProgramModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<List<Program>> listener) {
        // Passes null as the parameter map, so no query values are added, whereas the enterprise
        // contact list call passes an empty map.
        OkHttp.get(context, ApiUrl.PROGRAM, null, new OkCallback() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type so that Gson can build Program
                // objects instead of generic maps.
                Type type = new TypeToken<List<Program>>() {
                }.getType();
                List<Program> list = gson.fromJson(result, type);
                if (listener != null) {
                    // The list is passed on as parsed, so it can be empty, or null when the body
                    // is empty.
                    listener.onSuccess(list);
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
