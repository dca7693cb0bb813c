/*
 * Requests the enterprise contact list with a GET and hands the raw response or failure straight
 * to the caller's callback.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.ixtevel.kon.manager.contract.EnterpriseFriendsContract;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseFriendsModel implements EnterpriseFriendsContract.Model {

    private Context context;

    public EnterpriseFriendsModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadList(OkCallback okCallback) {
        // An empty map is passed rather than null, so the request carries no query parameters.
        Map<String, Object> params = new HashMap<>();
        OkHttp.get(context, ApiUrl.CONTACT_ENTERPRISE_CONTACT_LIST, params, okCallback);
    }
}
