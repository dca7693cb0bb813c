/*
 * Pairs a view and presenter for three operations on a driver selected by a long id: delete,
 * verify and verify repeal. Each operation has its own loading, success, error-message and
 * network-error callback in the view, so the view can tell which request finished.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;

public interface DriverDeleteVerifyContract {

    interface View extends BaseView {

        void loadingDriverDelete();

        void showDriverDelete();

        void errorDriverDelete(String msg);

        void errorNetworkDriverDelete();

        void loadingDriverVerify();

        void showDriverVerify();

        void errorDriverVerify(String msg);

        void errorNetworkDriverVerify();

        void loadingDriverVerifyRepeal();

        void showDriverVerifyRepeal();

        void errorDriverVerifyRepeal(String msg);

        void errorNetworkDriverVerifyRepeal();
    }

    interface Presenter extends BasePresenter {

        void delete(Lifeful lifeful, long id);

        void verify(Lifeful lifeful, long id);

        void verifyRepeal(Lifeful lifeful, long id);
    }
}
