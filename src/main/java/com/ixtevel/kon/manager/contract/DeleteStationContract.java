/*
 * Groups the presenter, model and view interfaces for deleting a station, where the only request
 * argument is a long access token; the model method also takes an OkCallback.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.okhttp.OkCallback;

public interface DeleteStationContract {

    interface Presenter {

        void deleteStation(long accessToken);
    }

    interface Model {

        void deleteStation(long accessToken, OkCallback callback);
    }

    interface View extends BaseView {

        void onDeleteStation();

        void deleteStationSuccess();

        void deleteError(String msg);

        void deleteError(Error error);

        void deleteNetworkError();

    }
}
