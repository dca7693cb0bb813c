/*
 * Fetches the staff list through an OkCallback-based model and turns the raw response string into
 * a Staff object for the view. It has a single init that builds the model and also calls the
 * view's initView, and it uses the base class network check rather than NetWorkUtil.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.contract.StaffListContract;
import com.ixtevel.kon.manager.entity.Staff;
import com.ixtevel.kon.manager.model.impl.StaffListModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

public class StaffListPresenter extends BasePresenter implements StaffListContract.Presenter {

    private Context context;
    private StaffListContract.View view;
    private StaffListContract.Model model;

    public void init(Context context, StaffListContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new StaffListModel(context);
        this.view.initView();
    }

    @Override
    public void loadStaffList() {
        if (!checkNewwork(context)) {
            view.networkError();
            return;
        }

        view.loadingStaffList();
        model.loadStaffList(new OkCallback() {
            @Override
            public void onResponse(String response) {
                // CheckErrorCode decides whether the response string is an error payload; an error
                // payload goes to loadError unparsed, and anything else is parsed by Gson into
                // Staff. Transport failures use the same loadError method, so the view gets both
                // kinds of error through one call.
                if (CheckErrorCode.isErrorCode(response)) {
                    view.loadError(response);
                } else {
                    Staff staff = new Gson().fromJson(response, Staff.class);
                    view.showStaffList(staff);
                }
            }

            @Override
            public void onFailure(String error) {
                view.loadError(error);
            }
        });
    }
}
