/*
 * Pairs a view and presenter for a paged driver list, where the presenter takes a Lifeful, refresh
 * and load-more flags and a text argument.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.DriverItem;

import java.util.List;

public interface DriverContract {

    interface Presenter extends BasePresenter {

        void vehicle(Lifeful lifeful, boolean isRefresh, boolean isMore, String msg);
    }

    interface View extends BaseView {

        void loadingDriver(boolean isRefresh, boolean isMore);

        /**
         * nextPage, pageSize, total and hasMore let the view track paging; the Footer error
         * variants are separate callbacks from errorDriver and errorNetworkDriver.
         */
        void showDriver(int nextPage, int pageSize, int total, List<DriverItem> list, boolean hasMore);

        void errorDriver(String msg);

        void emptyDriver();

        void errorNetworkDriver();

        void errorDriverFooter();

        void errorNetworkDriverFooter();
    }
}
