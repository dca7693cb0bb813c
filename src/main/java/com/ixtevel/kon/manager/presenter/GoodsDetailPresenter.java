/*
 * Fetches one goods record by id and shows it. After a network check the view enters a loading
 * state, and the model's listener, wrapped with the caller's Lifeful, delivers either the
 * GoodsInfo or an error string. init or initView must be called before detail.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.GoodsDetailContract;
import com.ixtevel.kon.manager.entity.GoodsInfo;
import com.ixtevel.kon.manager.model.GoodsDetailLoadModel;
import com.ixtevel.kon.manager.model.impl.GoodsDetailModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {


    private GoodsDetailContract.View view;

    private GoodsDetailLoadModel loadModel;

    private Context context;

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void init(Context context, GoodsDetailContract.View view) {
        loadModel = new GoodsDetailModelImpl(context);
        this.context = context;
        this.view = view;
    }

    /**
     * 初始化 传递参数
     *
     * @param context 全局上下文
     * @param view    初始化传递将要使用的接口，在该中完成View
     */
    public void initView(Context context, GoodsDetailContract.View view) {
        loadModel = new GoodsDetailModelImpl(context);
        this.context = context;
        this.view = view;
        // initView does the same setup as init and then asks the view to build itself.
        view.initView();
    }


    @Override
    public void detail(Lifeful lifefulCompat, long goodsId) {
        // Offline, only errorNetworkGoodsDetail is shown, with no loading state and no request.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkGoodsDetail();
        } else {
            view.loadingGoodsDetail();
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<GoodsInfo>() {
                @Override
                public void onSuccess(GoodsInfo success) {
                    // The GoodsInfo from the model goes to the view as received.
                    view.showGoodsDetail(success);
                }

                @Override
                public void onError(String error) {
                    view.errorGoodsDetail(error);
                }
            }, lifefulCompat), goodsId);
        }
    }
}
