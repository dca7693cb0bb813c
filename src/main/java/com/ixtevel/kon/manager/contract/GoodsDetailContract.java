/*
 * Pairs a view and presenter for loading one goods item's detail by long id; the result reaches
 * the view as a GoodsInfo, the same type used when adding or editing goods.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.GoodsInfo;

public interface GoodsDetailContract {

    interface Presenter extends BasePresenter{

        void detail(Lifeful lifeful, long id);
    }

    interface View extends BaseView{
        void loadingGoodsDetail();
        void showGoodsDetail(GoodsInfo data);
        void errorGoodsDetail(String msg);
        void errorNetworkGoodsDetail();
    }
}
