package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.EditTransferGetListContract;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;

public class EditTransferGetListModel implements EditTransferGetListContract.Model {

    private Context context;

    public EditTransferGetListModel(Context context) {
        this.context = context;
    }

    /**
     * 按任务 id 取中转站，响应原样交给 callback，由 presenter 解析
     */
    @Override
    public void loadTransferStation(long taskId, OkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);

        OkHttp.get(context, ApiUrl.TASK_TRANSIT_STATION, params, callback);
    }
}
