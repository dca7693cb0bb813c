/*
 * Gives presenters a shared network availability check, passed straight to NetWorkUtil with the
 * given context.
 */
package com.ixtevel.kon.manager.presenter.base;

import android.content.Context;

import com.ixtevel.kon.manager.utils.NetWorkUtil;

public abstract class BasePresenter {

    public boolean checkNewwork(Context context) {
        return NetWorkUtil.isNetworkAvailable(context);
    }
}
