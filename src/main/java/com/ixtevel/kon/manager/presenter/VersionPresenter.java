/*
 * Checks whether a newer app version is available and reports the result to a
 * VersionContract.View. It checks the network, tells the view loading has started, and asks
 * VersionModelImpl for the server's version data. It then compares the server's version code with
 * ConfigUtil.versionCode(). init or initView must run first, because versionCheck uses the
 * context, model and view they set.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.VersionContract;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.model.VersionLoadModel;
import com.ixtevel.kon.manager.model.impl.VersionModelImpl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class VersionPresenter implements VersionContract.Presenter {
    private Context context;
    private VersionLoadModel loadModel;
    private VersionContract.View view;

    public void init(Context context, VersionContract.View view) {
        this.context = context;
        loadModel = new VersionModelImpl(context);
        this.view = view;
    }

    /**
     * Same setup as init, but also lets the view build its widgets.
     */
    public void initView(Context context, VersionContract.View view) {
        this.context = context;
        loadModel = new VersionModelImpl(context);
        this.view = view;
        view.initView();
    }

    @Override
    public void versionCheck(Lifeful lifeful) {
        // When offline, only the network error is reported and the model is never called.
        if (!NetWorkUtil.isNetworkAvailable(context))
            view.networkErrorVersion();
        else {
            view.loadingVersion();
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<VersionCheck>() {
                @Override
                public void onSuccess(VersionCheck versionCheck) {
                    // The server's code must be strictly greater than the local one. For example,
                    // server 12 against local 12 leads to showNoVersion.
                    if (versionCheck.getVer_code() > ConfigUtil.versionCode())
                        view.showVersion(versionCheck);
                    else
                        view.showNoVersion();
                }

                @Override
                public void onError(String error) {
                    // The model's error text goes to the view unchanged.
                    view.errorVersion(error);
                }
            }, lifeful));
        }
    }
}
