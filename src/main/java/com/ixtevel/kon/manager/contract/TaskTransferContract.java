/*
 * Pairs a view and presenter for a paged list of task transfers. The presenter offers a short form
 * with status, page size and tab number, and a long form that adds filters for task number, date
 * strings, load place, plate number and two time ranges. The view gets paging values and
 * TaskTransfer.Data items, with separate footer error callbacks.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;

import java.util.List;

public interface TaskTransferContract {

    interface Presenter extends BasePresenter {

        void taskTransfer(Lifeful lifeful, boolean isRefresh, boolean isLoadMore, int status, int pageSize, int tabNo);

        /**
         * Each time range comes with a boolean flag ahead of its from and to longs.
         */
        void taskTransfer(Lifeful lifeful,
                          boolean isRefresh,
                          boolean isLoadMore,
                          int status,
                          int pageSize,
                          int tabNo,
                          String taskNo,
                          String startDate,
                          String endDate,
                          String loadPlace,
                          String vPlateNo,
                          boolean isStartTime,
                          long startTimeFrom,
                          long startTimeTo,
                          boolean isEndTime,
                          long endTimeFrom,
                          long endTimeTo);

    }

    interface View extends BaseView {

        void loadingTaskTransfer(boolean isRefresh, boolean isLoadMore);

        void showTaskTransfer(int nextPage, int pageSize, int total, List<TaskTransfer.Data> list, boolean hasMore);

        void errorTaskTransfer(String msg);

        void emptyTaskTransfer();

        void errorNetworkTaskTransfer();

        void errorTaskTransferFooter();

        void errorNetworkTaskTransferFooter();

    }
}
