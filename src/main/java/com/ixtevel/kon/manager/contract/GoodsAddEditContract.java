/*
 * Pairs a view and presenter for adding and editing goods; both presenter methods take a Lifeful
 * and a full GoodsInfo. The view has parallel loading, success, error, message-error and
 * network-error callbacks for each operation.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.GoodsAdd;
import com.ixtevel.kon.manager.entity.GoodsInfo;

public interface GoodsAddEditContract {

    interface Presenter extends BasePresenter{
        void add(Lifeful lifeful, GoodsInfo goodsInfo);
        void edit(Lifeful lifeful, GoodsInfo goodsInfo);
    }

    interface View extends BaseView{
        void loadingGoodsAdd();
        /**
         * Only add success carries data, a GoodsAdd; edit success takes none.
         */
        void showGoodsAdd(GoodsAdd data);
        void errorGoodsAdd(String msg);
        void errorMsgGoodsAdd(String msg);
        void errorNetworkGoodsAdd();
        void loadingGoodsEdit();
        void showGoodsEdit();
        void errorGoodsEdit(String msg);
        void errorMsgGoodsEdit(String msg);
        void errorNetworkGoodsEdit();
    }
}
