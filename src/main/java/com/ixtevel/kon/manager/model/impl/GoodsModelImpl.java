package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.model.GoodsLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class GoodsModelImpl implements GoodsLoadModel {

    private Context context;

    public GoodsModelImpl(Context context) {
        this.context = context;
    }

    /**
     * 每页 10 条；keyword 为空时不传 q，type 为 0 时不按货物类型筛选
     */
    @Override
    public void load(final OnLoadLifefulListener<Goods> listener, int page, String keyword, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pagesize", 10);
        params.put("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("q", keyword);
        }
        if (type != 0) {
            params.put("type", type);
        }
        OkHttp.get(context, ApiUrl.GOODS_LIST, params, new OkCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    listener.onSuccess(new Gson().fromJson(result, Goods.class));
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
    public void loadDelete(OnLoadLifefulListener<String> listener, long goodsId) {
        post(ApiUrl.GOODS_DELETE_GOODS, listener, goodsId);
    }

    @Override
    public void loadVerify(OnLoadLifefulListener<String> listener, long goodsId) {
        post(ApiUrl.GOODS_VERIFY, listener, goodsId);
    }

    @Override
    public void loadVerifyRepeal(OnLoadLifefulListener<String> listener, long goodsId) {
        post(ApiUrl.GOODS_REPEAL_VERIFY, listener, goodsId);
    }

    /**
     * 删除、验证、撤销验证都只传货物 id，结果原样交给 listener
     */
    private void post(String url, final OnLoadLifefulListener<String> listener, long goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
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
