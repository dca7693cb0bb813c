/*
 * Groups the presenter, model and view interfaces for loading staff; neither presenter nor model
 * method takes arguments beyond the model's OkCallback, and the view gets one Staff object.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.Staff;
import com.ixtevel.kon.manager.okhttp.OkCallback;

public interface StaffListContract {

    interface Presenter {

        void loadStaffList();

    }

    interface Model {

        void loadStaffList(OkCallback callback);

    }

    interface View extends BaseView {

        void loadingStaffList();

        void showStaffList(Staff staff);

        void loadError(String msg);

        void loadError(Error error);

        void networkError();

    }
}
