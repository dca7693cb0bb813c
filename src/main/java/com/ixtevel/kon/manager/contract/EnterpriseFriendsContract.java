/*
 * Groups the presenter, model and view interfaces for loading enterprise contacts, which reach the
 * view as a List of EnterpriseContact.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.okhttp.OkCallback;

import java.util.List;

public interface EnterpriseFriendsContract {

    interface Presenter {

        /**
         * isPullUp is passed on to loadingList in the view; the model call takes no such flag.
         */
        void loadList(boolean isPullUp);

    }

    interface Model {

        void loadList(OkCallback callback);

    }

    interface View extends BaseView {

        void loadingList(boolean isPullUp);

        void showList(List<EnterpriseContact> enterpriseContactList);

        void loadError(String msg);

        void loadError(Error error);

        void networkError();

    }
}
