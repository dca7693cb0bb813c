/*
 * Pairs a view and presenter for adding and editing a driver; each operation has its own loading,
 * error, message-error, network-error and success callbacks, and both presenter methods take a
 * Lifeful with an id, name and phone.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Vehicle;

public interface DriverAddEditContract {

    interface View extends BaseView {

        void loadingDriverAdd();

        void errorDriverAdd(String msg);

        void errorMsgDriverAdd(String msg);

        void errorNetworkDriverAdd();

        /**
         * Only the add success carries data, a Vehicle.Data.Drivers; edit success takes none.
         */
        void showDriverAdd(Vehicle.Data.Drivers data);

        void loadingDriverEdit();

        void errorDriverEdit(String msg);

        void errorMsgDriverEdit(String msg);

        void errorNetworkDriverEdit();

        void showDriverEdit();
    }

    interface Presenter extends BasePresenter {

        void add(Lifeful lifeful, long id, String name, String phone);

        void edit(Lifeful lifeful, long id, String name, String phone);
    }
}
