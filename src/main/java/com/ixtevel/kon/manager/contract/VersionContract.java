/*
 * Pairs a view and presenter for a version check that needs only a Lifeful; the view receives a
 * VersionCheck, or showNoVersion, or an error or network error.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.VersionCheck;

public interface VersionContract {

    interface Presenter extends BasePresenter {

        void versionCheck(Lifeful lifeful);

    }

    interface View extends BaseView {

        void loadingVersion();

        void showVersion(VersionCheck version);

        void showNoVersion();

        void errorVersion(String msg);

        void networkErrorVersion();

    }
}
