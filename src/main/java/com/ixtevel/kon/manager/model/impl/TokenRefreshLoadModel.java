/*
 * Exchanges the stored refresh token for a new Token by POSTing the client id and secret from
 * ConfigUtil with the refresh token from UserUtil. It then reports the parsed result or the error
 * message to an optional listener.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.base.OnLoadListener;
import com.ixtevel.kon.manager.contract.TokenRefreshContract;
import com.ixtevel.kon.manager.entity.Token;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenRefreshLoadModel implements TokenRefreshContract.Model {
    private Context context;

    public TokenRefreshLoadModel(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadListener<Token> listener) {
        // All three values are read at call time, so the request sends whatever refresh token is
        // stored when load runs.
        Map<String, Object> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        params.put("refresh_token", UserUtil.getRefreshToken(context));

        OkHttp.post(context, ApiUrl.REFRESH_TOKEN, params, new OkCallback() {
            @Override
            public void onResponse(String json) {
                // Nothing is stored here, so saving the new token is up to the listener; with no
                // listener the response is dropped.
                if (listener != null) {
                    listener.onSuccess(new Gson().fromJson(json, Token.class));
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
