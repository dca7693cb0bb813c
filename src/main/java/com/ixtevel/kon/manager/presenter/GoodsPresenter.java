/*
 * Drives a paged goods list and three per-item actions (delete, verify, verify repeal) for a view.
 * It checks connectivity before each request and turns model callbacks into view calls. One of
 * init or initView must run first, because it creates the model and stores the context and view
 * that every request method reads; initView also calls the view's own initView. The page counter
 * inherited from the paging base class is moved before a list request and moved back when a
 * next-page load cannot be made or fails. Each model callback is wrapped together with the
 * caller's Lifeful in an OnLoadLifefulListener.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.GoodsContract;
import com.ixtevel.kon.manager.entity.Goods;
import com.ixtevel.kon.manager.model.GoodsLoadModel;
import com.ixtevel.kon.manager.model.impl.GoodsModelImpl;
import com.ixtevel.kon.manager.presenter.base.BasePagingPresenter;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

public class GoodsPresenter extends BasePagingPresenter implements GoodsContract.Presenter {

    private Context context;
    private GoodsContract.View view;
    private GoodsLoadModel loadModel;

    public void init(Context context, GoodsContract.View view) {
        loadModel = new GoodsModelImpl(context);
        this.context = context;
        this.view = view;
    }

    public void initView(Context context, GoodsContract.View view) {
        loadModel = new GoodsModelImpl(context);
        this.context = context;
        this.view = view;

        this.view.initView();
    }

    @Override
    public void goods(Lifeful lifeful, final boolean isFirstOrReload,
                      final boolean isRefresh, String q, int type) {

        // A first load or refresh restarts at page 1; otherwise the next page is chosen, so a
        // counter at 3 becomes 4 before the network check runs.
        if (isFirstOrReload || isRefresh) {
            setPage(1);
        } else {
            setPage(getPage() + 1);
        }

        // The page was already advanced above, so a next-page attempt without network steps back
        // (4 to 3) and the counter stays on the last page actually loaded. A first load or refresh
        // keeps page 1 and reports through errorNetworkGoods; paging reports through the footer
        // method instead.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            if (isFirstOrReload || isRefresh) {
                view.errorNetworkGoods();
            } else {
                setPage(getPage() - 1);
                view.errorNetworkGoodsFooter();
            }
        } else {
            view.loadingGoods(isFirstOrReload, isRefresh);

            // getPage() is read after the adjustment above, so the model receives the page that is
            // to be fetched.
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<Goods>() {
                @Override
                public void onSuccess(Goods data) {
                    // A total of zero goes to the empty state whatever page was asked for.
                    // Otherwise the last argument to showGoods is true only for a next-page load
                    // and false for a first load or refresh.
                    if (data.getTotal() == 0) {
                        view.emptyGoods();
                    } else {
                        view.showGoods(data.getCurrent_page(), data.getLast_page(),
                                data.getTotal(), data.getData(),
                                !isFirstOrReload && !isRefresh);
                    }
                }

                @Override
                public void onError(String error) {
                    // Failure mirrors the network branch: a failed next-page load rolls the page
                    // back by one, so the following next-page call asks for the same page again (4
                    // fails, back to 3, next call asks for 4).
                    if (isFirstOrReload || isRefresh) {
                        view.errorGoods(error);
                    } else {
                        setPage(getPage() - 1);
                        view.errorGoodsFooter();
                    }
                }
            }, lifeful), getPage(), q, type);
        }
    }

    @Override
    public void delete(Lifeful lifeful, long id) {
        // Delete, verify and verify repeal touch no page state; each one checks the network, shows
        // loading, then reports success or passes on the error string.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkGoodsDelete();
        } else {
            view.loadingGoodsDelete();

            loadModel.loadDelete(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    view.showGoodsDelete();
                }

                @Override
                public void onError(String error) {
                    view.errorGoodsDelete(error);
                }
            }, lifeful), id);
        }
    }

    @Override
    public void verify(Lifeful lifeful, long id) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkGoodsVerify();
        } else {
            view.loadingGoodsVerify();
            loadModel.loadVerify(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    view.showGoodsVerify();
                }

                @Override
                public void onError(String error) {
                    view.errorGoodsVerify(error);
                }
            }, lifeful), id);
        }
    }

    @Override
    public void verifyRepeal(Lifeful lifeful, long id) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.errorNetworkGoodsVerifyRepeal();
        } else {
            view.loadingGoodsVerifyRepeal();
            loadModel.loadVerifyRepeal(new OnLoadLifefulListener<>(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String success) {
                    view.showGoodsVerifyRepeal();
                }

                @Override
                public void onError(String error) {
                    view.errorGoodsVerifyRepeal(error);
                }
            }, lifeful), id);
        }
    }
}
