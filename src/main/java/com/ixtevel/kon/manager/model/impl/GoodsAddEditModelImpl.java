/*
 * Adds or edits a goods record by copying a GoodsInfo into form parameters and posting them
 * through OkHttp. Both methods send the same six core fields and include the four optional text
 * fields only when they are non-empty; edit adds the record id. Add parses the reply into
 * GoodsAdd, while edit passes the body text through unchanged. Failures reach onError, and a null
 * listener ignores the outcome even though the request is still sent.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.GoodsAdd;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.model.GoodsAddEditLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class GoodsAddEditModelImpl implements GoodsAddEditLoadModel {
    private Context context;

    public GoodsAddEditModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadAdd(final OnLoadLifefulListener<GoodsAdd> listener, GoodsInfo info) {
        // The six core fields are put in unconditionally, so a null getter result is still stored
        // as a key with a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("name", info.getName());
        params.put("specification", info.getSpecification());
        params.put("type", info.getType());
        params.put("package_type", info.getPackage_type());
        params.put("package_material", info.getPackage_material());
        params.put("protection", info.getProtection());
        // The optional fields are omitted when null or empty, so an empty batch or memo is left
        // out rather than sent as a blank.
        if (!TextUtils.isEmpty(info.getBatch())) {
            params.put("batch", info.getBatch());
        }
        if (!TextUtils.isEmpty(info.getManufacturer())) {
            params.put("manufacturer", info.getManufacturer());
        }
        if (!TextUtils.isEmpty(info.getManufacturer_address())) {
            params.put("manufacturer_address", info.getManufacturer_address());
        }
        if (!TextUtils.isEmpty(info.getMemo())) {
            params.put("memo", info.getMemo());
        }

        OkHttp.post(context, ApiUrl.GOODS_ADD_GOODS, params, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    // The listener receives the GoodsAdd that Gson builds from the body, which is
                    // null when the body is empty.
                    listener.onSuccess(new Gson().fromJson(result, GoodsAdd.class));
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
    public void loadEdit(final OnLoadLifefulListener<String> listener, GoodsInfo info) {
        Map<String, Object> params = new HashMap<>();
        // The id is the only extra key compared with loadAdd, and it tells the server which record
        // to change.
        params.put("id", info.getId());
        params.put("name", info.getName());
        params.put("specification", info.getSpecification());
        params.put("type", info.getType());
        params.put("package_type", info.getPackage_type());
        params.put("package_material", info.getPackage_material());
        params.put("protection", info.getProtection());
        if (!TextUtils.isEmpty(info.getBatch())) {
            params.put("batch", info.getBatch());
        }
        if (!TextUtils.isEmpty(info.getManufacturer())) {
            params.put("manufacturer", info.getManufacturer());
        }
        if (!TextUtils.isEmpty(info.getManufacturer_address())) {
            params.put("manufacturer_address", info.getManufacturer_address());
        }
        if (!TextUtils.isEmpty(info.getMemo())) {
            params.put("memo", info.getMemo());
        }

        OkHttp.post(context, ApiUrl.GOODS_EDIT_GOODS, params, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    // The raw reply text is passed on, so the listener must interpret any result
                    // it contains.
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
