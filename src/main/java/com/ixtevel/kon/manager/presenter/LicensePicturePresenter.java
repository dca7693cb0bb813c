/*
 * Uploads a picture file under a given key and passes the resulting VehicleLicense to a view. init
 * or initView must be called before upload, because upload reads the context, model and view that
 * they set; initView also calls the view's initView. upload checks the network first, then that
 * the path is non-empty, then that the file exists, and only after that shows loading and starts
 * the model call.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.LicensePictureContract;
import com.ixtevel.kon.manager.entity.VehicleLicense;
import com.ixtevel.kon.manager.model.LicensePictureLoadModel;
import com.ixtevel.kon.manager.model.impl.LicensePictureModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

import java.io.File;

public class LicensePicturePresenter implements LicensePictureContract.Presenter {

    private Context context;
    private LicensePictureContract.View view;
    private LicensePictureLoadModel loadModel;

    public void init(Context context, LicensePictureContract.View view) {
        this.context = context;
        this.loadModel = new LicensePictureModelImpl(context);
        this.view = view;
    }

    public void initView(Context context, LicensePictureContract.View view) {
        this.context = context;
        this.loadModel = new LicensePictureModelImpl(context);
        this.view = view;

        this.view.initView();
    }

    @Override
    public void upload(Lifeful lifeful, String pathKey, String pathValue) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkLicensePicture();
        } else if (TextUtils.isEmpty(pathValue)) {
            view.showMsg("图片不存在");
        } else {
            File file = new File(pathValue);
            // The early return leaves the view out of the loading state when the file is not on
            // disk.
            if (!file.exists()) {
                view.showMsg("图片不存在");
                return;
            }

            view.loadingLicensePicture();
            // pathKey is passed to the model unchanged alongside the path; this class does not
            // inspect it.
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<VehicleLicense>() {
                @Override
                public void onSuccess(VehicleLicense avatar) {
                    view.showLicensePicture(avatar);
                }

                @Override
                public void onError(String error) {
                    view.errorLicensePicture(error);
                }
            }, lifeful), pathKey, pathValue);
        }
    }
}
