package com.ixtevel.kon.manager.ui.activity.base;

import com.ixtevel.kon.manager.base.IsLoading;
import com.ixtevel.kon.manager.base.NoData;
import com.ixtevel.kon.manager.base.Refresh;

/**
 * 可刷新列表页的基类：刷新、无数据回调和加载中标记（加载中时不进入选择模式）
 */
public class BaseRefreshActivity extends BaseActivity implements Refresh, NoData, IsLoading {

    private boolean loading;

    /**
     * 子类重写以重新加载列表
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 列表为空时调用，子类重写以显示无数据视图
     */
    @Override
    public void onNoData() {
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }
}
