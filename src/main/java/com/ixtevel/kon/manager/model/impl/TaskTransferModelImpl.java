/*
 * Builds query parameters for a paged list of transfer tasks, fetches them with a GET, and parses
 * the JSON into a TaskTransfer for the listener. The first load overload sets a fixed plan-pickup
 * date window from DateTimeFormatUtil. The second adds text filters and lets the caller choose
 * plan or real dates for both pickup and delivery. Both overloads share the same paging, sorting,
 * source and status rules and the same callback handling.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.model.TaskTransferLoadModel;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class TaskTransferModelImpl implements TaskTransferLoadModel {
    private Context context;

    public TaskTransferModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<TaskTransfer> listener, int page, int sortType, int
            mTaskType, int freightType) {
        // Page size is fixed at 10, and the caller supplies only the page number.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        // Sort types 0 and 1 sort by pickup time, others by delivery time
        params.put("sort_by", sortType == 0 || sortType == 1
                ? "pickup_time" : "delivery_time");

        // Sort types 0 and 2 sort descending, others ascending
        params.put("sort_desc", sortType == 0 || sortType == 2
                ? "desc" : "asc");

        // A value of 0 for freightType or mTaskType means no filter, so the key is left out of the
        // query instead of being sent as 0.
        if (freightType != 0) {
            params.put("source", freightType);
        }
        if (mTaskType != 0) {
            params.put("status", mTaskType);
        }

        // In this overload the pickup window is always bounded, with both ends formatted as
        // yyyy-MM-dd strings by DateTimeFormatUtil.
        params.put("plan_receive_start", DateTimeFormatUtil.getOffsetMonth("yyyy-MM-dd",
                -1, 7));
        params.put("plan_receive_end", DateTimeFormatUtil.getAppointedDateStr("yyyy-MM-dd", 7));
        // The m parameter is sent as 1 on every request from both overloads.
        params.put("m", 1);

        // Gson parsing runs inside onResponse only when a listener is present; with a null
        // listener the response is fetched and discarded.
        OkHttp.get(context, ApiUrl.TASK_TRANSFER_TASKS, params, new OkCallback() {
            @Override
            public void onResponse(String json) {
                if (listener != null) {
                    listener.onSuccess(new Gson().fromJson(json, TaskTransfer.class));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        });
    }

    @Override
    public void load(final OnLoadLifefulListener<TaskTransfer> listener, int page, int sortType, int
            mTaskType, int freightType, String keyword, String origin
            , String destination, String seller, String buyer
            , boolean isPlanPickup, long mPickupDateStart, long mPickupDateEnd
            , boolean isPlanDelivery, long mDeliveryDateStart, long mDeliveryDateEnd) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        // Sort types 0 and 1 sort by pickup time, others by delivery time
        params.put("sort_by", sortType == 0 || sortType == 1
                ? "pickup_time" : "delivery_time");

        // Sort types 0 and 2 sort descending, others ascending
        params.put("sort_desc", sortType == 0 || sortType == 2
                ? "desc" : "asc");

        if (freightType != 0) {
            params.put("source", freightType);
        }
        if (mTaskType != 0) {
            params.put("status", mTaskType);
        }

        // TextUtils.isEmpty treats null and empty text alike, so each text filter is added only
        // when it has content.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("q", keyword);
        }
        if (!TextUtils.isEmpty(origin)) {
            params.put("start_city", origin);
        }
        if (!TextUtils.isEmpty(destination)) {
            params.put("end_city", destination);
        }
        if (!TextUtils.isEmpty(seller)) {
            params.put("seller", seller);
        }
        if (!TextUtils.isEmpty(buyer)) {
            params.put("buyer", buyer);
        }

        // The same pickup start and end values go under plan_* or real_* keys depending on
        // isPlanPickup, and a value of 0 or less leaves that bound open. For example, isPlanPickup
        // false with start 1000 and end 0 sends only real_receive_start=1000. Unlike the first
        // overload, no default window is added when both values are zero.
        if (isPlanPickup) {
            if (mPickupDateStart > 0) {
                params.put("plan_receive_start", mPickupDateStart);
            }
            if (mPickupDateEnd > 0) {
                params.put("plan_receive_end", mPickupDateEnd);
            }
        } else {
            if (mPickupDateStart > 0) {
                params.put("real_receive_start", mPickupDateStart);
            }
            if (mPickupDateEnd > 0) {
                params.put("real_receive_end", mPickupDateEnd);
            }
        }

        // Delivery bounds follow the same rule, using plan_arrival_* or real_arrival_* keys chosen
        // by isPlanDelivery.
        if (isPlanDelivery) {
            if (mDeliveryDateStart > 0) {
                params.put("plan_arrival_start", mDeliveryDateStart);
            }
            if (mDeliveryDateEnd > 0) {
                params.put("plan_arrival_end", mDeliveryDateEnd);
            }
        } else {
            if (mDeliveryDateStart > 0) {
                params.put("real_arrival_start", mDeliveryDateStart);
            }
            if (mDeliveryDateEnd > 0) {
                params.put("real_arrival_end", mDeliveryDateEnd);
            }
        }
        params.put("m", 1);

        // The callback is handled as in the first overload: success is parsed into a TaskTransfer,
        // and a failure message is passed through unchanged.
        OkHttp.get(context, ApiUrl.TASK_TRANSFER_TASKS, params, new OkCallback() {
            @Override
            public void onResponse(String json) {
                if (listener != null) {
                    listener.onSuccess(new Gson().fromJson(json, TaskTransfer.class));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        });
    }
}
