/*
 * Groups the presenter, model and view interfaces for adding a station; only the model's method
 * takes an OkCallback, through which a reply can reach the caller.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.ParamsStation;
import com.ixtevel.kon.manager.okhttp.OkCallback;

public interface AddStationContract {

    interface Presenter {

        void addStation(long accessToken, ParamsStation Param);

    }

    interface Model {

        void addStation(long accessToken, ParamsStation param, OkCallback callback);

    }

    interface View extends BaseView {

        void onAddStation();

        void addStationSuccess();

        /**
         * Overloaded with the Error-typed variant below, so a failure can arrive as plain text or
         * as an Error object.
         */
        void addError(String msg);

        void addError(Error error);

        void addNetworkError();

    }
}
