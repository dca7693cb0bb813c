/*
 * Runs three driver actions, delete, verify and verifyRepeal, each through the same steps. It
 * checks the network, shows the matching loading state, then calls the model with a
 * Lifeful-wrapped listener whose success and error callbacks map one-to-one onto view methods. No
 * input is validated: the ids go unchanged to DriverDeleteVerifyModelImpl. init or initView must
 * run first to set context, view and loadModel.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.DriverDeleteVerifyContract;
import com.ixtevel.kon.manager.model.DriverDeleteVerifyLoadModel;
import com.ixtevel.kon.manager.model.impl.DriverDeleteVerifyModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class DriverDeleteVerifyPresenter implements DriverDeleteVerifyContract.Presenter {


    private DriverDeleteVerifyContract.View view;

    private DriverDeleteVerifyLoadModel loadModel;

    private Context context;

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void init(Context context, DriverDeleteVerifyContract.View view) {
        loadModel = new DriverDeleteVerifyModelImpl(context);
        this.context = context;
        this.view = view;
    }

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void initView(Context context, DriverDeleteVerifyContract.View view) {
        loadModel = new DriverDeleteVerifyModelImpl(context);
        this.context = context;
        this.view = view;
        // initView repeats init and then lets the view set itself up, after the fields are
        // assigned.
        view.initView();
    }


    /**
     * Takes a driver id, while verify and verifyRepeal take a user id. Offline, only
     * errorNetworkDriverDelete is shown and loading never starts.
     */
    @Override public void delete(Lifeful lifefulCompat, long driverId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkDriverDelete();
        } else {
            view.loadingDriverDelete();
            loadModel.loadDelete(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    // The success string from the model is not used; the view only learns that the
                    // deletion finished.
                    view.showDriverDelete();
                }

                @Override
                public void onError(String error) {
                    view.errorDriverDelete(error);
                }
            }, lifefulCompat), driverId);
        }
    }

    /**
     * Verifies a user through the same flow as delete, with its own network error, loading and
     * result methods on the view.
     */
    @Override public void verify(Lifeful lifefulCompat, long userId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkDriverVerify();
        } else {
            view.loadingDriverVerify();
            loadModel.loadVerify(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    view.showDriverVerify();
                }

                @Override
                public void onError(String error) {
                    view.errorDriverVerify(error);
                }
            }, lifefulCompat), userId);
        }
    }

    /**
     * Reverses a verification for the given user id, again following the delete flow with its own
     * view methods.
     */
    @Override public void verifyRepeal(Lifeful lifefulCompat, long userId) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkDriverVerifyRepeal();
        } else {
            view.loadingDriverVerifyRepeal();
            loadModel.loadVerifyRepeal(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    view.showDriverVerifyRepeal();
                }

                @Override
                public void onError(String error) {
                    view.errorDriverVerifyRepeal(error);
                }
            }, lifefulCompat), userId);
        }
    }
}
