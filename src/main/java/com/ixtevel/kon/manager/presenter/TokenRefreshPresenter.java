/*
 * Refreshes the stored login token. On success it saves the new token and updates the shared
 * access-token constant. It can be set up with a plain Context or with an Activity, and whichever
 * init was called supplies the context; only the Activity form shows dialogs or starts
 * MainActivity. A missing token or a failed refresh sends the user toward signing in again.
 */
package com.ixtevel.kon.manager.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixtevel.kon.manager.base.OnLoadListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.contract.TokenRefreshContract;
import com.ixtevel.kon.manager.entity.Token;
import com.ixtevel.kon.manager.model.impl.TokenRefreshLoadModel;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

public class TokenRefreshPresenter extends BasePresenter implements TokenRefreshContract.Presenter {

    private Activity activity;
    private Context context;
    private TokenRefreshLoadModel loadModel;

    public void init(Context context) {
        this.context = context;
        loadModel = new TokenRefreshLoadModel(context);
    }

    public void init(Activity activity) {
        this.activity = activity;
        loadModel = new TokenRefreshLoadModel(activity);
    }

    @Override
    public void refreshToken() {
        // The activity is used when it is set; after init(Context) the activity is null and
        // context is used instead. Each init sets only its own field plus loadModel, so calling
        // one does not clear the other.
        Token token = PrefJsonUtil.getToken(activity == null ? context : activity);
        // A missing token or an empty access token ends the call without any request. Only the
        // Activity form shows the relogin dialog; the Context form returns silently.
        if (token == null || TextUtils.isEmpty(token.getAccess_token())) {
            if (activity != null) {
                DialogUtil.reloginDialog(activity);
            }

            return;
        }

        // When checkNewwork returns false, nothing is requested and nothing is reported.
        if (checkNewwork(activity == null ? context : activity)) {
            // The old login time is captured before the request and copied onto the new token, so
            // the stored login time carries over across refreshes.
            final long time = token.getLogin_time();
            loadModel.load(new OnLoadListener<Token>() {
                @Override
                public void onSuccess(Token token) {
                    token.setLogin_time(time);
                    PrefJsonUtil.setToken(activity == null ? context : activity, token);
                    // The constant is set after saving, so code that reads Constants.ACCESS_TOKEN
                    // sees the refreshed value.
                    Constants.ACCESS_TOKEN = token.getAccess_token();
                    if (activity != null) {
                        StartActivityUtil.startNoAnimation(activity, MainActivity.class);
                    }
                }

                @Override
                public void onError(String error) {
                    // Any refresh error runs the logout flow. The dialog is skipped when the
                    // activity is finishing, so it is never shown on an activity that is closing.
                    LogoutFlowUtil.logoutFlow(activity == null ? context : activity);
                    if (activity != null && !activity.isFinishing()) {
                        DialogUtil.reloginDialog(activity);
                    }
                }
            });
        }
    }
}
