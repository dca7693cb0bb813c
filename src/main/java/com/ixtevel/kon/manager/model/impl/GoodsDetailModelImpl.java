package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.model.GoodsDetailLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailModelImpl implements GoodsDetailLoadModel {

    private Context context;

    public GoodsDetailModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<GoodsInfo> listener, long goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        OkHttp.get(context, ApiUrl.GOODS_GOODS_INFO, params, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    listener.onSuccess(new Gson().fromJson(result, GoodsInfo.class));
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
