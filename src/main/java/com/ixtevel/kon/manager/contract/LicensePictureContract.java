/*
 * Pairs a view and presenter for uploading a picture, given as a String file argument together
 * with a String vId, and receiving a VehicleLicense result.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.VehicleLicense;

public interface LicensePictureContract {

    interface Presenter extends BasePresenter {

        void upload(Lifeful lifeful, String file, String vId);

    }

    interface View extends BaseView {

        void loadingLicensePicture();

        void showLicensePicture(VehicleLicense data);

        /**
         * A message callback kept apart from the error callbacks.
         */
        void showMsg(String msg);

        void errorLicensePicture(String msg);

        void errorNetworkLicensePicture();

    }
}
