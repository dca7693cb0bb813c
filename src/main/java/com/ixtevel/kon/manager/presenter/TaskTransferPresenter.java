/*
 * Loads a paged task-transfer list for a view. It offers a short form filtered by sort, status and
 * source, and a long form that adds search text, cities, seller, buyer and optional pickup and
 * delivery time windows. Both overloads follow the same rules for the inherited page counter:
 * reset to 1 on a first load or refresh, advance by one otherwise, and step back by one when a
 * next-page call has no network or fails. init or initView must run first to set the context,
 * model and view; initView also calls the view's initView.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.TaskTransferContract;
import com.ixtevel.kon.manager.model.TaskTransferLoadModel;
import com.ixtevel.kon.manager.model.entity.TaskTransfer;
import com.ixtevel.kon.manager.model.impl.TaskTransferModelImpl;
import com.ixtevel.kon.manager.presenter.base.BasePagingPresenter;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class TaskTransferPresenter extends BasePagingPresenter implements TaskTransferContract.Presenter {

    private Context context;
    private TaskTransferContract.View view;
    private TaskTransferLoadModel loadModel;

    public void init(Context context, TaskTransferContract.View view) {
        loadModel = new TaskTransferModelImpl(context);
        this.context = context;
        this.view = view;
    }

    public void initView(Context context, TaskTransferContract.View view) {
        loadModel = new TaskTransferModelImpl(context);
        this.context = context;
        this.view = view;

        this.view.initView();
    }

    @Override
    public void taskTransfer(Lifeful lifeful, final boolean isFirstOrReload,
                             final boolean isRefresh, int sortBy, int status,
                             int source) {

        // The page is set before anything else, so getPage() further down already holds the page
        // to request; after page 2 has loaded, a plain next-page call asks for 3.
        if (isFirstOrReload || isRefresh) {
            setPage(1);
        } else {
            setPage(getPage() + 1);
        }

        // Without network a next-page call undoes the advance (3 back to 2), so the counter keeps
        // pointing at the last loaded page; a first load or refresh keeps page 1.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (isFirstOrReload || isRefresh) {
                view.errorNetworkTaskTransfer();
            } else {
                setPage(getPage() - 1);
                view.errorNetworkTaskTransferFooter();
            }
        } else {
            view.loadingTaskTransfer(isFirstOrReload, isRefresh);

            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<TaskTransfer>() {
                @Override
                public void onSuccess(TaskTransfer data) {
                    // A zero total means the empty state. The last argument to showTaskTransfer is
                    // true only for a next-page load.
                    if (data.getTotal() == 0) {
                        view.emptyTaskTransfer();
                    } else {
                        view.showTaskTransfer(data.getCurrent_page(), data.getLast_page(),
                                data.getTotal(), data.getData(),
                                !isFirstOrReload && !isRefresh);
                    }
                }

                @Override
                public void onError(String error) {
                    // A failed next-page load rolls the page back by one, so the next next-page
                    // call requests that same page again.
                    if (isFirstOrReload || isRefresh) {
                        view.errorTaskTransfer(error);
                    } else {
                        setPage(getPage() - 1);
                        view.errorTaskTransferFooter();
                    }
                }
            }, lifeful), getPage(), sortBy, status, source);
        }
    }

    /**
     * Same flow and page handling as the short overload; the extra filters are only forwarded. The
     * pickup and delivery ranges travel with their isPlan flags and are not checked here, so a
     * start later than its end reaches the model as given.
     */
    @Override
    public void taskTransfer(Lifeful lifeful, final boolean isFirstOrReload,
                             final boolean isRefresh, int sortBy, int status,
                             int source, String q, String startCity, String endCity,
                             String seller, String buyer,
                             boolean isPlanPickup, long pickupStart, long pickupEnd,
                             boolean isPlanDelivery, long deliveryStart, long deliveryEnd) {

        if (isFirstOrReload || isRefresh) {
            setPage(1);
        } else {
            setPage(getPage() + 1);
        }

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (isFirstOrReload || isRefresh) {
                view.errorNetworkTaskTransfer();
            } else {
                setPage(getPage() - 1);
                view.errorNetworkTaskTransferFooter();
            }
        } else {
            view.loadingTaskTransfer(isFirstOrReload, isRefresh);

            // After the page, the model receives the filter values in the same order as this
            // method's parameters.
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<TaskTransfer>() {
                @Override
                public void onSuccess(TaskTransfer data) {
                    if (data.getTotal() == 0) {
                        view.emptyTaskTransfer();
                    } else {
                        view.showTaskTransfer(data.getCurrent_page(), data.getLast_page(),
                                data.getTotal(), data.getData(),
                                !isFirstOrReload && !isRefresh);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isFirstOrReload || isRefresh) {
                        view.errorTaskTransfer(error);
                    } else {
                        setPage(getPage() - 1);
                        view.errorTaskTransferFooter();
                    }
                }
            }, lifeful), getPage(), sortBy, status, source, q, startCity, endCity,
                    seller, buyer, isPlanPickup, pickupStart, pickupEnd,
                    isPlanDelivery, deliveryStart, deliveryEnd);
        }
    }
}
