package com.ixtevel.kon.manager.presenter.base;

/**
 * 分页列表的 presenter：保存当前页码，首次加载和刷新回到第 1 页，加载更多时加 1，失败时子类减回
 */
public abstract class BasePagingPresenter extends BasePresenter {

    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
