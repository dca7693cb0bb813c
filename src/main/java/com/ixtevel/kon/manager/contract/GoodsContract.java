/*
 * Pairs a view and presenter for a paged goods list filtered by keyword and an int status, plus
 * verify, verify-repeal and delete actions on one item by id. Each action has its own loading,
 * success, error and network-error callback, and list paging has separate footer error callbacks.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.entity.Goods;

import java.util.List;

public interface GoodsContract {

    interface Presenter extends BasePresenter {
        void goods(Lifeful lifeful, boolean isRefresh, boolean isMore, String keyword,int status);
        void verify(Lifeful lifeful, long id);
        void verifyRepeal(Lifeful lifeful, long id);
        void delete(Lifeful lifeful, long id);
    }

    interface View extends BaseView {
        void loadingGoods(boolean isRefresh, boolean isMore);
        /**
         * Paging state comes back as nextPage, pageSize, total and hasMore along with the page's
         * Goods.Data items.
         */
        void showGoods(int nextPage, int pageSize, int total, List<Goods.Data> list, boolean hasMore);
        void errorGoods(String msg);
        void emptyGoods();
        void errorNetworkGoods();
        void errorGoodsFooter();
        void errorNetworkGoodsFooter();
        void loadingGoodsVerify();
        void showGoodsVerify();
        void errorGoodsVerify(String msg);
        void errorNetworkGoodsVerify();
        void loadingGoodsVerifyRepeal();
        void showGoodsVerifyRepeal();
        void errorGoodsVerifyRepeal(String msg);
        void errorNetworkGoodsVerifyRepeal();
        void loadingGoodsDelete();
        void showGoodsDelete();
        void errorGoodsDelete(String msg);
        void errorNetworkGoodsDelete();

    }
}
