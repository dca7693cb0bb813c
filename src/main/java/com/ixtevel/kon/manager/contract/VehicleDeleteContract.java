/*
 * Pairs a view and presenter for deleting one vehicle by long id, with loading, success,
 * error-message and network-error callbacks in the view.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;

public interface VehicleDeleteContract {

    interface View extends BaseView {

        void loadingVehicleDelete();

        void showVehicleDelete();

        void errorVehicleDelete(String msg);

        void errorNetworkVehicleDelete();

    }

    interface Presenter extends BasePresenter {

        void delete(Lifeful lifeful, long id);
    }
}
