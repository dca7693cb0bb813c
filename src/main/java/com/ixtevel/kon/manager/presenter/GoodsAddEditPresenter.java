/*
 * Validates goods information and sends it to the server as either an add or an edit. Both
 * operations check the name, then the optional specification, then the network, and stop at the
 * first failure with a message for the view. Only after that is a loading state shown and the
 * GoodsInfo handed to GoodsAddEditModelImpl with a Lifeful-wrapped listener. init or initView must
 * be called first.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.GoodsAddEditContract;
import com.ixtevel.kon.manager.entity.GoodsAdd;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.model.GoodsAddEditLoadModel;
import com.ixtevel.kon.manager.model.impl.GoodsAddEditModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class GoodsAddEditPresenter implements GoodsAddEditContract.Presenter {


    private GoodsAddEditContract.View view;

    private GoodsAddEditLoadModel loadModel;

    private Context context;

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void init(Context context, GoodsAddEditContract.View view) {
        loadModel = new GoodsAddEditModelImpl(context);
        this.context = context;
        this.view = view;
    }

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void initView(Context context, GoodsAddEditContract.View view) {
        loadModel = new GoodsAddEditModelImpl(context);
        this.context = context;
        this.view = view;
        view.initView();
    }


    @Override
    public void edit(Lifeful lifefulCompat, GoodsInfo data) {
        // data must be non-null. An empty or null name is rejected before any length check, so the
        // getName().length() calls below never run on null.
        if (TextUtils.isEmpty(data.getName())) {
            view.errorMsgGoodsEdit("货物名称不能为空！");
        } else if (2 > data.getName().length() || 30 < data.getName().length()) {
            view.errorMsgGoodsEdit("货物名称应该在2-30个字符（汉字）之间！");
        } else if (!TextUtils.isEmpty(data.getSpecification()) && (4 > data.getSpecification().length() || 64 < data.getSpecification().length())) {
            view.errorMsgGoodsEdit("规格型号应该在4-64个字符之间！");
        } else {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                view.errorNetworkGoodsEdit();
            } else {
                view.loadingGoodsEdit();
                loadModel.loadEdit(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                    @Override
                    public void onSuccess(String success) {
                        // The success string is not passed on; showGoodsEdit only signals
                        // completion.
                        view.showGoodsEdit();
                    }

                    @Override
                    public void onError(String error) {
                        view.errorGoodsEdit(error);
                    }
                }, lifefulCompat), data);
            }
        }
    }

    @Override
    public void add(Lifeful lifefulCompat, GoodsInfo data) {
        // add uses the same rules and messages as edit and reports through the Add view methods.
        if (TextUtils.isEmpty(data.getName())) {
            view.errorMsgGoodsAdd("货物名称不能为空！");
        } else if (2 > data.getName().length() || 30 < data.getName().length()) {
            view.errorMsgGoodsAdd("货物名称应该在2-30个字符（汉字）之间！");
        } else if (!TextUtils.isEmpty(data.getSpecification()) && (4 > data.getSpecification().length() || 64 < data.getSpecification().length())) {
            view.errorMsgGoodsAdd("规格型号应该在4-64个字符之间！");
        } else {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                view.errorNetworkGoodsAdd();
            } else {
                view.loadingGoodsAdd();
                loadModel.loadAdd(new OnLoadLifefulListener<>(new OnLoadListener<GoodsAdd>() {
                    @Override
                    public void onSuccess(GoodsAdd success) {
                        // Unlike edit, add passes the GoodsAdd result from the model on to the
                        // view.
                        view.showGoodsAdd(success);
                    }

                    @Override
                    public void onError(String error) {
                        view.errorGoodsAdd(error);
                    }
                }, lifefulCompat), data);
            }
        }
    }
}
