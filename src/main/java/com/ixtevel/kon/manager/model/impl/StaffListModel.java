/*
 * Requests the employee list with a GET to the staff endpoint and passes the caller's callback
 * straight through, so any parsing happens outside this model.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.StaffListContract;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class StaffListModel implements StaffListContract.Model {
    private Context context;

    public StaffListModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadStaffList(OkCallback okCallback) {
        // The map stays empty, so the request carries no paging or filter parameters.
        Map<String, Object> params = new HashMap<>();
        OkHttp.get(context, ApiUrl.EMPLOYEE_LIST, params, okCallback);
    }
}
