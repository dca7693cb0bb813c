/*
 * Pairs a view and presenter for a paged vehicle list filtered by a text argument and a vehicle
 * status string.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Vehicle;

import java.util.List;

public interface VehicleContract {

    interface Presenter extends BasePresenter {

        void vehicle(Lifeful lifeful, boolean isRefresh, boolean isMore, String msg, String vehicleStatus);
    }

    interface View extends BaseView {

        void loadingVehicle(boolean isRefresh, boolean isMore);

        /**
         * Paging state returns as nextPage, pageSize, total and hasMore; footer errors are
         * separate callbacks from errorVehicle and errorNetworkVehicle.
         */
        void showVehicle(int nextPage, int pageSize, int total, List<Vehicle.Data> list, boolean hasMore);

        void errorVehicle(String msg);

        void emptyVehicle();

        void errorNetworkVehicle();

        void errorVehicleFooter();

        void errorNetworkVehicleFooter();
    }
}
