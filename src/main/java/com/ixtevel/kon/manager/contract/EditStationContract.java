/*
 * Groups the presenter, model and view interfaces for editing a station, with the new values
 * passed as six separate strings rather than one entity.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.okhttp.OkCallback;

public interface EditStationContract {

    interface Presenter {

        void editStation(long accessToken, String name, String bail, String contact, String phone, String address, String code);

    }

    interface Model {

        /**
         * Same argument order as the presenter method, followed by the OkCallback.
         */
        void editStation(long accessToken, String name, String bail, String contact, String phone, String address, String code, OkCallback callback);

    }

    interface View extends BaseView {

        void onEditStation();

        void editStationSuccess();

        void editError(String msg);

        void editError(Error error);

        void editNetworkError();

    }
}
