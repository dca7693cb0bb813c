/*
 * Volley request callback that gets a String response on success or a VolleyError on failure.
 */
package com.ixtevel.kon.manager.base;

import com.android.volley.VolleyError;

public interface LoadingCallBack {

    void onSuccess(String response);
    void onError(VolleyError error);

}
