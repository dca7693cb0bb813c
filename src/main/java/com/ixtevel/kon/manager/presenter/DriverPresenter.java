/*
 * Loads a paged list of drivers searched by plate number and flattens each vehicle's drivers into
 * one list for the view. The current page is kept in BasePagingPresenter. A first load or a
 * refresh restarts at page 1, while a load-more moves to the next page and undoes that step on a
 * network or load failure. init or initView must run before vehicle.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.DriverContract;
import com.ixtevel.kon.manager.entity.DriverItem;
import com.ixtevel.kon.manager.entity.DriverSuggest;
import com.ixtevel.kon.manager.model.DriverLoadModel;
import com.ixtevel.kon.manager.model.impl.DriverModelImpl;
import com.ixtevel.kon.manager.presenter.base.BasePagingPresenter;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverPresenter  extends BasePagingPresenter implements DriverContract.Presenter  {


    private DriverContract.View view;

    private DriverLoadModel loadModel;

    private Context context;

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void init(Context context, DriverContract.View view) {
        loadModel = new DriverModelImpl(context);
        this.context = context;
        this.view = view;
    }

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void initView(Context context, DriverContract.View view) {
        loadModel = new DriverModelImpl(context);
        this.context = context;
        this.view = view;
        view.initView();
    }

    @Override public void vehicle(Lifeful lifefulCompat, boolean isFirstLoad, boolean isRefresh, String plateNumber) {
        // Page math: a first load or refresh sets page 1. Otherwise page 3 becomes 4 before the
        // request, and the failure branches below set it back to 3, so the next load-more asks for
        // page 4 again.
        if (isFirstLoad || isRefresh) {
            setPage(1);
        } else {
            setPage(getPage() + 1);
        }
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            // Failures on a full reload go to the full-screen error method, while load-more
            // failures use the footer variant.
            if (isFirstLoad || isRefresh) {
                view.errorNetworkDriver();
            } else {
                setPage(getPage() - 1);
                view.errorNetworkDriverFooter();
            }
        } else {
            view.loadingDriver(isFirstLoad, isRefresh);
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<DriverSuggest>() {
                @Override
                public void onSuccess(DriverSuggest success) {
                    // A total of zero shows the empty state and builds no list.
                    if (0 == success.getTotal()) {
                        view.emptyDriver();
                    } else {
                        final List<DriverItem> items = new ArrayList<>();
                        // Each vehicle entry carries a list of drivers, and every driver becomes a
                        // DriverItem holding that vehicle's plate number and id. Two vehicles with
                        // two drivers and one driver yield three items.
                        for (DriverSuggest.Data data : success.getData()) {
                            for (DriverSuggest.Data.Drivers drivers : data.getDrivers()) {
                                DriverItem driverItem = new DriverItem(drivers, data.getPlate_number(), data.getId());
                                items.add(driverItem);
                            }
                        }
                        // The last argument is true only for a load-more call.
                        view.showDriver(success.getCurrent_page(), success.getLast_page(), success.getTotal(), items, !isFirstLoad && !isRefresh);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isFirstLoad || isRefresh) {
                        view.errorDriver(error);
                    } else {
                        setPage(getPage() - 1);
                        view.errorDriverFooter();
                    }
                }
            }, lifefulCompat), getPage(), plateNumber);
        }
    }
}
