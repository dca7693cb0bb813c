/*
 * Checks the app version with a GET and, on success, stores the server's configuration in
 * preferences before passing the parsed VersionCheck to the listener. The response handler first
 * writes the web prefix, the top domain and the GPS config. When a user section exists, it also
 * saves the task exchange action, the invite, the first ad and the big ad. Target URLs pass
 * through ReplaceUtil.replaceUrl before they are saved, so stored links already hold the rewritten
 * form.
 */
package com.ixtevel.kon.manager.model.impl;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.ConfigGPS;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.model.VersionLoadModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.okhttp.OkHttp;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.PrefUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionModelImpl implements VersionLoadModel {
    private Context context;

    public VersionModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void load(final OnLoadLifefulListener<VersionCheck> listener) {
        // The request sends the client id, the push client id held in PrefUtil, and Build.BOARD
        // under the device_brand key.
        Map<String, Object> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("getui_cid", PrefUtil.getClientId(context));
        params.put("device_brand", Build.BOARD);

        OkHttp.get(context, ApiUrl.VERSION_CHECK, params, new OkCallback() {
            @Override
            public void onResponse(String json) {
                // Preference writes run whether or not a listener is set. Configs, gps and global
                // are read without null checks, so the response must include them.
                VersionCheck versionCheck = new Gson().fromJson(json, VersionCheck.class);
                ConfigGPS configGPS = versionCheck.getConfigs().getGps();
                PrefUtil.setWwwPrefix(context, versionCheck.getConfigs().getGlobal().getWwwPrefix());
                PrefUtil.setTopDomain(context, versionCheck.getConfigs().getGlobal().getTopDomain());
                PrefJsonUtil.setConfigGPS(context, configGPS);

                if (versionCheck.getConfigs().getUser() != null) {
                    if (versionCheck.getConfigs().getUser().getTask_exchange() != null) {
                        String taskExchangeUrl = versionCheck.getConfigs().getUser().getTask_exchange().getTarget();
                        // The target is rewritten on the response object itself, so the listener
                        // also receives the replaced URL.
                        versionCheck.getConfigs().getUser().getTask_exchange().setTarget(ReplaceUtil.replaceUrl(context,
                                taskExchangeUrl));
                        PrefJsonUtil.setAction(context, versionCheck.getConfigs().getUser().getTask_exchange());
                    }

                    ConfigApp.User.Invite invite = versionCheck.getConfigs().getUser().getInvite();

                    if (invite != null) {
                        PrefJsonUtil.setInvite(context, versionCheck.getConfigs().getUser().getInvite());
                    }

                    // The previously stored ad is read before it is overwritten, so its open state
                    // can be carried over.
                    ConfigApp.User.Ads ads = PrefJsonUtil.getAds(context);
                    List<ConfigApp.User.Ads> adsList = versionCheck.getConfigs().getUser().getAds();

                    // Only the first ad in the list is considered and saved; any later entries are
                    // ignored.
                    if (adsList != null && versionCheck.getConfigs().getUser().getAds().size() > 0) {

                        // Keep the stored open state for the same ad, otherwise open it
                        if (ads == null) {
                            adsList.get(0).setOpen(1);
                        } else {
                            // For example, a stored ad with id 5 and open 0 keeps open 0 if the
                            // new first ad also has id 5, while a new first ad with id 6 is saved
                            // with open 1.
                            if (ads.getId() == adsList.get(0).getId()) {
                                adsList.get(0).setOpen(ads.getOpen());
                            } else {
                                adsList.get(0).setOpen(1);
                            }
                        }

                        String targetUrl = adsList.get(0).getTarget();
                        adsList.get(0).setTarget(ReplaceUtil.replaceUrl(context, targetUrl));
                        PrefJsonUtil.setAds(context, adsList.get(0));
                    }

                    ConfigApp.User.BigAds bigAds = versionCheck.getConfigs().getUser().getBig_ads();

                    if (bigAds != null) {
                        PrefJsonUtil.setBigAds(context, bigAds);
                    }
                }

                // The listener is notified only after every preference write above has finished.
                if (listener != null) {
                    listener.onSuccess(versionCheck);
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
