/*
 * Groups the presenter, model and view interfaces for loading transfer stations by access token;
 * the view receives a single TransferStation object on success.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.TransferStation;
import com.ixtevel.kon.manager.okhttp.OkCallback;

public interface EditTransferGetListContract {

    interface Presenter {

        void loadTransferStation(long accessToken);

    }

    interface Model {

        void loadTransferStation(long accessToken, OkCallback callback);

    }

    interface View extends BaseView {

        void loadingTransferStation();

        void showTransferStation(TransferStation transferStation);

        /**
         * Failures arrive as text, as an Error object or as a network error.
         */
        void loadError(String msg);

        void loadError(Error error);

        void networkError();

    }
}
