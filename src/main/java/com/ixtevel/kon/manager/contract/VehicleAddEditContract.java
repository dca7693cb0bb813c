/*
 * Pairs a view and presenter for adding and editing a vehicle by plate number and type string;
 * edit also takes the vehicle's long id. Each operation has parallel loading, success, error,
 * message-error and network-error callbacks.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;

public interface VehicleAddEditContract {

    interface View extends BaseView {

        void loadingVehicleAdd();

        /**
         * Add success carries a long id; edit success carries nothing.
         */
        void showVehicleAdd(long id);

        void errorVehicleAdd(String msg);

        void errorMsgVehicleAdd(String msg);

        void errorNetworkVehicleAdd();

        void loadingVehicleEdit();

        void showVehicleEdit();

        void errorVehicleEdit(String msg);

        void errorMsgVehicleEdit(String msg);

        void errorNetworkVehicleEdit();

    }

    interface Presenter extends BasePresenter {

        void add(Lifeful lifeful, String plateNo, String type);

        void edit(Lifeful lifeful, long id, String plateNo, String type);
    }
}
